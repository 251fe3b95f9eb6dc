/*
 * Toggle callback for option rows. Each instance writes the value it receives into one
 * MutableState, and the variant only tells instances apart because every branch does the same
 * thing.
 */
package com.example.schedule.ui.export;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/* Stores the given boolean in the state. */
public final class ExportFlagSetter implements Function1 {

    public final int variant;

    /**
     * Shared with the composable that reads the flag, so each write makes Compose recompose those
     * readers.
     */
    public final MutableState state;

    public ExportFlagSetter(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Cases 0, 1 and default are identical; for example, invoke(false) on variant 2 writes
        // false. A null argument fails the Boolean unboxing with NullPointerException.
        switch (this.variant) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                this.state.setValue(Boolean.valueOf(booleanValue));
                return unit;
            case 1:
                boolean booleanValue1 = ((Boolean) obj).booleanValue();
                this.state.setValue(Boolean.valueOf(booleanValue1));
                return unit;
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                this.state.setValue(Boolean.valueOf(booleanValue2));
                return unit;
        }
    }
}
