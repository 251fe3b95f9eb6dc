/*
 * Re-invokes LaunchLoadingScreen with two booleans, an int value, the default mask and a changed
 * mask captured at construction, using the composer passed in. Both kind branches make the
 * identical call, so kind does not change the outcome.
 */
package com.example.schedule;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanFlagsContentFunction implements Function2 {
    public final boolean firstFlag;
    public final int value;
    public final boolean secondFlag;
    public final int changed;
    /**
     * Passed unchanged as the last argument; only changed gets its lowest bit set.
     */
    public final int defaults;
    public final int kind;

    /**
     * The constructor takes value, changed, defaults and kind, then the two flags, while the call
     * order is firstFlag, value, secondFlag; because the types repeat, mixing these up swaps
     * arguments without a compile error.
     */
    public BooleanFlagsContentFunction(int value, int changed, int defaults, int kind, boolean firstFlag, boolean secondFlag) {
        this.kind = kind;
        this.firstFlag = firstFlag;
        this.value = value;
        this.secondFlag = secondFlag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int kind = this.kind;
        int changed = this.changed;
        switch (kind) {
            case 0:
                int value = this.value;
                boolean firstFlag = this.firstFlag;
                int defaults = this.defaults;
                boolean secondFlag = this.secondFlag;
                ((Integer) flags).intValue();
                MainActivityKt.LaunchLoadingScreen(firstFlag, value, secondFlag, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            default:
                int otherValue = this.value;
                boolean otherFirstFlag = this.firstFlag;
                int otherDefaults = this.defaults;
                boolean otherSecondFlag = this.secondFlag;
                ((Integer) flags).intValue();
                MainActivityKt.LaunchLoadingScreen(otherFirstFlag, otherValue, otherSecondFlag, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), otherDefaults);
                return Unit.INSTANCE;
        }
    }
}
