/*
 * A no-argument Compose callback that writes a shared boolean MutableState. One class serves
 * several buttons, and only the variant number tells them apart.
 */
package com.example.schedule.ui.exam;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* Variants 0 and 1 give haptic feedback and set the flag; the others clear it. */
public final class ExamStateSetter implements Function0 {

    /**
     * Fixed at construction and only read by the switch in invoke.
     */
    public final int variant;

    /**
     * Shared with the composable that reads it, so writing here makes Compose recompose those
     * readers.
     */
    public final MutableState state;

    public ExamStateSetter(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.state;
        Unit unit = Unit.INSTANCE;
        // Variants 0 and 1 run the same steps, and so do 2, 3 and every other value. For example,
        // variant 7 falls through to default and writes false.
        switch (this.variant) {
            case 0:
                Haptics.tapLight();
                mutableState.setValue(Boolean.TRUE);
                // Returns Unit.INSTANCE because Kotlin's Function0 must return an object.
                return unit;
            case 1:
                Haptics.tapLight();
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            default:
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
