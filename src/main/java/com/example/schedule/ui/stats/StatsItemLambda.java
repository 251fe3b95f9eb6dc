/*
 * Compose callback that reruns StatsScreenKt.subjectCard with a captured title, count, fraction,
 * colour, click handler and modifier. The onClick Function0 is passed through as it is and is not
 * called here. The changed and defaults words are the flag values that travel with those
 * arguments.
 */
package com.example.schedule.ui.stats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StatsItemLambda implements Function2 {
    public final String title;
    public final int count;
    public final float fraction;
    public final long color;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public StatsItemLambda(String title, int count, float fraction, long color, Function0 onClick, Modifier modifier, int changed, int defaults) {
        this.title = title;
        this.count = count;
        this.fraction = fraction;
        this.color = color;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String title = this.title;
        int count = this.count;
        float fraction = this.fraction;
        long color = this.color;
        Function0 onClick = this.onClick;
        Modifier modifier = this.modifier;
        int defaults = this.defaults;
        // The Composer comes from the first argument. The second argument is only unboxed, so a
        // null there throws NullPointerException before the card call.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed is adjusted: 1 is ORed in, so 2 becomes 3, and then updateChangedFlags
        // runs. defaults is passed on unchanged.
        StatsScreenKt.subjectCard(title, count, fraction, color, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
