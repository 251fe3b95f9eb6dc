/*
 * Replays a notice row composable from NoticeDensityKt with the captured skin, list item,
 * subtitle, timestamp, highlight flag and click callback. kind chooses renderNoticeListRow or
 * noticeItem.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.notice.NoticeListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoticeItemContent implements Function2 {
    /**
     * timestamp is a long passed through unchanged. There is no second mask, so changedBits alone
     * is adjusted on each replay.
     */
    public final RedesignSkin skin; public final NoticeListItem item; public final String subtitle; public final long timestamp; public final boolean highlighted; public final Function0 onClick; public final int changedBits; public final int kind;
    public NoticeItemContent(RedesignSkin skin, NoticeListItem item, String subtitle, long timestamp, boolean highlighted, Function0 onClick, int changedBits, int kind) { this.skin = skin; this.item = item; this.subtitle = subtitle; this.timestamp = timestamp; this.highlighted = highlighted; this.onClick = onClick; this.changedBits = changedBits; this.kind = kind; }
    /**
     * The fields are copied to locals before the switch, so both branches share one set of
     * arguments and differ only in which function they call.
     */
    @Override public Object invoke(Object arg0, Object arg1) { RedesignSkin skin = this.skin; NoticeListItem item = this.item; String subtitle = this.subtitle; long timestamp = this.timestamp; boolean highlighted = this.highlighted; Function0 onClick = this.onClick; int i0 = changedBits; switch (kind) { case 0: {
        Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); NoticeDensityKt.renderNoticeListRow(skin, item, subtitle, timestamp, highlighted, onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(i0 | 1)); return Unit.INSTANCE; }
    // Any kind other than 0 calls noticeItem.
    default: {
        Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); NoticeDensityKt.noticeItem(skin, item, subtitle, timestamp, highlighted, onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(i0 | 1)); return Unit.INSTANCE; }
    }}
}
