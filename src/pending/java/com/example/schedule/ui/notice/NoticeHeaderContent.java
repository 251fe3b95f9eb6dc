/*
 * Routes a replay to one of three composables: redesignSectionHeader, densitySectionHeader, or
 * VocabHistoryScreenKt.vocabHistoryContent from another package. The two section headers share one
 * argument shape. The history screen uses a second constructor in which the fields carry different
 * meanings.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import com.example.schedule.ui.vocab.VocabHistoryScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoticeHeaderContent implements Function2 {
    /**
     * payload, label and target are untyped and reused. They hold skin, title and modifier for the
     * headers, or sources, a Function1 and a NavController for the history branch.
     */
    public final int density; public final Object payload; public final boolean enabled; public final Object label; public final Function0 onClick; public final Object target; public final int changedBits; public final int extraBits; public final int kind;
    /**
     * Only kinds 0 and 1 read this field layout. rowCount is stored in density and empty in
     * enabled.
     */
    public NoticeHeaderContent(RedesignSkin skin, String title, int rowCount, boolean empty, Modifier modifier, Function0 onClick, int changedBits, int extraBits, int kind) { this.kind = kind; this.payload = skin; this.label = title; this.density = rowCount; this.enabled = empty; this.target = modifier; this.onClick = onClick; this.changedBits = changedBits; this.extraBits = extraBits; }
    /**
     * This constructor always sets kind 2. The changedBits field receives selectedIndex and the
     * extraBits field receives the change mask, so invoke reads them with those swapped meanings.
     */
    public NoticeHeaderContent(int density, List sources, int selectedIndex, boolean enabled, Function1 labels, Function0 onClick, NavController controller, int changedBits) { kind = 2; this.density = density; this.payload = sources; this.changedBits = selectedIndex; this.enabled = enabled; this.label = labels; this.onClick = onClick; this.target = controller; this.extraBits = changedBits; }
    /**
     * The header calls pass the int first, then the adjusted mask, extraBits and the Composer. The
     * rest follow in the order modifier, skin, title, onClick, enabled.
     */
    @Override public Object invoke(Object arg0, Object arg1) { int i0 = this.changedBits; switch (kind) { case 1: {
        RedesignSkin p0 = (RedesignSkin) payload; String p1 = (String) label; int i1 = this.density; boolean p2 = this.enabled; Modifier p3 = (Modifier) target; Function0 p4 = this.onClick; int i2 = this.extraBits; Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); NoticeRedesignCommonKt.redesignSectionHeader(i1, RecomposeScopeImplKt.updateChangedFlags(i0 | 1), i2, $composer, p3, p0, p1, p4, p2); return Unit.INSTANCE; }
    // kind 0 has the same argument shape as kind 1 but calls densitySectionHeader.
    case 0: {
        RedesignSkin p0 = (RedesignSkin) payload; String p1 = (String) label; int i1 = this.density; boolean p2 = this.enabled; Modifier p3 = (Modifier) target; Function0 p4 = this.onClick; int i2 = this.extraBits; Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); NoticeDensityKt.densitySectionHeader(i1, RecomposeScopeImplKt.updateChangedFlags(i0 | 1), i2, $composer, p3, p0, p1, p4, p2); return Unit.INSTANCE; }
    // Here i0 is selectedIndex, passed raw as the third argument, and extraBits is the mask that
    // gets the low bit.
    default: {
        int i1 = this.density; List p0 = (List) payload; boolean p1 = this.enabled; Function1 p2 = (Function1) label; Function0 p3 = this.onClick; NavController p4 = (NavController) target; Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); VocabHistoryScreenKt.vocabHistoryContent(i1, p0, i0, p1, p2, p3, p4, $composer, RecomposeScopeImplKt.updateChangedFlags(extraBits | 1)); return Unit.INSTANCE; }
    }}
}
