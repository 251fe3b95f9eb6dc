/*
 * Click action that writes a fixed value into one MutableState, chosen by variant. Variants 0, 1,
 * 3, 4, 5, 7 and 9 write true; 2, 6, 8, 10, 13, 14, 15 and 16 write false; 11 and any variant
 * above 16 write null; variant 12 flips the current Boolean. Variants 2, 6, 8, 9 and 12 give a
 * light haptic tap before the write, and the rest write silently. The same state object is used on
 * every invoke, so repeated clicks write the same value again.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Sets, clears or toggles a state flag; {@code variant} picks which. */
public final class FlagSetterAction implements Function0 {
    /**
     * Typed loosely as MutableState. Most variants store a Boolean, but the null-writing variants
     * need it to accept null as well.
     */
    public final MutableState flagState;
    public final int variant;


    public FlagSetterAction(int variant, MutableState flagState) {
        this.variant = variant;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                Unit result = Unit.INSTANCE;
                flagState.setValue(Boolean.TRUE);
                return result;
            }
            case 1: {
                Unit result = Unit.INSTANCE;
                flagState.setValue(Boolean.TRUE);
                return result;
            }
            case 2: {
                Unit result = Unit.INSTANCE;
                MutableState state = flagState;
                Haptics.tapLight();
                // Writing false rather than null keeps the state a Boolean, so readers of this
                // state only see true and false.
                state.setValue(Boolean.FALSE);
                return result;
            }
            case 3: {
                Unit result = Unit.INSTANCE;
                flagState.setValue(Boolean.TRUE);
                return result;
            }
            case 4: {
                Unit result = Unit.INSTANCE;
                flagState.setValue(Boolean.TRUE);
                return result;
            }
            case 5: {
                Unit result = Unit.INSTANCE;
                flagState.setValue(Boolean.TRUE);
                return result;
            }
            case 6: {
                Unit result = Unit.INSTANCE;
                MutableState state = flagState;
                Haptics.tapLight();
                state.setValue(Boolean.FALSE);
                return result;
            }
            case 7: {
                Unit result = Unit.INSTANCE;
                flagState.setValue(Boolean.TRUE);
                return result;
            }
            case 8: {
                Unit result = Unit.INSTANCE;
                MutableState state = flagState;
                Haptics.tapLight();
                state.setValue(Boolean.FALSE);
                return result;
            }
            case 9: {
                Unit result = Unit.INSTANCE;
                MutableState state = flagState;
                Haptics.tapLight();
                List filters = TwWordListScreenKt.filterOptions;
                state.setValue(Boolean.TRUE);
                return result;
            }
            case 10: {
                Unit result = Unit.INSTANCE;
                flagState.setValue(Boolean.FALSE);
                return result;
            }
            case 11: {
                Unit result = Unit.INSTANCE;
                flagState.setValue(null);
                return result;
            }
            case 12: {
                Unit result = Unit.INSTANCE;
                MutableState state = flagState;
                Haptics.tapLight();
                // Variant 12 reads before it writes, so the state must already hold a non-null
                // Boolean, and a null here throws on unboxing. For example, false becomes true,
                // and a second click turns it back to false.
                Boolean prev = (Boolean) state.getValue();
                state.setValue(Boolean.valueOf(!prev.booleanValue()));
                return result;
            }
            case 13: {
                Unit result = Unit.INSTANCE;
                flagState.setValue(Boolean.FALSE);
                return result;
            }
            case 14: {
                Unit result = Unit.INSTANCE;
                flagState.setValue(Boolean.FALSE);
                return result;
            }
            case 15: {
                Unit result = Unit.INSTANCE;
                flagState.setValue(Boolean.FALSE);
                return result;
            }
            case 16: {
                Unit result = Unit.INSTANCE;
                flagState.setValue(Boolean.FALSE);
                return result;
            }
            // Every variant number above 16 ends here and writes null without a haptic tap.
            default: {
                Unit result = Unit.INSTANCE;
                List filters = TwWordListScreenKt.filterOptions;
                flagState.setValue(null);
                return result;
            }
        }
    }
}
