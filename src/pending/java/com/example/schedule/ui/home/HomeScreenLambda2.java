/*
 * Captures the arguments of one HomeScreenKt.InfoTile call so the tile can be redrawn later
 * through a Function2 that takes a Composer and a changed value. Each invoke replays the same
 * modifier, the three strings and the two colors, and only the flags value is recomputed.
 */
package com.example.schedule.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeScreenLambda2 implements Function2 {
    public final Modifier $modifier;
    public final long $valueColor;
    public final String $title;
    public final String $value;
    public final String $sub;
    public final long $subColor;
    /**
     * The caller's changed flags. invoke sets bit 0 on them and passes the result through
     * updateChangedFlags, rather than using its own second argument.
     */
    public final int $$changed;

    public HomeScreenLambda2(Modifier modifier, String title, String value, String sub, long valueColor, long subColor, int changed) {
        super();
        this.$modifier = modifier;
        this.$title = title;
        this.$value = value;
        this.$sub = sub;
        this.$valueColor = valueColor;
        this.$subColor = subColor;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Modifier modifier = this.$modifier;
        String title = this.$title;
        String value = this.$value;
        String sub = this.$sub;
        long valueColor = this.$valueColor;
        long subColor = this.$subColor;
        // The composer argument is cast to Composer. The colors go after the three strings here,
        // which matches the constructor's order but not the field declaration order.
        HomeScreenKt.InfoTile(modifier, title, value, sub, valueColor, subColor, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
