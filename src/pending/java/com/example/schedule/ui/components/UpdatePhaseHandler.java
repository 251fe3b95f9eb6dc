/*
 * Acts on the update dialog's main button according to the ordinal of the Phase held in
 * phaseState. At ordinal 1 with update info present, it resets every download-tracking state,
 * switches to DOWNLOADING and passes the scope and a nested UpdateDialogKt object, built from the
 * context, attempt, queue and states, to BuildersKt.c. At ordinal 3 it switches to CHECKING and
 * hands over a check object the same way. Ordinal 5 installs the file in fileState if there is one
 * and then calls onDone, ordinal 4 does nothing, and every other ordinal just calls onDone.
 */
package com.example.schedule.ui.components;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.AppUpdater;
import com.example.schedule.util.DownloadProgress;
import com.example.schedule.util.UpdateInfo;

import java.io.File;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class UpdatePhaseHandler implements Function0 {
    /**
     * Shared with the object handed off for the download; it is cleared before each new start so
     * entries from an earlier attempt never carry over.
     */
    public final ArrayDeque queue;
    public final CoroutineScope scope;
    public final Function0 onDone;
    public final MutableState phaseState;
    public final MutableState updateInfoState;
    public final MutableState fractionState;
    public final MutableState progressState;
    public final MutableState smoothedFractionState;
    public final MutableState bytesState;
    public final MutableState totalBytesState;
    public final MutableState retryingState;
    public final Context context;
    /**
     * Passed unchanged to the handed-off object; this handler never alters it.
     */
    public final int attempt;
    public final MutableState fileState;

    public UpdatePhaseHandler(ArrayDeque arrayDeque, CoroutineScope coroutineScope, Function0 function0, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, Context context, int i, MutableState mutableState9) {
        this.queue = arrayDeque;
        this.scope = coroutineScope;
        this.onDone = function0;
        this.phaseState = mutableState;
        this.updateInfoState = mutableState2;
        this.fractionState = mutableState3;
        this.progressState = mutableState4;
        this.smoothedFractionState = mutableState5;
        this.bytesState = mutableState6;
        this.totalBytesState = mutableState7;
        this.retryingState = mutableState8;
        this.context = context;
        this.attempt = i;
        this.fileState = mutableState9;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Context context = this.context;
        int i = this.attempt;
        MutableState mutableState = this.fileState;
        MutableState mutableState2 = this.phaseState;
        int ordinal = ((Phase) mutableState2.getValue()).ordinal();
        CoroutineScope coroutineScope = this.scope;
        MutableState mutableState3 = this.updateInfoState;
        // Ordinal 1 is handled in the else branch below, ordinals 3 and 4 are handled first, and
        // all remaining ordinals fall into the switch.
        if (ordinal != 1) {
            if (ordinal == 3) {
                // The phase is set before the work is handed off, so the state already shows
                // CHECKING when that work begins.
                mutableState2.setValue(Phase.CHECKING);
                BuildersKt.c(coroutineScope, null, null, new UpdateDialogKt$UpdateCheckDialog$check$1(mutableState3, mutableState2, null), 3);
            } else if (ordinal != 4) {
                Function0 function0 = this.onDone;
                switch (ordinal) {
                    // A null file skips the install, but onDone still runs, so the dialog closes
                    // either way.
                    case 5:
                        File file = (File) mutableState.getValue();
                        if (file != null) {
                            String str = AppUpdater.giteeBaseUrl;
                            AppUpdater.installApk(context, file);
                        }
                        function0.invoke();
                        break;
                    default:
                        function0.invoke();
                }
            }
        } else {
            UpdateInfo updateInfo = (UpdateInfo) mutableState3.getValue();
            // Without update info there is nothing to hand off, so the press is ignored and the
            // phase stays at ordinal 1.
            if (updateInfo != null) {
                mutableState2.setValue(Phase.DOWNLOADING);
                // Fractions, progress, byte counts and the retrying flag all return to zero or
                // false before the new start, so values left over from a previous attempt cannot
                // show through.
                this.fractionState.setValue(Float.valueOf(0.0F));
                this.progressState.setValue(new DownloadProgress(0L, 0L, ""));
                this.smoothedFractionState.setValue(Float.valueOf(0.0F));
                long j = 0;
                this.bytesState.setValue(Long.valueOf(j));
                this.totalBytesState.setValue(Long.valueOf(j));
                this.retryingState.setValue(false);
                this.queue.clear();
                // The same state instances reset above are passed in, so whatever the handed-off
                // object writes lands in the states this dialog reads.
                BuildersKt.c(coroutineScope, null, null, new UpdateDialogKt$UpdateCheckDialog$4$1$1$3$2$1$1(context, updateInfo, i, this.queue, this.bytesState, this.totalBytesState, this.retryingState, this.smoothedFractionState, this.progressState, this.fractionState, this.phaseState, mutableState, null), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
