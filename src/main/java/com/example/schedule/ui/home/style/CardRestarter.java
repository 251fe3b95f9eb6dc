/*
 * Replays StyledCard with the Modifier, two longs, two floats, click callback and content lambda
 * captured at construction.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardRestarter implements Function2 {
    public final int changed;
    public final int defaultFlags;
    public final Function2 content;
    public final long contentColor;
    public final long offset;
    public final float padding;
    public final float elevation;
    public final Function0 onClick;
    public final Modifier attrs;

    /**
     * The two floats, padding and elevation, are separated by contentColor, which makes the order
     * easy to mix up; invoke passes them in this same order.
     */
    public CardRestarter(Modifier attrs, long offset, float padding, long contentColor, float elevation, Function0 onClick, Function2 content, int changed, int defaultFlags) {
        this.attrs = attrs;
        this.offset = offset;
        this.padding = padding;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int flags = this.changed;
        // Unlike the sibling restarters, changedArg is never cast or read here. Only the stored
        // flags, with bit 0 set, are used, so a stored 2 goes in as updateChangedFlags(3).
        HomeStyleKt.StyledCard(this.attrs, this.offset, this.padding, this.contentColor, this.elevation, this.onClick, this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.defaultFlags);
        return unit;
    }
}
