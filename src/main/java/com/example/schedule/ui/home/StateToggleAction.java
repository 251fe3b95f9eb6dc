/*
 * Click action that writes to one MutableState in a way picked by variant: setting it to false,
 * setting it to true, negating its Boolean, or stepping an integer through 0, 1 and 2. Some
 * variants call Haptics.light() first. The type the state holds has to match the variant, because
 * the reading branches cast getValue().
 */
package com.example.schedule.ui.home;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.ClassTime;
import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateToggleAction implements Function0 {
    public final int variant;
    /**
     * Toggle variants need a non-null Boolean and variants 18 and 20 need a Number; anything else
     * throws at the cast or the unboxing. The set variants write a Boolean without reading the
     * state.
     */
    public final MutableState state;

    public StateToggleAction(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        MutableState state = this.state;
        // Variants 0, 6, 9, 16, 22, 23 and 24 write false. Variants 1, 3, 4, 5, 7, 8, 10, 11 and
        // 15 write true. Variants 18 and 20 cycle. The rest, including any value above 26 or below
        // 0, negate the current Boolean.
        switch (variant) {
            case 0:
                // Feedback comes before the write, and the state is always left false whatever it
                // held.
                Haptics.light();
                state.setValue(Boolean.FALSE);
                return unit;
            case 1:
                state.setValue(Boolean.TRUE);
                return unit;
            case 2:
                {
                    List sections = ClassTime.INSTANCE.getSections();
                    // A toggle reads and then writes, so invoking it twice returns the state to
                    // where it started.
                    state.setValue(!(Boolean) state.getValue());
                    return unit;
                }
            case 3:
                {
                    List sections = ClassTime.INSTANCE.getSections();
                    state.setValue(Boolean.TRUE);
                    return unit;
                }
            case 4:
                {
                    List sections = ClassTime.INSTANCE.getSections();
                    state.setValue(Boolean.TRUE);
                    return unit;
                }
            case 5:
                {
                    List sections = ClassTime.INSTANCE.getSections();
                    state.setValue(Boolean.TRUE);
                    return unit;
                }
            case 6:
                {
                    List sections = ClassTime.INSTANCE.getSections();
                    state.setValue(Boolean.FALSE);
                    return unit;
                }
            case 7:
                {
                    List sections = ClassTime.INSTANCE.getSections();
                    state.setValue(Boolean.TRUE);
                    return unit;
                }
            case 8:
                state.setValue(Boolean.TRUE);
                return unit;
            case 9:
                state.setValue(Boolean.FALSE);
                return unit;
            case 10:
                {
                    List sections = ClassTime.INSTANCE.getSections();
                    state.setValue(Boolean.TRUE);
                    return unit;
                }
            case 11:
                {
                    List sections = ClassTime.INSTANCE.getSections();
                    state.setValue(Boolean.TRUE);
                    return unit;
                }
            case 12:
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 13:
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 14:
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 15:
                state.setValue(Boolean.TRUE);
                return unit;
            case 16:
                state.setValue(Boolean.FALSE);
                return unit;
            case 17:
                // Variants 17 to 21 all play light haptics before changing the state.
                Haptics.light();
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 18:
                Haptics.light();
                // Cycles through three modes.
                state.setValue((((Number) state.getValue()).intValue() + 1) % 3);
                return unit;
            case 19:
                Haptics.light();
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 20:
                Haptics.light();
                // Same cycle as variant 18, so the state must start as a Number in 0 to 2.
                state.setValue((((Number) state.getValue()).intValue() + 1) % 3);
                return unit;
            case 21:
                Haptics.light();
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 22:
                state.setValue(Boolean.FALSE);
                return unit;
            case 23:
                {
                    List sections = ClassTime.INSTANCE.getSections();
                    state.setValue(Boolean.FALSE);
                    return unit;
                }
            case 24:
                {
                    List sections = ClassTime.INSTANCE.getSections();
                    state.setValue(Boolean.FALSE);
                    return unit;
                }
            case 25:
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 26:
                state.setValue(!(Boolean) state.getValue());
                return unit;
            default:
                state.setValue(!(Boolean) state.getValue());
                return unit;
        }
    }
}
