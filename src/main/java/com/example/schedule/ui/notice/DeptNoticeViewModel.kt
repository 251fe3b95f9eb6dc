/*
 * Keeps the notice screen's chosen department site and tab, plus one FeedState per tab keyed by
 * the feed URL, and exposes all of them as StateFlows. Selecting a site or tab goes through
 * ensureLoaded, which calls fetch only when that tab has nothing loaded yet. fetch first writes a
 * loading state, then runs the repository call in viewModelScope and replaces the tab's entry on
 * success or failure. The fetching set is touched only on the main thread and blocks a second
 * request for a URL while one is still running.
 */
package com.example.schedule.ui.notice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.DepartmentSites
import com.example.schedule.data.notice.DeptFeed
import com.example.schedule.data.notice.HnitNoticeRepository
import com.example.schedule.data.settings.SettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DeptNoticeViewModel @Inject constructor(
    private val repository: HnitNoticeRepository,
    settingsRepo: SettingsRepository,
) : ViewModel() {

    /** 当前通知栏样式（读自设置） */
    val noticeStyle: StateFlow<NoticeStyle> = settingsRepo.preferencesFlow
        .map { NoticeStyle.fromIndex(it.noticeStyle) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), NoticeStyle.GAZETTE)

    /** 全部院系站点列表。 */
    val sites: List<DepartmentSite> = DepartmentSites

    /** 当前选中站点 / tab */
    private val _site = MutableStateFlow(sites.first())
    val site: StateFlow<DepartmentSite> = _site.asStateFlow()

    private val _selectedFeed = MutableStateFlow(sites.first().feeds.first())
    val selectedFeed: StateFlow<DeptFeed> = _selectedFeed.asStateFlow()

    /** 各 tab 的状态，按 feed 地址索引。 */
    private val feedStates = MutableStateFlow<Map<String, FeedState>>(emptyMap())
    val states: StateFlow<Map<String, FeedState>> = feedStates.asStateFlow()

    /** 正在拉取的 feed 地址，防止重复请求。 */
    private val fetching = LinkedHashSet<String>()

    /**
     * _site already holds the first site here, so selectSite only loads that site's first tab;
     * feedStates and fetching are declared above so they exist by then.
     */
    init {
        // 选中第一个站点并加载其第一个 tab
        selectSite(sites.first())
    }

    /** 仅在某 tab 尚无条目且未在加载时拉取；仅网页的 tab 只标记状态。 */
    fun ensureLoaded(feed: DeptFeed) {
        if (feed.webOnly) {
            if (!stateOf(feed).webOnly) {
                // Web-only tabs are never fetched; they get a marker state, written only once.
                feedStates.value = feedStates.value + (feed.url to FeedState(webOnly = true))
            }
            return
        }
        val cur = stateOf(feed)
        // A tab that failed with no items is fetched again the next time it is selected.
        if (cur.items.isEmpty() && !cur.loading && feed.url !in fetching) fetch(feed, loadMore = false)
    }

    fun fetch(feed: DeptFeed, loadMore: Boolean) {
        if (feed.webOnly) return
        val key = feed.url
        if (key in fetching) return
        val cur = stateOf(feed)
        // Load-more needs a stored next-page URL, which is why the !! below cannot fail.
        if (loadMore && !cur.hasNextPage) return

        val targetUrl = if (loadMore) cur.nextPageUrl!! else feed.url
        // The key is marked before launching, so a repeated call returns at the key check until
        // the coroutine clears it.
        fetching += key
        feedStates.value = feedStates.value + (key to cur.copy(
            loading = !loadMore, loadingMore = loadMore, error = null
        ))
        viewModelScope.launch {
            val result = repository.fetchDeptPage(targetUrl)
            // The new state is built from cur, the snapshot taken before the launch: load-more
            // appends, e.g. 20 items plus 20 gives 40, while a first load replaces the list.
            result.onSuccess { page ->
                val newItems = if (loadMore) cur.items + page.items else page.items
                feedStates.value = feedStates.value + (key to cur.copy(
                    loading = false,
                    items = newItems,
                    nextPageUrl = page.nextPageUrl,
                    loadingMore = false,
                ))
            }
            result.onFailure { t ->
                val msg = if (loadMore) "加载更多失败" else "加载失败"
                // Earlier items stay; only the flags and the error text change.
                feedStates.value = feedStates.value + (key to cur.copy(
                    loading = false,
                    loadingMore = false,
                    error = "$msg：${t.message ?: "网络异常"}",
                ))
            }
            // Cleared after either outcome so this feed can be requested again.
            fetching -= key
        }
    }

    fun refresh() {
        val feed = _selectedFeed.value
        // Always reloads the first page of the current tab, replacing its items.
        fetch(feed, loadMore = false)
    }

    /** 当前 tab 加载下一页。 */
    fun loadMore() = fetch(_selectedFeed.value, loadMore = true)

    fun selectSite(site: DepartmentSite) {
        // Picking the current site again keeps the chosen tab; a different site resets to its
        // first tab.
        if (_site.value != site) {
            _site.value = site
            _selectedFeed.value = site.feeds.first()
        }
        ensureLoaded(_selectedFeed.value)
    }

    fun selectFeed(feed: DeptFeed) {
        _selectedFeed.value = feed
        ensureLoaded(feed)
    }

    /**
     * Unknown feeds get a default empty state, which is not stored in the map.
     */
    fun stateOf(feed: DeptFeed): FeedState =
        states.value[feed.url] ?: FeedState()

    /**
     * 单个 tab 的状态：加载中 / 条目 / 下一页地址 / 是否正在加载更多 / 错误信息 / 是否仅网页。
     */
    data class FeedState(
        val loading: Boolean = false,
        val items: List<com.example.schedule.data.notice.NoticeListItem> = emptyList(),
        val nextPageUrl: String? = null,
        val loadingMore: Boolean = false,
        val error: String? = null,
        val webOnly: Boolean = false,
    ) {
        val hasNextPage: Boolean get() = nextPageUrl != null
    }
}
