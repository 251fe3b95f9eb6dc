/*
 * Replays LoadingDots with the captured long and flags on the Composer supplied at invoke time.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingDotsRestarter implements Function2 {
    public final int changed;
    public final int defaultFlags;
    public final long offset;

    public LoadingDotsRestarter(long offset, int changed, int defaultFlags) {
        this.offset = offset;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // LoadingDots takes the flags first and the composer last, unlike the other restarters.
        // For example, a stored 8 is passed as updateChangedFlags(9), followed by the default
        // flags.
        HomeStyleKt.LoadingDots(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags, this.offset, composer);
        return Unit.INSTANCE;
    }
}
