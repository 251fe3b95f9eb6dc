/*
 * Holds every argument of deptFeedSection so that the Compose runtime can call it again. invoke
 * receives a Composer and an int, and replays the captured values into
 * NoticeRedesignCommonKt.deptFeedSection.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.data.notice.DeptFeed;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoticeRedesignCommonContent implements Function2 {
    /**
     * The constructor sets every field once, so each replay passes exactly the values captured at
     * construction. changedBits is the caller's change mask, and extraBits is forwarded untouched.
     */
    public final RedesignSkin skin; public final String title; public final List items; public final DeptFeed feed; public final Map labels; public final Function0 onClick; public final Function1 onSelect; public final Modifier modifier; public final int changedBits; public final int extraBits;
    public NoticeRedesignCommonContent(RedesignSkin skin, String title, List items, DeptFeed feed, Map labels, Function0 onClick, Function1 onSelect, Modifier modifier, int changedBits, int extraBits) { this.skin = skin; this.title = title; this.items = items; this.feed = feed; this.labels = labels; this.onClick = onClick; this.onSelect = onSelect; this.modifier = modifier; this.changedBits = changedBits; this.extraBits = extraBits; }
    /**
     * The int argument is unboxed only to be discarded, so a null or a non-Integer there throws
     * before anything is drawn. ORing 1 into changedBits sets the lowest mask bit, which Compose
     * reads as a forced call, before updateChangedFlags adjusts it; extraBits skips both steps.
     */
    @Override public Object invoke(Object arg0, Object arg1) { RedesignSkin skin = this.skin; String title = this.title; List items = this.items; DeptFeed feed = this.feed; Map labels = this.labels; Function0 onClick = this.onClick; Function1 onSelect = this.onSelect; Modifier modifier = this.modifier; int extraBits = this.extraBits; Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); NoticeRedesignCommonKt.deptFeedSection(skin, title, items, feed, labels, onClick, onSelect, modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), extraBits); return Unit.INSTANCE; }
}
