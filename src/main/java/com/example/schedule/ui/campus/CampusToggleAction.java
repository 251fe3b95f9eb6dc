/*
 * A click action that plays a light haptic tap and then flips one of two captured Boolean states.
 * A true identity flips trackChanges and a false identity flips showCompTest.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CampusToggleAction implements Function0 {
    public final MutableState $showCompTest$delegate;
    public final boolean identity;
    public final MutableState $trackChanges$delegate;

    public CampusToggleAction(boolean identity, MutableState $trackChanges$delegate, MutableState $showCompTest$delegate) {
        this.identity = identity;
        this.$trackChanges$delegate = $trackChanges$delegate;
        this.$showCompTest$delegate = $showCompTest$delegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The tap fires before the flip. Because getValue is cast to Boolean and unboxed, the
        // chosen state must hold a non-null Boolean.
        Haptics.tapLight();
        if (this.identity) {
            MutableState mutableState = this.$trackChanges$delegate;
            mutableState.setValue(!((Boolean) mutableState.getValue()));
        } else {
            MutableState mutableState2 = this.$showCompTest$delegate;
            mutableState2.setValue(!((Boolean) mutableState2.getValue()));
        }
        return Unit.INSTANCE;
    }
}
