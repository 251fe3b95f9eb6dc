/*
 * Packs six different lazy-list and click callbacks into one Function1. Cases 0, 2 and 3 emit rows
 * of site chips, download sites and notice sources. Cases 1 and 5 emit feed rows followed by one
 * footer, and case 4 reacts to a tapped site. The secondary constructors fix the field layout for
 * cases 1, 3 and 5. For the other cases the caller must put each value in exactly the field that
 * case casts, or a ClassCastException is thrown when the callback runs rather than at
 * construction.
 */
package com.example.schedule.ui.notice

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.NoticeSource
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.util.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// caseIndex picks the case; the four fields hold the values that case captured.
class NoticeListContent(
    val data: Any?,
    val extra: Any?,
    val secondary: Any?,
    val callback: Any?,
    val caseIndex: Int
) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when (caseIndex) {
            0 -> invoke((o as LazyListScope))
            1 -> invoke2((o as LazyListScope))
            2 -> invoke3((o as LazyListScope))
            3 -> invoke4((o as LazyListScope))
            // Case 4 is the only branch whose argument is a DepartmentSite instead of a
            // LazyListScope.
            4 -> invoke5((o as DepartmentSite))
            else -> invoke6((o as LazyListScope))
        }
    }
    /**
     * Builds case 1, placing the feed state in data, the highlighted site in extra and the skin
     * spec in secondary.
     */
    constructor(
        state: DeptNoticeViewModel.FeedState,
        callback: Function1<DepartmentSite, Unit>,
        spec: SkinSpec,
        site: DepartmentSite
    ) : this(
        caseIndex = 1,
        data = state,
        extra = site,
        secondary = spec,
        callback = callback
    )
    /**
     * Builds case 3; the per-source state map goes in secondary and is cast back to a map when the
     * rail is built.
     */
    constructor(
        source: NoticeSource,
        skin: RedesignSkin,
        callback: Function1<NoticeSource, Unit>,
        activeBySource: Map<NoticeSource, NoticeViewModel.UiState>
    ) : this(
        caseIndex = 3,
        data = source,
        extra = skin,
        secondary = activeBySource,
        callback = callback
    )
    /**
     * Builds case 5; the view model goes in secondary and is passed only to the footer.
     */
    constructor(
        state: NoticeViewModel.UiState,
        callback: Function1<Int, Unit>,
        chrome: NoticeChrome,
        model: NoticeViewModel
    ) : this(
        caseIndex = 5,
        data = state,
        extra = chrome,
        secondary = model,
        callback = callback
    )
    private fun invoke(groupScope: LazyListScope) {
        val sites = data as List<DepartmentSite>
        val selected = extra as DepartmentSite
        val spec = secondary as SkinSpec
        val onSelect = callback as Function1<DepartmentSite, Unit>
        // Keys are null, so rows are keyed by position, and any per-row state follows the index
        // rather than the site if the list is reordered.
        groupScope.items(
            count = sites.size,
            key = null,
            contentType = DeptChipContentTypes(sites = sites),
            itemContent = DeptChipItems(
                selected = selected,
                spec = spec,
                sites = sites,
                onSelect = onSelect
            )
        )
    }
    private fun invoke2(scope: LazyListScope) {
        val state = data as DeptNoticeViewModel.FeedState
        val cb = callback as Function1<DepartmentSite, Unit>
        val spc = secondary as SkinSpec
        val st = extra as DepartmentSite
        // Rows come from state.items and one footer follows them. The footer gets only the state
        // and the skin spec, not the selection callback.
        val items = state.items
        scope.items(
            count = items.size,
            key = DeptCandyKeys(
                index = IndexedItemContent(1),
                items = items
            ),
            contentType = DeptCandyContentTypes(items = items),
            itemContent = DeptCandyItems(
                items = items,
                st = st,
                spc = spc,
                cb = cb
            )
        )
        scope.item(
            key = "footer",
            content = DeptCandyFooter(
                state = state,
                spc = spc
            )
        )
    }
    private fun invoke3(groupScope: LazyListScope) {
        // The State value is read once, so the key, content-type and row providers all share the
        // same snapshot of the custom sites.
        val customSites = (data as State<List<*>>).value
        val noticesVm = extra as NoticeDownloadsViewModel
        val spc = secondary as SkinSpec
        // In this case the Context is carried in the callback field.
        val ctx = callback as Context
        val sites = customSites
        groupScope.items(
            count = sites.size,
            key = DownloadKeys(
                index = IndexedItemContent(4),
                sites = sites
            ),
            contentType = DownloadContentTypes(sites = sites),
            itemContent = DownloadItems(
                sites = sites,
                noticesVm = noticesVm,
                spc = spc,
                ctx = ctx
            )
        )
    }
    private fun invoke4(groupScope: LazyListScope) {
        val source = data as NoticeSource
        val skin = extra as RedesignSkin
        val onSelect = callback as Function1<NoticeSource, Unit>
        val activeBySource = secondary as Map<NoticeSource, NoticeViewModel.UiState>
        // The rail always lists every NoticeSource entry in declaration order; the selected source
        // and the per-source state only affect how each row is drawn.
        val sources = NoticeSource.entries.toList()
        groupScope.items(
            count = sources.size,
            key = null,
            contentType = SourceRailKeys(sources = sources),
            itemContent = SourceRailItems(
                sources = sources,
                source = source,
                skin = skin,
                onSelect = onSelect,
                activeBySource = activeBySource
            )
        )
    }
    private fun invoke5(site: DepartmentSite) {
        val deptViewModel = data as DeptNoticeViewModel
        val scope = extra as CoroutineScope
        val noticeListScrolledToEntry = secondary as MutableState<Any?>
        val listState = callback as LazyListState
        // Steps run in order: haptic feedback, select the site, reset the scrolled-to entry to
        // null, then jump the list to the top.
        Haptics.tapLight()
        deptViewModel.selectSite(site)
        noticeListScrolledToEntry.value = null
        // scrollToItem suspends, so it runs in a launched coroutine and the selection above is
        // already made when the scroll starts.
        scope.launch { listState.scrollToItem(0) }
    }
    private fun invoke6(scope: LazyListScope) {
        val state = data as NoticeViewModel.UiState
        val cb = callback as Function1<Int, Unit>
        val st = extra as NoticeChrome
        val vm = secondary as NoticeViewModel
        val items = state.items
        // The Int callback and the chrome go to the row content, while the view model reaches only
        // the footer added below.
        scope.items(
            count = items.size,
            key = NoticeGazetteKeys(
                index = IndexedItemContent(9),
                items = items
            ),
            contentType = NoticeGazetteContentTypes(items = items),
            itemContent = NoticeGazetteItems(
                items = items,
                cb = cb,
                st = st
            )
        )
        scope.item(
            key = "footer",
            content = NoticeGazetteFooter(
                state = state,
                st = st,
                vm = vm
            )
        )
    }
}
