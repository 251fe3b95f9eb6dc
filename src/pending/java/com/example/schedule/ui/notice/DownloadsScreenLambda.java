/*
 * Captures a NoticeDownloadsViewModel, a back handler and call flags so that Compose can re-run
 * one of three downloads screens. Variant 0 restarts candyScreen, 1 restarts plainScreen, and any
 * other value restarts compactScreen, each with the same view model and back handler.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DownloadsScreenLambda implements Function2 {
    // selects which composable the call restarts
    public final int variant;
    public final NoticeDownloadsViewModel viewModel;
    public final Function0 onBack;
    public final int changed;

    /**
     * The view model is held by reference for as long as this object lives; the flags come before
     * the variant in the parameter list, and both are ints.
     */
    public DownloadsScreenLambda(NoticeDownloadsViewModel noticeDownloadsViewModel, Function0 function0, int i, int variant) {
        this.variant = variant;
        this.viewModel = noticeDownloadsViewModel;
        this.onBack = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // The Integer argument's value is ignored; the captured flags with bit 0 set are
                // passed instead, so 8 becomes 9.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                NoticeDownloadsScreenKt.candyScreen(this.viewModel, this.onBack, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                NoticeDownloadsScreenKt.plainScreen(this.viewModel, this.onBack, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Any variant other than 0 or 1 reaches compactScreen.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                NoticeDownloadsScreenKt.compactScreen(this.viewModel, this.onBack, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
