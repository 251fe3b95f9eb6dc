/*
 * Replays one tagLabel call with its text, two colors, modifier and masks when Compose restarts
 * the scope.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes a tag label. */
public final class TwLabelContent implements Function2 {
    public final String text;
    /**
     * Colors are kept as raw long values, the packed form Compose uses for Color, rather than as
     * Color objects.
     */
    public final long textColor;
    public final long backgroundColor;
    public final Modifier modifier;
    public final int changedBits;
    public final int extraFlags;


    public TwLabelContent(String text, long textColor, long backgroundColor, Modifier modifier, int changedBits, int extraFlags) {
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        String text = this.text;
        long textColor = this.textColor;
        long backgroundColor = this.backgroundColor;
        Modifier modifier = this.modifier;
        Composer composer = (Composer) p1;
        int changed = changedBits;
        // changedBits gets bit 0 set and goes through updateChangedFlags so the label recomposes
        // on replay, while extraFlags is passed unchanged. The second invoke argument is unboxed
        // and discarded.
        TwComponentsKt.tagLabel(text, textColor, backgroundColor, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), extraFlags);
        return Unit.INSTANCE;
    }
}
