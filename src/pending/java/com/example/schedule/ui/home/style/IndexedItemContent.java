/*
 * Captures a course list, a pin flag, a selection callback and the caller's change flags. When
 * invoked with a Composer and an Integer, it passes exactly those captured values to one of two
 * DawnGlass composables. classId picks the layout: 0 gives the row, and any other value gives the
 * column. Nothing is recomputed between calls, so every invocation passes the same list and
 * callback.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexedItemContent implements Function2 {
    public final int classId;
    public final int changed;
    public final List courses;
    public final Function1 onSelect;
    public final boolean pinExpanded;

    public IndexedItemContent(List courses, boolean pinExpanded, Function1 onSelect, int changed, int classId) {
        this.classId = classId;
        this.courses = courses;
        this.pinExpanded = pinExpanded;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Function1 select = this.onSelect;
        boolean pinned = this.pinExpanded;
        List items = this.courses;
        int flags = this.changed;
        switch (this.classId) {
            case 0:
                Composer rowComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // ORing 1 into the stored flags sets the lowest bit before updateChangedFlags
                // adjusts them, so a stored 0b100 goes in as 0b101.
                DawnGlassVariantsKt.DawnGlassCourseRow(items, pinned, select, rowComposer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            default:
                Composer columnComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                DawnGlassVariantsKt.DawnGlassCourseColumn(items, pinned, select, columnComposer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}
