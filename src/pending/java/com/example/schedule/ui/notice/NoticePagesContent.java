/*
 * Captures the arguments of NoticeRedesignPagesKt.noticeStatsPanel and calls it again with a
 * supplied Composer; there is no kind switch.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoticePagesContent implements Function2 {
    /**
     * pageIndex, pageCount, columns, rows and spacing are forwarded without checks, so any range
     * rules belong to noticeStatsPanel.
     */
    public final NoticeStyle style; public final RedesignSkin skin; public final int pageIndex; public final int pageCount; public final int columns; public final int rows; public final int spacing; public final String label; public final int changedBits;
    public NoticePagesContent(NoticeStyle style, RedesignSkin skin, int pageIndex, int pageCount, int columns, int rows, int spacing, String label, int changedBits) { this.style = style; this.skin = skin; this.pageIndex = pageIndex; this.pageCount = pageCount; this.columns = columns; this.rows = rows; this.spacing = spacing; this.label = label; this.changedBits = changedBits; }
    /**
     * The int argument is unboxed and dropped. changedBits gains the low bit before
     * updateChangedFlags, and no second mask is passed.
     */
    @Override public Object invoke(Object arg0, Object arg1) { NoticeStyle style = this.style; RedesignSkin skin = this.skin; int pageIndex = this.pageIndex; int pageCount = this.pageCount; int columns = this.columns; int rows = this.rows; int spacing = this.spacing; String label = this.label; Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); NoticeRedesignPagesKt.noticeStatsPanel(style, skin, pageIndex, pageCount, columns, rows, spacing, label, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1)); return Unit.INSTANCE; }
}
