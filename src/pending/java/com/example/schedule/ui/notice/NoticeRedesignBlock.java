/*
 * Restart lambda that re-runs NoticeRefreshIndicator with the style, skin, refresh phase,
 * fraction, enabled flag and modifier captured when it was built. The composer comes in as the
 * first argument; the second, an Integer, is unboxed and discarded, so only the stored
 * changedFlags, with bit 0 set through updateChangedFlags, and the stored defaultFlags reach the
 * indicator.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoticeRedesignBlock implements Function2 {
    public final NoticeStyle style;
    public final RedesignSkin skin;
    public final NoticeRefreshPhase phase;
    public final float fraction;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public NoticeRedesignBlock(NoticeStyle style, RedesignSkin skin, NoticeRefreshPhase phase, float fraction, boolean enabled, Modifier modifier, int changedFlags, int defaultFlags) {
        this.style = style; this.skin = skin; this.phase = phase; this.fraction = fraction; this.enabled = enabled; this.modifier = modifier; this.changedFlags = changedFlags; this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object second, Object third) {
        NoticeStyle style = this.style;
        RedesignSkin skin = this.skin;
        NoticeRefreshPhase phase = this.phase;
        float fraction = this.fraction;
        boolean enabled = this.enabled;
        Modifier modifier = this.modifier;
        int defaultFlags = this.defaultFlags;
        Composer composer = (Composer)second;
        ((Integer)third).intValue();
        // fraction is passed as a raw float; with changedFlags 4 the mask sent is
        // updateChangedFlags(4 | 1 = 5).
        NoticeRedesignCommonKt.NoticeRefreshIndicator(
            style,
            skin,
            phase,
            fraction,
            enabled,
            modifier,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
            defaultFlags);
        return Unit.INSTANCE;
    }
}
