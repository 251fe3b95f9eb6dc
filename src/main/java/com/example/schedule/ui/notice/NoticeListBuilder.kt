/*
 * Builds the rows of a notice list inside a LazyListScope and picks one layout by the position of
 * the given NoticeStyle. Each layout reads the current tab and the department site, feed and
 * source from shared mutable states. On tab 1 it may first emit department rows, then it emits
 * either one empty-state item or, for each day group, a header plus keyed notice items. After the
 * layout, a shared paging footer is added unless the tab is 2 or an empty list is still loading.
 * Retries and load-more go to DeptNoticeViewModel for tab 1 and to NoticeViewModel otherwise.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.DeptFeed
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource

/**
 * Implements a function from LazyListScope to Unit, so an instance can be passed where lazy list
 * content is expected. Every input is captured at construction, and the states are read only when
 * invoke runs.
 */
class NoticeListBuilder(
    private val style: NoticeStyle,
    private val skin: RedesignSkin,
    private val groups: List<Pair<String, List<NoticeListItem>>>,
    private val sections: List<Pair<String, List<NoticeListItem>>>,
    private val viewModel: DeptNoticeViewModel,
    private val feedCounts: Map<String, Int>,
    private val uiState: NoticeViewModel.UiState,
    private val feedState: DeptNoticeViewModel.FeedState,
    private val onOpen: (NoticeListItem) -> Unit,
    private val onAction: (String, Boolean) -> Unit,
    private val onSelect: (DepartmentSite) -> Unit,
    private val latestSourceByUrl: Map<String, NoticeSource>,
    listState: LazyListState,
    private val lastUiState: NoticeViewModel.UiState,
    private val tab: MutableIntState,
    private val currentSource: MutableState<NoticeSource>,
    private val deptSite: MutableState<DepartmentSite>,
    private val deptFeed: MutableState<DeptFeed>,
    private val query: MutableState<String>,
    private val onQueryChange: (String) -> Unit,
    private val noticeViewModel: NoticeViewModel,
    private val showHeader: MutableState<Boolean>,
    private val deptPickerOpen: MutableState<Boolean>,
    private val tabIndex: State<Int>,
    private val prismPickerOpen: MutableState<Boolean>,
    private val stateByTab: State<Map<NoticeSource, NoticeViewModel.UiState>>,
) : (LazyListScope) -> Unit {
    /**
     * Emits items in a fixed order: layout rows first, then the footer. Header keys carry both the
     * day and the tab, so headers from different tabs never share a key. Notice items are keyed by
     * url, so a url must not appear twice across groups, because lazy lists need distinct keys.
     */
    override fun invoke(scope: LazyListScope) {
        // Layout is chosen by the position of the style in NoticeStyle
        when (style.ordinal) {
            // Ordinal 3 shows a department head, a rail and a feed bar above the day groups.
            3 -> {
                // The tab is read once, so every key and branch in this pass agrees. The retry
                // lambda reads the tab again at click time and so refreshes whichever tab is
                // current then.
                val tabValue = tab.intValue
                val current = currentSource.value
                val site = deptSite.value
                val feed = deptFeed.value
                val departments = viewModel.sites
                // value read but not used by this layout
                query.value
                // The query is read when a feed is chosen, not when the list is built, so the
                // selection uses the text at that moment.
                val onFeed: (DeptFeed) -> Unit = { selected -> viewModel.selectFeed(selected) }
                val retry: () -> Unit = {
                    if (tab.intValue == 1) viewModel.refresh() else noticeViewModel.fetchCurrent()
                }
                // Department rows appear only on tab 1; tabs 0 and 2 go straight to the day
                // groups.
                if (tabValue == 1) {
                    scope.item(key = "gallery-dept-head") { SchoolsHeaderItem(skin, departments)(this) }
                    scope.item(key = "gallery-dept-rail") { GalleryListHeader(site, skin, departments, onSelect) }
                    scope.item(key = "gallery-feedbar") { GalleryFeedTabs(site, feed, skin, feedCounts, onFeed) }
                }
                // With no groups, loading and error come from feedState on tab 1 and from uiState
                // on any other tab.
                if (groups.isEmpty()) {
                    val loading = if (tabValue == 1) feedState.loading else uiState.loading
                    emptyStateItem(
                        scope,
                        tabValue,
                        loading,
                        if (tabValue == 1) feedState.error else uiState.error,
                        skin.muted,
                        skin.accent,
                        true,
                        retry,
                    )
                } else {
                    for ((day, notices) in groups) {
                        // A group for day "Mon" on tab 0 gets the key "gallery-day-Mon-0".
                        scope.item(key = "gallery-day-$day-$tabValue") { GallerySectionTitle(skin, day, notices) }
                        scope.items(notices, key = { it.url }) { notice ->
                            GalleryCardItem(notice, latestSourceByUrl, skin, tabValue, site, current, onOpen)
                        }
                    }
                }
            }
            // Ordinal 4 has the same flow as 3 but with archive rows. Its head gets a toggle for
            // the department picker instead of the department list.
            4 -> {
                val tabValue = tab.intValue
                val current = currentSource.value
                val site = deptSite.value
                val feed = deptFeed.value
                // value read but not used by this layout
                showHeader.value
                // Each call flips deptPickerOpen, so two taps return it to its first value.
                val togglePicker: () -> Unit = { deptPickerOpen.value = !deptPickerOpen.value }
                val onFeed: (DeptFeed) -> Unit = { selected -> viewModel.selectFeed(selected) }
                val retry: () -> Unit = {
                    if (tab.intValue == 1) viewModel.refresh() else noticeViewModel.fetchCurrent()
                }
                if (tabValue == 1) {
                    scope.item(key = "archive-dept-head") { ArchiveListItem(skin, site, togglePicker, feedCounts) }
                    scope.item(key = "archive-stamp-tabs") { FeedFilterItem(site, feed, skin, feedCounts, onFeed) }
                }
                if (groups.isEmpty()) {
                    val loading = if (tabValue == 1) feedState.loading else uiState.loading
                    emptyStateItem(
                        scope,
                        tabValue,
                        loading,
                        if (tabValue == 1) feedState.error else uiState.error,
                        skin.muted,
                        skin.accent,
                        true,
                        retry,
                    )
                } else {
                    for ((day, notices) in groups) {
                        scope.item(key = "archive-day-$day-$tabValue") { DeptHeaderItem(skin, day, notices) }
                        scope.items(notices.size, key = { notices[it].url }) { index ->
                            ArchiveItemContent(index, notices, latestSourceByUrl, skin, current, tabValue, site, onOpen)
                        }
                    }
                }
            }
            // Ordinal 5 adds a title row on tab 0 and four department rows on tab 1. Its empty
            // state passes false where ordinals 3 and 4 pass true.
            5 -> {
                val tabValue = tab.intValue
                val current = currentSource.value
                val site = deptSite.value
                val feed = deptFeed.value
                val departments = viewModel.sites
                // value read but not used by this layout
                tabIndex.value
                val onFeed: (DeptFeed) -> Unit = { selected -> viewModel.selectFeed(selected) }
                val togglePicker: () -> Unit = { prismPickerOpen.value = !prismPickerOpen.value }
                val retry: () -> Unit = {
                    if (tab.intValue == 1) viewModel.refresh() else noticeViewModel.fetchCurrent()
                }
                // Tab 2 matches neither branch, so it gets no rows before the groups.
                when (tabValue) {
                    0 -> scope.item(key = "prism-list-title") { PrismListAllHeader(skin)(this) }
                    1 -> {
                        scope.item(key = "prism-dept-head") { PrismListDeptHeader(skin, togglePicker)(this) }
                        scope.item(key = "prism-dept-strip") { PrismListItems(site, skin, departments, onSelect)(this) }
                        // The panel and the head share one toggle, so either one opens or closes
                        // the same prismPickerOpen state.
                        scope.item(key = "prism-dept-panel") { PrismDeptPanel(site, feedCounts, togglePicker) }
                        scope.item(key = "prism-feed-tabs") { PrismFeedChipsItem(site, feed, skin, feedCounts, onFeed)(this) }
                    }
                }
                if (groups.isEmpty()) {
                    val loading = if (tabValue == 1) feedState.loading else uiState.loading
                    emptyStateItem(
                        scope,
                        tabValue,
                        loading,
                        if (tabValue == 1) feedState.error else uiState.error,
                        skin.muted,
                        skin.accent,
                        false,
                        retry,
                    )
                } else {
                    for ((day, notices) in groups) {
                        scope.item(key = "prism-day-$day-$tabValue") { PrismDayHeader(skin, day, notices) }
                        scope.items(notices.size, key = { notices[it].url }) { index ->
                            with(PrismItemContent(notices, latestSourceByUrl, skin, tabValue, site, current, onOpen)) { Content(index) }
                        }
                    }
                }
            }
            // Ordinals 7 to 11 share one empty state, with loading and error computed up front
            // from the tab. They differ only in how each day group is drawn.
            7, 8, 9, 10, 11 -> {
                val tabValue = tab.intValue
                val current = currentSource.value
                val site = deptSite.value
                val loading = if (tab.intValue == 1) feedState.loading else uiState.loading
                val error = if (tab.intValue == 1) feedState.error else uiState.error
                val retry: () -> Unit = {
                    if (tab.intValue == 1) viewModel.refresh() else noticeViewModel.fetchCurrent()
                }
                if (groups.isEmpty()) {
                    emptyStateItem(scope, tabValue, loading, error, skin.muted, skin.accent, false, retry)
                } else {
                    for ((day, notices) in groups) {
                        // The style ordinal is checked again for each group to pick the day
                        // rendering. Ordinals 7 and 11 use the same flash rows.
                        when (style.ordinal) {
                            7, 11 -> {
                                scope.item(key = "flash-day-$day-$tabValue") { FlashDayHeader(skin, day, notices) }
                                scope.items(notices, key = { it.url }) { notice ->
                                    FlashNoticeRow(
                                        notice, skin, tabValue, current, site, latestSourceByUrl, style, notices, onOpen,
                                    )
                                }
                            }
                            8 -> {
                                scope.item(key = "cloud-day-$day-$tabValue") { CloudDayHeader(skin, day, notices) }
                                scope.items(notices, key = { it.url }) { notice ->
                                    CloudNoticeCard(
                                        notice, skin, tabValue, current, site, latestSourceByUrl, style, notices, onOpen,
                                    )
                                }
                            }
                            9 -> {
                                // The desk layout renders a whole day as one item
                                scope.item(key = "desk-day-$day-$tabValue") {
                                    DeskDaySection(skin, day, notices, tabValue, current, site, latestSourceByUrl, onOpen)
                                }
                            }
                            10 -> {
                                scope.item(key = "aurora-day-$day-$tabValue") { AuroraDayHeader(skin, day, notices) }
                                scope.items(notices, key = { it.url }) { notice ->
                                    AuroraNoticeRow(
                                        notice, skin, tabValue, current, site, latestSourceByUrl, style, onOpen,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // This branch takes every ordinal not listed above, such as 0, 1, 2 and 6. It is
                // the only layout that passes the query text and a query setter to each row.
                val tabValue = tab.intValue
                val current = currentSource.value
                // Only the site name reaches the rows, not the whole DepartmentSite.
                val siteId = deptSite.value.name
                val queryText = query.value
                // Rows write the shared query state directly, so the new text shows on the next
                // read of query.
                val onQuery: (String) -> Unit = { text -> query.value = text }
                val retry: () -> Unit = {
                    if (tab.intValue == 1) viewModel.refresh() else noticeViewModel.fetchCurrent()
                }
                if (groups.isEmpty()) {
                    // This empty state uses textColor where the other layouts use mutedColor.
                    emptyStateItem(
                        scope,
                        tabValue,
                        if (tabValue == 1) feedState.loading else uiState.loading,
                        if (tabValue == 1) feedState.error else uiState.error,
                        skin.ink,
                        skin.accent,
                        false,
                        retry,
                    )
                } else {
                    for ((day, notices) in groups) {
                        scope.item(key = "slate-day-$day-$tabValue") { with(SlateDateHeader(skin, day, notices)) { Content() } }
                        scope.items(notices, key = { it.url }) { notice ->
                            SlateNoticeRow(
                                notice, skin, tabValue, latestSourceByUrl, siteId, current, queryText, onQuery, onOpen,
                            )
                        }
                    }
                }
            }
        }
        // Footer gating for an empty list: tab 0 checks lastUiState and tab 1 checks feedState.
        // Any other tab counts as loading if any tab in stateByTab is loading.
        if (groups.isEmpty()) {
            val loading = when (tab.intValue) {
                0 -> lastUiState.loading
                1 -> feedState.loading
                else -> stateByTab.value.values.any { it.loading }
            }
            // No footer while the first page of an empty list is still loading
            if (loading) return
        }
        // Tab 2 never gets a footer. Tab 0 reads paging state from lastUiState, and every other
        // tab reads it from feedState.
        if (tab.intValue != 2) {
            val footLoading = if (tab.intValue == 0) lastUiState.loadingMore else feedState.loadingMore
            val footHasNext = if (tab.intValue == 0) lastUiState.hasNextPage else feedState.hasNextPage
            val footError = if (tab.intValue == 0) lastUiState.error else feedState.error
            // The target is chosen from the tab at click time, which matches the footer values
            // only if the tab has not changed since this pass.
            val loadMore: () -> Unit = {
                if (tab.intValue == 0) noticeViewModel.loadMore() else viewModel.loadMore()
            }
            // The footer always uses the one key "footer", so at most one footer item exists in
            // the list.
            scope.item(key = "footer") { with(RedesignFooter(footLoading, skin, footError, loadMore, footHasNext)) { Content() } }
        }
    }

}
