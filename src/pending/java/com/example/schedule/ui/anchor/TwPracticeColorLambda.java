/*
 * Compose callback that reruns TwPracticeScreenKt.enabledColor with a captured boolean and two
 * long colour values.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TwPracticeColorLambda implements Function2 {
    public final boolean enabled;
    public final long enabledColor;
    public final long disabledColor;
    public final int changed;

    /**
     * The constructor takes changed first and enabled last, the reverse of how invoke passes them
     * on. Both colours are longs, so swapping them compiles without complaint. changed | 1 later
     * turns, for example, 4 into 5.
     */
    public TwPracticeColorLambda(int changed, long enabledColor, long disabledColor, boolean enabled) {
        this.enabled = enabled;
        this.enabledColor = enabledColor;
        this.disabledColor = disabledColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean enabled = this.enabled;
        long enabledColor = this.enabledColor;
        long disabledColor = this.disabledColor;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        TwPracticeScreenKt.enabledColor(enabled, enabledColor, disabledColor, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
