/*
 * Compose callback that reruns StatsScreenKt.insightCard with four captured strings, a colour and
 * a modifier. The strings go out in stored order: title, value, caption, then detail. All four
 * share one type, so swapping constructor arguments compiles and silently swaps what the card
 * receives.
 */
package com.example.schedule.ui.stats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatsLabelLambda implements Function2 {
    public final String title;
    public final String value;
    public final String caption;
    public final String detail;
    public final long color;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public StatsLabelLambda(String title, String value, String caption, String detail, long color, Modifier modifier, int changed, int defaults) {
        this.title = title;
        this.value = value;
        this.caption = caption;
        this.detail = detail;
        this.color = color;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String title = this.title;
        String value = this.value;
        String caption = this.caption;
        String detail = this.detail;
        long color = this.color;
        Modifier modifier = this.modifier;
        int defaults = this.defaults;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed gets its lowest bit set before updateChangedFlags, so 0 becomes 1. defaults is
        // passed as stored, and the unboxed Integer argument plays no part.
        StatsScreenKt.insightCard(title, value, caption, detail, color, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
