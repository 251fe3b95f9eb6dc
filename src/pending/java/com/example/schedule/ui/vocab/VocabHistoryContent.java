/*
 * Holds three ints, a Function1 and a changed mask, so that each call with a Composer reruns
 * HistoryPagination with exactly those values; there is no branching.
 */
package com.example.schedule.ui.vocab;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VocabHistoryContent implements Function2 {
    public final int first;
    public final int second;
    public final int third;
    public final Function1 onSelect;
    public final int changed;

    public VocabHistoryContent(int first, int second, int third, Function1 onSelect, int changed) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The three ints go out in the order they were stored. The mask gets its lowest bit set by
        // changed | 1 before updateChangedFlags.
        VocabHistoryScreenKt.HistoryPagination(this.first, this.second, this.third, this.onSelect, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
