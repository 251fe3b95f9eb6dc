/*
 * Calls KillSwitchScreen again for a stored BlockInfo, forwarding the Composer and the caller's
 * change word, so Compose can recompose that screen on its own.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.util.BlockInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for the kill switch screen. */
public final class KillSwitchLambda implements Function2 {
    public final BlockInfo $info;
    public final int $$changed;

    public KillSwitchLambda(BlockInfo blockInfo, int n) {
        this.$info = blockInfo;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // The lowest bit is set before the value is mapped through updateChangedFlags, which
        // forces the screen to recompose when replayed.
        int n = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        KillSwitchScreenKt.KillSwitchScreen(this.$info, composer, n);
        return Unit.INSTANCE;
    }
}
