/*
 * Replayable wrapper for densityNoticePage. It captures the page's style, skin, density, source,
 * item list, site, feed, label and filter maps, and three Function1 callbacks. When invoked with a
 * Composer, it forwards them all in the same order.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.notice.DepartmentSite;
import com.example.schedule.data.notice.DeptFeed;
import com.example.schedule.data.notice.NoticeSource;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoticeDensityContent implements Function2 {
    /**
     * density is a plain int passed straight through. id is not used as a key here; it is a second
     * mask that is run through updateChangedFlags on each call.
     */
    public final NoticeStyle style; public final RedesignSkin skin; public final int density; public final NoticeSource source; public final Map labels; public final List items; public final DepartmentSite site; public final DeptFeed feed; public final Map filters; public final Function1 onOpen; public final Function1 onRefresh; public final Function1 onSearch; public final int changedBits; public final int id;
    public NoticeDensityContent(NoticeStyle style, RedesignSkin skin, int density, NoticeSource source, Map labels, List items, DepartmentSite site, DeptFeed feed, Map filters, Function1 onOpen, Function1 onRefresh, Function1 onSearch, int changedBits, int id) { this.style = style; this.skin = skin; this.density = density; this.source = source; this.labels = labels; this.items = items; this.site = site; this.feed = feed; this.filters = filters; this.onOpen = onOpen; this.onRefresh = onRefresh; this.onSearch = onSearch; this.changedBits = changedBits; this.id = id; }
    /**
     * Only changedBits gets the low bit ORed in; id goes through updateChangedFlags without it.
     * For example, changedBits 6 reaches updateChangedFlags as 7, while id 6 reaches it as 6. The
     * boxed int argument is unboxed and dropped.
     */
    @Override public Object invoke(Object arg0, Object arg1) { NoticeStyle style = this.style; RedesignSkin skin = this.skin; int density = this.density; NoticeSource source = this.source; Map labels = this.labels; List items = this.items; DepartmentSite site = this.site; DeptFeed feed = this.feed; Map filters = this.filters; Function1 onOpen = this.onOpen; Function1 onRefresh = this.onRefresh; Function1 onSearch = this.onSearch; Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); NoticeDensityKt.densityNoticePage(style, skin, density, source, labels, items, site, feed, filters, onOpen, onRefresh, onSearch, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), RecomposeScopeImplKt.updateChangedFlags(id)); return Unit.INSTANCE; }
}
