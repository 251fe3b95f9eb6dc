/*
 * One Function2 class serves two composables. kind, fixed by whichever constructor ran, chooses
 * between NoticeRedesignCommonKt.sourceToolbar and NoticeSearchBarKt.noticeSearchBar, and invoke
 * replays the captured arguments with the supplied Composer.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.data.notice.NoticeSource;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoticeComposableAdapter implements Function2 {
    /**
     * leading, trailing, tertiary and quaternary are untyped slots whose real types depend on
     * kind. invoke casts them back, so each constructor and its branch must agree on the slot
     * order.
     */
    public final Object leading; public final Object trailing; public final Object tertiary; public final Object quaternary; public final Function0 onClick; public final Modifier modifier; public final boolean enabled; public final int changedBits; public final int extraBits; public final int kind;
    /**
     * kind 0: the slots hold skin, source, labels and the action callback, in that order.
     */
    public NoticeComposableAdapter(RedesignSkin skin, NoticeSource source, Map labels, boolean enabled, Function0 onClick, Function0 action, Modifier modifier, int changedBits, int extraBits) { this.leading = skin; this.trailing = source; this.tertiary = labels; this.enabled = enabled; this.onClick = onClick; this.quaternary = action; this.modifier = modifier; this.changedBits = changedBits; this.extraBits = extraBits; kind = 0; }
    /**
     * kind 1: the slots hold label, onSelect, imageUrl and palette, in that order.
     */
    public NoticeComposableAdapter(String label, Function1 onSelect, String imageUrl, NeumorphPalette palette, Modifier modifier, boolean enabled, Function0 onClick, int changedBits, int extraBits) { leading = label; trailing = onSelect; tertiary = imageUrl; quaternary = palette; this.modifier = modifier; this.enabled = enabled; this.onClick = onClick; this.changedBits = changedBits; this.extraBits = extraBits; kind = 1; }
    /**
     * kind 0 falls to the default branch. sourceToolbar gets enabled before onClick and the action
     * after it.
     */
    @Override public Object invoke(Object arg0, Object arg1) { switch (kind) { default: {
        RedesignSkin p0 = (RedesignSkin) leading; NoticeSource p1 = (NoticeSource) trailing; Map p2 = (Map) tertiary; boolean p3 = this.enabled; Function0 p4 = this.onClick; Function0 p5 = (Function0) quaternary; Modifier p6 = this.modifier; int i0 = this.extraBits; Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); NoticeRedesignCommonKt.sourceToolbar(p0, p1, p2, p3, p4, p5, p6, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), i0); return Unit.INSTANCE; }
    case 1: {
        // noticeSearchBar takes the modifier before enabled, unlike the toolbar order. Both
        // branches OR 1 into changedBits and pass extraBits unchanged.
        String p0 = (String) leading; Function1 p1 = (Function1) trailing; String p2 = (String) tertiary; NeumorphPalette p3 = (NeumorphPalette) quaternary; Modifier p4 = this.modifier; boolean p5 = this.enabled; Function0 p6 = this.onClick; int i0 = this.extraBits; Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); NoticeSearchBarKt.noticeSearchBar(p0, p1, p2, p3, p4, p5, p6, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), i0); return Unit.INSTANCE; }
    }}
}
