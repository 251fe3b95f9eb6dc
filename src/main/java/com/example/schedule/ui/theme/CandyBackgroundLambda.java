/*
 * Compose callback that reruns CandyBackgroundKt.CandyBackground with two captured booleans and a
 * nested content callback. The content Function2 is passed on rather than called, so
 * CandyBackground decides when the wrapped content is composed.
 */
package com.example.schedule.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CandyBackgroundLambda implements Function2 {
    public final boolean enabled;
    public final boolean animate;
    public final Function2 content;
    public final int changed;
    public final int defaults;

    public CandyBackgroundLambda(boolean enabled, boolean animate, Function2 content, int changed, int defaults) {
        this.enabled = enabled;
        this.animate = animate;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean enabled = this.enabled;
        boolean animate = this.animate;
        Function2 content = this.content;
        int defaults = this.defaults;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed has 1 ORed in before updateChangedFlags, so 0 becomes 1 and 3 stays 3. defaults
        // is passed on exactly as captured.
        CandyBackgroundKt.CandyBackground(enabled, animate, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
