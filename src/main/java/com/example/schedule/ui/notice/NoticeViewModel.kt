/*
 * Holds the notice screen's state: paged notice lists for each source and a keyword search over
 * the local notice index. Browsing goes from selectSource to loadIfEmpty to fetch, which marks the
 * source busy in loadingSources and statesFlow, then writes the repository's page or error back
 * into statesFlow. Search text goes into query; the collector started in init runs runSearch
 * against indexDao and publishes the result through searchStateFlow. refreshSearchMeta runs once
 * at creation to load the index totals and start background indexing when the index is empty.
 */
package com.example.schedule.ui.notice

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.db.NoticeIndexDao
import com.example.schedule.data.db.NoticeIndexEntity
import com.example.schedule.data.notice.HnitNoticeRepository
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource
import com.example.schedule.data.notice.toLikePattern
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.work.NoticeIndexScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class NoticeViewModel @Inject constructor(
    private val repository: HnitNoticeRepository,
    private val indexDao: NoticeIndexDao,
    @ApplicationContext val context: Context,
    settingsRepo: SettingsRepository
) : ViewModel() {

    /**
     * WhileSubscribed(5000) keeps the settings flow collected for five seconds after the last
     * observer leaves, and GAZETTE is shown until the first preference value arrives.
     */
    val style: StateFlow<NoticeStyle> = settingsRepo.preferencesFlow
        .map { NoticeStyle.fromIndex(it.noticeStyle) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), NoticeStyle.GAZETTE)

    // ── 通知浏览 ────────────────────────────────────────
    private val _sourceFlow = MutableStateFlow(NoticeSource.entries.first())
    val sourceFlow: StateFlow<NoticeSource> = _sourceFlow.asStateFlow()

    /**
     * Every source gets an entry up front, so observers never see a missing key.
     */
    private val _statesFlow = MutableStateFlow(
        NoticeSource.entries.associateWith { UiState() }
    )
    val statesFlow: StateFlow<Map<NoticeSource, UiState>> = _statesFlow.asStateFlow()

    /**
     * This records sources with a request in flight, separately from UiState, so repeated calls
     * cannot start a second request for the same source.
     */
    private val loadingSources = mutableSetOf<NoticeSource>()

    // ── 搜索 ──────────────────────────
    /** 一次搜索结果展示快照 */
    data class SearchUiState(
        val query: String = "",
        val terms: List<String> = emptyList(),
        val results: List<NoticeIndexEntity> = emptyList(),
        /** 「最近入库」 */
        val recent: List<NoticeIndexEntity> = emptyList(),
        val searching: Boolean = false,
        val total: Int = 0,
        val lastIndexedAt: Long? = null
    ) {
        val hasTerms: Boolean get() = terms.isNotEmpty()
    }

    private val _searchState = MutableStateFlow(SearchUiState())
    val searchStateFlow: StateFlow<SearchUiState> = _searchState.asStateFlow()

    /** 输入框原文（空格分词由 ViewModel 拆解） */
    private val query = MutableStateFlow("")

    init {
        // The browsing tab starts on IMPORTANT, not on the first entry set in _sourceFlow.
        selectSource(NoticeSource.IMPORTANT)
        viewModelScope.launch {
            // collectLatest cancels an unfinished runSearch when newer text arrives, so only the
            // latest query's hits are published.
            query
                .collectLatest { runSearch(it) }
        }
        refreshSearchMeta()
    }

    private val pages = mutableMapOf<NoticeSource, String?>()

    /** 各栏目列表的滚动位置（首个可见项序号与偏移），切回栏目时恢复。 */
    internal val scrollPositions = mutableMapOf<NoticeSource, Pair<Int, Int>>()

    fun savedScroll(source: NoticeSource): Pair<Int, Int> = scrollPositions[source] ?: (0 to 0)

    fun saveScroll(source: NoticeSource, index: Int, offset: Int) {
        scrollPositions[source] = index to offset
    }

    /** 执行本地索引检索；空查询仅刷新「最近入库」区 */
    private suspend fun runSearch(raw: String) {
        // The text is split on spaces, tabs, newlines and Chinese or Latin separators, and at most
        // three distinct terms are kept. For example, "考试 安排，考试" becomes ["考试", "安排"].
        val terms = raw.split(' ', '　', '\t', '\n', ',', '，', '、')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
            .take(3)
        // Blank input clears the terms and results and shows the recent-entries list instead.
        if (terms.isEmpty()) {
            _searchState.update { it.copy(query = raw, terms = emptyList(), results = emptyList(), searching = false) }
            loadRecent()
            return
        }
        _searchState.update { it.copy(query = raw, terms = terms, searching = true) }
        val hits = withContext(Dispatchers.IO) {
            // The DAO always receives three slots; slots without a term get an empty string and
            // its pattern.
            indexDao.search(
                terms.getOrElse(0) { "" }, toLikePattern(terms.getOrElse(0) { "" }),
                terms.getOrElse(1) { "" }, toLikePattern(terms.getOrElse(1) { "" }),
                terms.getOrElse(2) { "" }, toLikePattern(terms.getOrElse(2) { "" }),
                MAX_SEARCH_RESULTS
            )
        }
        _searchState.update { it.copy(results = hits, searching = false) }
    }

    fun selectSource(source: NoticeSource) {
        _sourceFlow.value = source
        loadIfEmpty(source)
    }

    fun loadIfEmpty(source: NoticeSource) {
        val state = stateOf(source)
        // A fetch starts only when the list is empty and no load is showing or in flight, so
        // switching back to a loaded tab does not refetch it.
        if (state.items.isEmpty() && !state.loading && source !in loadingSources) {
            fetch(source, loadMore = false)
        }
    }

    fun fetch(source: NoticeSource, loadMore: Boolean) {
        if (source in loadingSources) return
        val current = stateOf(source)
        // When loadMore is set, this check guarantees that nextPageUrl is non-null before the !!
        // that follows.
        if (loadMore && !current.hasNextPage) return
        val url = if (loadMore) current.nextPageUrl!! else source.url

        loadingSources.add(source)
        // Adding a pair to the map replaces this source's entry. A first load sets loading, while
        // a next-page load sets loadingMore instead.
        _statesFlow.value = _statesFlow.value + (source to current.copy(
            loading = !loadMore,
            loadingMore = loadMore,
            error = null
        ))

        // Both outcomes build on the current snapshot taken before the request, merging the new
        // page's items with the items already held on success.
        viewModelScope.launch {
            repository.fetchPage(source, url)
                .onSuccess { page ->
                    _statesFlow.value = _statesFlow.value + (source to current.copy(
                        loading = false,
                        items = if (loadMore) current.items + page.items else page.items,
                        nextPageUrl = page.nextPageUrl,
                        loadingMore = false,
                        error = null
                    ))
                }
                .onFailure { e ->
                    _statesFlow.value = _statesFlow.value + (source to current.copy(
                        loading = false,
                        error = if (loadMore) "加载更多失败：${e.message ?: "网络异常"}"
                        else "加载失败：${e.message ?: "网络异常"}",
                        loadingMore = false
                    ))
                }
            // The busy mark is removed after either outcome, so a later fetch can run again.
            loadingSources.remove(source)
        }
    }

    fun fetchCurrent() = fetch(_sourceFlow.value, loadMore = false)

    /** 当前栏目加载下一页。 */
    fun loadMore() = fetch(_sourceFlow.value, loadMore = true)

    /** 拉取全部来源的通知列表 */
    fun fetchAll() {
        // A source whose request is still running is skipped by the guard at the top of fetch.
        NoticeSource.entries.forEach { fetch(it, loadMore = false) }
    }

    /** 刷新索引总数、上次入库时间，并在空库时确保后台预建 */
    fun refreshSearchMeta() {
        viewModelScope.launch {
            val total = withContext(Dispatchers.IO) { indexDao.count() }
            val last = withContext(Dispatchers.IO) { indexDao.lastIndexedAt() }
            _searchState.update { it.copy(total = total, lastIndexedAt = last) }
            // An empty index triggers a non-forced background build.
            if (total == 0) {
                NoticeIndexScheduler.scheduleNoticeIndex(context, force = false)
            }
            // 搜索框空白时展示「最近入库」
            if (!_searchState.value.hasTerms) loadRecent()
        }
    }

    /** 空搜索：列出最近入库的通知 */
    private suspend fun loadRecent() {
        // This fetches the 40 newest indexed notices.
        val recent = withContext(Dispatchers.IO) { indexDao.recent(40) }
        _searchState.update { it.copy(recent = recent) }
    }

    /**
     * 更新输入框原文，并触发分词检索本地索引。
     */
    fun search(q: String) {
        // The displayed text updates at once, before the collector handles the new query.
        _searchState.update { it.copy(query = q) }
        query.value = q
    }

    /**
     * This falls back to an empty UiState if a source has no entry.
     */
    private fun stateOf(source: NoticeSource): UiState = _statesFlow.value[source] ?: UiState()

    data class UiState(
        val loading: Boolean = false,
        val items: List<NoticeListItem> = emptyList(),
        val nextPageUrl: String? = null,
        val loadingMore: Boolean = false,
        val error: String? = null
    ) {
        val hasNextPage: Boolean get() = nextPageUrl != null
    }

    companion object {
        /**
         * This caps the number of rows a single search returns from the index.
         */
        private const val MAX_SEARCH_RESULTS = 200
    }
}
