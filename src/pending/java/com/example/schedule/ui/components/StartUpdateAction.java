/*
 * Click handler that prepares the dialog state for an update download and then hands off the work.
 * It passes a KillSwitchScreenKt$KillSwitchScreen$1$1$4$1$1 block, holding the same MutableState
 * objects the calling screen reads, to BuildersKt.c together with the stored scope.
 */
package com.example.schedule.ui.components;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.BlockInfo;
import com.example.schedule.util.UpdateInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/** Starts downloading the update carried by the block info, if there is one. */
public final class StartUpdateAction implements Function0 {
    public final Context $context;
    /**
     * Untyped holder for the download error. It is passed on to the block but not written here.
     */
    public final MutableState $downloadError$delegate;
    public final MutableState<Float> $downloadProgress$delegate;
    public final BlockInfo $info;
    public final MutableState<Boolean> $isDownloading$delegate;
    public final CoroutineScope $scope;
    public final MutableState<Boolean> $showDownloadDialog$delegate;

    public StartUpdateAction(BlockInfo blockInfo, CoroutineScope coroutineScope, MutableState<Boolean> mutableState, MutableState<Float> mutableState2, MutableState<Boolean> mutableState3, Context context, MutableState mutableState4) {
        this.$info = blockInfo;
        this.$scope = coroutineScope;
        this.$showDownloadDialog$delegate = mutableState;
        this.$downloadProgress$delegate = mutableState2;
        this.$isDownloading$delegate = mutableState3;
        this.$context = context;
        this.$downloadError$delegate = mutableState4;
    }

    @Override
    public final Object invoke() {
        Context context = this.$context;
        MutableState mutableState = this.$downloadError$delegate;
        UpdateInfo updateInfo = this.$info.updateInfo;
        // Without updateInfo nothing changes and no dialog state is touched.
        if (updateInfo == null) return Unit.INSTANCE;
        // State is reset before the hand-off: the dialog opens, progress restarts at 0 and
        // isDownloading starts false. A second tap after an earlier run therefore begins from the
        // same starting values.
        this.$showDownloadDialog$delegate.setValue(Boolean.TRUE);
        this.$downloadProgress$delegate.setValue(Float.valueOf(0.0f));
        this.$isDownloading$delegate.setValue(Boolean.FALSE);
        // The block receives the context, the update info and the four state holders, plus null as
        // its last argument. BuildersKt.c gets the scope, two nulls, the block and the int 3.
        BuildersKt.c(this.$scope, null, null, new KillSwitchScreenKt$KillSwitchScreen$1$1$4$1$1(context, updateInfo, this.$downloadProgress$delegate, this.$isDownloading$delegate, this.$showDownloadDialog$delegate, mutableState, null), 3);
        return Unit.INSTANCE;
    }
}
