/*
 * Maps a case number, fixed when the object is built, to one write into a shared Compose state
 * holder, so a single class can act as the click handler for many controls. Each call to invoke
 * reads caseIndex, may fire a haptic tap, then stores TRUE, FALSE or null and returns Unit. The
 * state holder is the only thing the object shares with its caller, and composables that read it
 * pick up the new value when they next recompose.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Click action that writes TRUE, FALSE or null into a state, chosen by {@code caseIndex};
 *  some cases give haptic feedback first. */
public final class ClearStateAction implements Function0 {

    /**
     * Cases 0 to 28 each have their own branch, and any other value, negative ones included,
     * behaves like case 10: a tap, then TRUE.
     */
    public final int caseIndex;
    /**
     * This is a raw MutableState, and cases 1, 7, 9, 15, 16, 19, 22 and 25 store null in it, so
     * whatever reads it must accept null as well as TRUE and FALSE.
     */
    public final MutableState state; // MutableState<T>

    public ClearStateAction(int caseIndex, MutableState state) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Each branch makes exactly one setValue call, so one click is one state write, and
        // repeated clicks write the same value again.
        switch (caseIndex) {
            case 0:
                state.setValue(Boolean.FALSE);
                return unit;
            case 1:
                state.setValue(null);
                return unit;
            case 2:
                state.setValue(Boolean.FALSE);
                return unit;
            case 3:
                state.setValue(Boolean.FALSE);
                return unit;
            case 4:
                state.setValue(Boolean.TRUE);
                return unit;
            case 5:
                state.setValue(Boolean.TRUE);
                return unit;
            case 6:
                state.setValue(Boolean.TRUE);
                return unit;
            case 7:
                state.setValue(null);
                return unit;
            case 8:
                state.setValue(Boolean.FALSE);
                return unit;
            case 9:
                state.setValue(null);
                return unit;
            case 10:
                // The tap always fires before the write, and only cases 10, 11, 12, 14 and the
                // default tap; case 14 is the only one that taps and then stores FALSE.
                Haptics.tap();
                state.setValue(Boolean.TRUE);
                return unit;
            case 11:
                Haptics.tap();
                state.setValue(Boolean.TRUE);
                return unit;
            case 12:
                Haptics.tap();
                state.setValue(Boolean.TRUE);
                return unit;
            case 13:
                state.setValue(Boolean.FALSE);
                return unit;
            case 14:
                Haptics.tap();
                state.setValue(Boolean.FALSE);
                return unit;
            case 15:
                state.setValue(null);
                return unit;
            case 16:
                state.setValue(null);
                return unit;
            case 17:
                state.setValue(Boolean.FALSE);
                return unit;
            case 18:
                state.setValue(Boolean.FALSE);
                return unit;
            case 19:
                state.setValue(null);
                return unit;
            case 20:
                state.setValue(Boolean.FALSE);
                return unit;
            case 21:
                state.setValue(Boolean.FALSE);
                return unit;
            case 22:
                state.setValue(null);
                return unit;
            case 23:
                state.setValue(Boolean.TRUE);
                return unit;
            case 24:
                state.setValue(Boolean.FALSE);
                return unit;
            case 25:
                state.setValue(null);
                return unit;
            case 26:
                state.setValue(Boolean.FALSE);
                return unit;
            case 27:
                state.setValue(Boolean.FALSE);
                return unit;
            case 28:
                state.setValue(Boolean.TRUE);
                return unit;
            // This branch is reached for any caseIndex outside 0..28, for example 29 or -1.
            default:
                Haptics.tap();
                state.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
