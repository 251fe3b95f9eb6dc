/*
 * The constructor sets kind, which routes a replay either to NoticeDensityKt.densityFilterBar or
 * to NoticeRedesignPagesKt.noticeStyledPanel. Both take a style and a skin plus data that depends
 * on the kind.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.data.notice.NoticeSource;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoticeStyledContent implements Function2 {
    /**
     * payload holds DensityCounts for kind 0 and a NoticeSource for kind 1. onAction is typed as
     * the common kotlin.Function so that it can hold either a Function1 or a Function0, and invoke
     * casts both back.
     */
    public final NoticeStyle style; public final RedesignSkin skin; public final int density; public final Object payload; public final Function onAction; public final Modifier modifier; public final int changedBits; public final int extraBits; public final int kind;
    /**
     * kind 0 constructor: density comes before counts, and the callback takes one argument.
     */
    public NoticeStyledContent(NoticeStyle style, RedesignSkin skin, int density, DensityCounts counts, Function1 callback, Modifier modifier, int changedBits, int extraBits) { this.style = style; this.skin = skin; this.density = density; this.payload = counts; this.onAction = callback; this.modifier = modifier; this.changedBits = changedBits; this.extraBits = extraBits; kind = 0; }
    /**
     * kind 1 constructor: source comes before density, and the callback takes no argument.
     */
    public NoticeStyledContent(NoticeStyle style, RedesignSkin skin, NoticeSource source, int density, Modifier modifier, Function0 callback, int changedBits, int extraBits) { this.style = style; this.skin = skin; this.payload = source; this.density = density; this.modifier = modifier; this.onAction = callback; this.changedBits = changedBits; this.extraBits = extraBits; kind = 1; }
    /**
     * kind 0 reaches the default branch, where densityFilterBar gets density before the counts.
     */
    @Override public Object invoke(Object arg0, Object arg1) { Modifier p5; switch (kind) { default: {
        NoticeStyle p0 = this.style; RedesignSkin p1 = this.skin; DensityCounts p3p2 = (DensityCounts) payload; Function1 p3 = (Function1) onAction; p5 = this.modifier; int i0 = this.extraBits; Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); NoticeDensityKt.densityFilterBar(p0, p1, this.density, p3p2, p3, p5, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), i0); return Unit.INSTANCE; }
    // noticeStyledPanel gets the source before density and the modifier before the callback.
    case 1: {
        NoticeStyle p0 = this.style; RedesignSkin p1 = this.skin; NoticeSource p3 = (NoticeSource) payload; int i1 = this.density; p5 = this.modifier; Function0 p6 = (Function0) onAction; int i0 = this.extraBits; Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); NoticeRedesignPagesKt.noticeStyledPanel(p0, p1, p3, i1, p5, p6, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), i0); return Unit.INSTANCE; }
    }}
}
