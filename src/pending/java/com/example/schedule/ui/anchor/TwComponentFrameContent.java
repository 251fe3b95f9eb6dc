/*
 * Captures the arguments of one TwCard call so Compose can replay it on restart. The modifier,
 * width, color, alpha and content lambda are passed back unchanged, along with the stored masks.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Recomposes a card frame. */
public final class TwComponentFrameContent implements Function2 {
    public final Modifier modifier;
    public final float width;
    public final Color color;
    public final float alpha;
    public final Function3 content;
    public final int changedBits;
    /**
     * Second mask, passed to TwCard as is. It does not get the bit 0 change or the
     * updateChangedFlags step that changedBits gets.
     */
    public final int extraFlags;


    public TwComponentFrameContent(Modifier modifier, float width, Color color, float alpha, Function3 content, int changedBits, int extraFlags) {
        this.modifier = modifier;
        this.width = width;
        this.color = color;
        this.alpha = alpha;
        this.content = content;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        Modifier modifier = this.modifier;
        float width = this.width;
        Color color = this.color;
        float alpha = this.alpha;
        Function3 content = this.content;
        Composer composer = (Composer) p1;
        int changed = changedBits;
        // The Integer that Compose passes as the second argument is unboxed only for its cast
        // check and then dropped; the stored changedBits is used instead.
        TwComponentsKt.TwCard(modifier, width, color, alpha, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), extraFlags);
        return Unit.INSTANCE;
    }
}
