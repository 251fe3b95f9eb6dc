/*
 * Compose callback that reruns StatsScreenKt.subjectBars from inputs captured at construction:
 * three lists, a modifier, a size, and the changed and defaults flag words. All fields are final,
 * so every invoke repeats the same call and only the Composer varies.
 */
package com.example.schedule.ui.stats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatsListContentLambda implements Function2 {
    public final List list;
    public final List list2;
    public final List list3;
    public final Modifier modifier;
    public final float size;
    public final int changed;
    public final int defaults;

    public StatsListContentLambda(List list, List list2, List list3, Modifier modifier, float size, int changed, int defaults) {
        this.list = list;
        this.list2 = list2;
        this.list3 = list3;
        this.modifier = modifier;
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list = this.list;
        List list2 = this.list2;
        List list3 = this.list3;
        Modifier modifier = this.modifier;
        float size = this.size;
        int defaults = this.defaults;
        // The second argument is unboxed and discarded. A null or non-Integer value there throws
        // before subjectBars runs.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing 1 into changed before updateChangedFlags sets its lowest bit, so a stored 6
        // becomes 7 and an odd value stays the same; defaults is passed on as stored.
        StatsScreenKt.subjectBars(list, list2, list3, modifier, size, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
