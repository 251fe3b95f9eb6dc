/*
 * Restart lambda that re-runs NoticeDensityOption with a captured style, skin, label text, count,
 * enabled flag, modifier and click callback. The composer is the first argument, and the Integer
 * second argument is unboxed and discarded. The stored changedFlags reaches the option with bit 0
 * set through updateChangedFlags, and defaultFlags passes through unchanged.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoticeDensityBlock implements Function2 {
    public final NoticeStyle style;
    public final RedesignSkin skin;
    public final String text;
    public final int count;
    public final boolean enabled;
    public final Modifier modifier;
    /**
     * Handed on to NoticeDensityOption; this class never calls it itself.
     */
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public NoticeDensityBlock(NoticeStyle style, RedesignSkin skin, String text, int count, boolean enabled, Modifier modifier, Function0 onClick, int changedFlags, int defaultFlags) {
        this.style = style; this.skin = skin; this.text = text; this.count = count; this.enabled = enabled; this.modifier = modifier; this.onClick = onClick; this.changedFlags = changedFlags; this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object second, Object third) {
        NoticeStyle style = this.style;
        RedesignSkin skin = this.skin;
        String text = this.text;
        int count = this.count;
        boolean enabled = this.enabled;
        Modifier modifier = this.modifier;
        Function0 onClick = this.onClick;
        int defaultFlags = this.defaultFlags;
        Composer composer = (Composer)second;
        ((Integer)third).intValue();
        // onClick sits between the modifier and the composer in this call; with changedFlags 2 the
        // mask is updateChangedFlags(2 | 1 = 3).
        NoticeDensityKt.NoticeDensityOption(
            style,
            skin,
            text,
            count,
            enabled,
            modifier,
            onClick, composer,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
