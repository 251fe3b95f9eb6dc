/*
 * Replays StyledText on a Composer supplied at invoke time. It passes along the title, Modifier,
 * line limit, font weight and long value captured at construction.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClockTextRestarter implements Function2 {
    public final int maxLines;
    public final int changed;
    public final int defaultFlags;
    public final FontWeight weight;
    public final long offset;
    public final Modifier attrs;
    public final String title;

    /**
     * maxLines and weight are stored as given, with no range or null check, and reach StyledText
     * unchanged.
     */
    public ClockTextRestarter(String title, Modifier attrs, int maxLines, FontWeight weight, long offset, int changed, int defaultFlags) {
        this.title = title;
        this.attrs = attrs;
        this.maxLines = maxLines;
        this.weight = weight;
        this.offset = offset;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The earlier cast of changedArg throws for null or a non-Integer, but its value is not
        // used. Only the stored flags, with bit 0 set, reach StyledText; for example, a stored 4
        // becomes updateChangedFlags(5).
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HomeStyleKt.StyledText(this.title, this.attrs, this.maxLines, this.weight, this.offset, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
