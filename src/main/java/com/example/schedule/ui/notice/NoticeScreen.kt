/*
 * Renders the notice page: a root switch shows either a notice list (one of three classic styles, or
 * the redesigned list for styles 3-11) or one of two full-screen overlays. The classic styles use the same NoticeViewModel in the same
 * way. Each one reads the current source and that source's UiState, keeps a LazyListState per
 * source, and installs shared effects for paging, refresh sync, scroll memory and a back gate for
 * the department tab. The overlay index and the tab index are saveable Ints. The bottom bar is
 * hidden through the shared NavBarVisibility.hidden flag, which both overlays and scrolling write.
 * Scroll positions go both ways: savedScroll restores them when a source is chosen, and saveScroll
 * records each change.
 */
package com.example.schedule.ui.notice

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource
import com.example.schedule.ui.components.NavBarVisibility
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.verticalScrollBarLazy
import com.example.schedule.ui.theme.LocalSkinSpec
import com.example.schedule.ui.theme.isBackgroundDark

/**
 * 公告页入口：0 = 列表（按公告风格分发），其余值为叠加层（搜索 / 下载历史）。
 */
@Composable
fun NoticeScreen(navController: NavController, viewModel: NoticeViewModel = hiltViewModel()) {
    val noticeStyle by viewModel.style.collectAsStateWithLifecycle()
    // Overlay 0 is the list and 1 is search; any other value shows downloads, and only 2 is ever
    // assigned. rememberSaveable keeps the open overlay across configuration changes.
    var overlay by rememberSaveable { mutableIntStateOf(0) }

    // Keyed on overlay, so the bottom bar is hidden while any overlay is open and shown again when
    // it returns to 0.
    LaunchedEffect(overlay) {
        NavBarVisibility.hidden = overlay != 0
    }
    // Back is intercepted only while an overlay is open; on the list it falls through to the
    // navigation stack.
    BackHandler(enabled = overlay != 0) { overlay = 0 }

    // Crossfades on the Int key. Branches read the lambda's target, not overlay, so content that
    // is fading out keeps drawing its own page.
    AnimatedContent(
        targetState = overlay,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "noticeOverlay",
    ) { target ->
        when (target) {
            // The style comes from the collected flow, so a style change swaps the whole list
            // screen at the next recomposition.
            0 -> when (noticeStyle) {
                NoticeStyle.CANDY -> CandyNoticeScreen(
                    viewModel = viewModel,
                    navController = navController,
                    onSearch = { overlay = 1 },
                    onDownloads = { overlay = 2 },
                )
                NoticeStyle.DAWN -> DawnNoticeScreen(
                    viewModel = viewModel,
                    navController = navController,
                    onSearch = { overlay = 1 },
                    onDownloads = { overlay = 2 },
                )
                NoticeStyle.GAZETTE -> GazetteNoticeScreen(
                    viewModel = viewModel,
                    navController = navController,
                    onSearch = { overlay = 1 },
                    onDownloads = { overlay = 2 },
                )
                // Styles 3 to 11 get the redesigned list.
                else -> NoticeRedesignScreen(
                    noticeStyle = noticeStyle,
                    viewModel = viewModel,
                    navController = navController,
                    onExpandSearch = { overlay = 1 },
                    onExpandDownloads = { overlay = 2 },
                )
            }
            1 -> NoticeSearchScreen(viewModel = viewModel, style = noticeStyle, navController = navController, onBack = { overlay = 0 })
            else -> NoticeDownloadsScreen(onBack = { overlay = 0 })
        }
    }
}

/**
 * Candy style with a two-line header, an action group, section tabs, a lazy source strip and the
 * list body. It takes its colours from the skin spec rather than from a NoticeChrome.
 */
@Composable
fun CandyNoticeScreen(
    viewModel: NoticeViewModel,
    navController: NavController,
    onSearch: () -> Unit,
    onDownloads: () -> Unit,
) {
    val spec = LocalSkinSpec.current
    val currentSource by viewModel.sourceFlow.collectAsStateWithLifecycle()
    // A source with no entry in the map yet renders from a default UiState, so the body always has
    // a state to branch on.
    val state = viewModel.statesFlow.collectAsStateWithLifecycle().value[currentSource]
        ?: NoticeViewModel.UiState()
    // Keyed per source, so switching source gives a list state that starts from that source's
    // saved position.
    val listState = rememberNoticeListState(viewModel, currentSource)
    val onOpen = rememberNoticeOpener(navController, currentSource)
    // Tab 0 shows the campus sources and tab 1 the department section. It is saveable so the
    // chosen tab survives recreation.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    val deptViewModel: DeptNoticeViewModel = hiltViewModel()
    val feeds by deptViewModel.states.collectAsStateWithLifecycle()
    val currentFeed by deptViewModel.selectedFeed.collectAsStateWithLifecycle()
    val feedState = feeds[currentFeed.url]
    // The refresh state is created first because the sync, the indicator and the pull modifier all
    // share this one instance.
    val refreshState = rememberNoticeRefreshState()
    NoticeRefreshSyncEffect(refreshState, state.loading, state.error)
    // The auto-load effect and the scroll memory both observe the same listState that the
    // LazyColumn below is given.
    NoticeAutoLoadEffect(viewModel, listState, state)
    val navBarConnection = rememberNavBarAutoHideConnection()
    NoticeScrollMemoryEffect(viewModel, currentSource, listState)
    // While tab is 1, back returns to the campus tab instead of leaving the screen.
    NoticeDeptBackGate(tab, listState, onBackToCampus = { tab = 0 })

    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 18.dp, top = 10.dp, end = 10.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "公告",
                    color = spec.textPrimary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    text = "湖南工学院 · 五栏聚合 + 院系动态",
                    color = spec.textSecondary,
                    fontSize = 10.5.sp,
                )
            }
            NoticeActionGroup(
                tint = spec.textSecondary,
                accent = spec.primary,
                background = Color.White.copy(alpha = if (isBackgroundDark()) 0.1f else 0.62f),
                border = spec.textSecondary,
                refreshing = state.loading,
                onSearch = onSearch,
                onDownloads = onDownloads,
                onRefresh = { viewModel.fetchCurrent() },
            )
        }
        val style = NoticeStyle.CANDY
        NoticeCategoryTabs(style, tab, onSelect = { tab = it })
        // Only tab 0 composes the source strip, refresh indicator and list; otherwise the
        // department section fills the rest of the column.
        if (tab == 0) {
            LazyRow(
                modifier = Modifier.padding(top = 10.dp, bottom = 4.dp),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The order of NoticeSource.entries sets the strip order and is also the order
                // adjacentNoticeSource walks when swiping.
                items(NoticeSource.entries) { source ->
                    NoticeTabLabel(
                        text = source.label,
                        selected = source == currentSource,
                        selectedColor = spec.primary,
                        color = spec.textSecondary,
                        serif = false,
                        fontSize = 13.sp,
                        onClick = { viewModel.selectSource(source) },
                    )
                }
            }
            NoticeRefreshIndicator(refreshState)
            CandyNoticeBody(
                viewModel = viewModel,
                source = currentSource,
                state = state,
                listState = listState,
                onOpen = onOpen,
                refreshState = refreshState,
                nestedScrollConnection = navBarConnection,
            )
        } else {
            DeptNoticeSection(style, deptViewModel, navController)
        }
    }
}

/**
 * The ColumnScope receiver lets each branch use weight(1f) to take the height left under the
 * header.
 */
@Composable
fun ColumnScope.CandyNoticeBody(
    viewModel: NoticeViewModel,
    source: NoticeSource,
    state: NoticeViewModel.UiState,
    listState: LazyListState,
    onOpen: (NoticeListItem) -> Unit,
    refreshState: NoticeRefreshState,
    nestedScrollConnection: NestedScrollConnection,
) {
    val spec = LocalSkinSpec.current
    // The full-page loading text appears only when nothing is loaded yet. When items exist,
    // reloads show through the refresh indicator and the list stays visible.
    if (state.loading && state.items.isEmpty()) {
        Box(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = "加载中…", color = spec.textSecondary, fontSize = 13.sp)
        }
    } else if (state.error != null && state.items.isEmpty()) {
        // The error page is used only with an empty list. If items exist, the same error shows in
        // the footer instead.
        NoticeErrorState(error = state.error, onRetry = { viewModel.fetchCurrent() })
    } else {
        // Besides vertical scrolling, the list takes horizontal swipes to change source and pull
        // gestures to refresh. Its nested scroll events also drive the bottom bar.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .nestedScroll(nestedScrollConnection)
                .overscrollBounce()
                .verticalScrollBarLazy(listState, Color(0xFF8E8E93).copy(alpha = 0.42f))
                // 左右滑切换相邻栏目
                .noticeSwipeSwitch(
                    onSwipePrev = { viewModel.selectSource(adjacentNoticeSource(source, -1)) },
                    onSwipeNext = { viewModel.selectSource(adjacentNoticeSource(source, 1)) },
                )
                .noticeEdgeRefresh(refreshState, !state.hasNextPage) { viewModel.fetchCurrent() },
            state = listState,
            contentPadding = PaddingValues(14.dp, 6.dp, 14.dp, 16.dp),
            verticalArrangement = Arrangement.spacedBy(9.dp),
        ) {
            // Items are keyed by url, so urls must be unique within one source's list; LazyColumn
            // rejects duplicate keys.
            items(state.items.size, key = { state.items[it].url }, itemContent = CandyNoticeItemContent(state.items, onOpen, spec, source))
            // The footer is always the last item, so it is what NoticeAutoLoadEffect watches to
            // detect the end of the list.
            item(key = "footer") {
                // Retry here calls loadMore rather than refresh, so items already loaded are kept
                // while the next page is requested again.
                NoticeFooter(state = state, onRetry = { viewModel.loadMore() })
            }
        }
    }
}

/**
 * Dawn style. The header and tabs share one padded column on the chrome page background, and the
 * list lives in a Row that carries the overscroll bounce.
 */
@Composable
fun DawnNoticeScreen(
    viewModel: NoticeViewModel,
    navController: NavController,
    onSearch: () -> Unit,
    onDownloads: () -> Unit,
) {
    val style = NoticeStyle.DAWN
    // chrome provides the page, ink, accent, card and line colours for this style. Candy, by
    // contrast, reads the skin spec directly.
    val chrome = style.noticeChrome()
    val currentSourceState = viewModel.sourceFlow.collectAsStateWithLifecycle()
    val currentSource by currentSourceState
    val state = viewModel.statesFlow.collectAsStateWithLifecycle().value[currentSource]
        ?: NoticeViewModel.UiState()
    val listState = rememberNoticeListState(viewModel, currentSource)
    val onOpen = rememberNoticeOpener(navController, currentSource)
    var tab by rememberSaveable { mutableIntStateOf(0) }
    val deptViewModel: DeptNoticeViewModel = hiltViewModel()
    val feeds by deptViewModel.states.collectAsStateWithLifecycle()
    val currentFeed by deptViewModel.selectedFeed.collectAsStateWithLifecycle()
    val feedState = feeds[currentFeed.url]
    val refreshState = rememberNoticeRefreshState()
    NoticeRefreshSyncEffect(refreshState, state.loading, state.error)
    NoticeAutoLoadEffect(viewModel, listState, state)
    rememberNavBarAutoHideConnection()
    NoticeScrollMemoryEffect(viewModel, currentSource, listState)
    NoticeDeptBackGate(tab, listState, onBackToCampus = { tab = 0 })

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(chrome.pageBg),
    ) {
        Column(modifier = Modifier.padding(start = 18.dp, top = 12.dp, end = 16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "湖工晨读",
                    modifier = Modifier.weight(1f),
                    color = chrome.ink,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Serif,
                    letterSpacing = 2.sp,
                )
                NoticeActionGroup(
                    tint = chrome.sub,
                    accent = chrome.accent,
                    background = chrome.surface,
                    border = chrome.line,
                    refreshing = state.loading,
                    onSearch = onSearch,
                    onDownloads = onDownloads,
                    onRefresh = { viewModel.fetchCurrent() },
                )
            }
            NoticeCategoryTabs(style, tab, onSelect = { tab = it })
            if (tab == 0) {
                LazyRow(
                    contentPadding = PaddingValues(top = 12.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(NoticeSource.entries) { source ->
                        NoticeTabLabel(
                            text = source.label,
                            selected = source == currentSource,
                            selectedColor = chrome.accent,
                            color = chrome.sub,
                            serif = false,
                            fontSize = 13.sp,
                            onClick = { viewModel.selectSource(source) },
                        )
                    }
                }
            }
        }
        // The refresh indicator sits between the header and the content, and only on the campus
        // tab.
        if (tab == 0) {
            NoticeRefreshIndicator(refreshState, chrome = chrome)
        }
        if (tab == 1) {
            DeptNoticeSection(style, deptViewModel, navController)
        } else {
            // Same three-way choice as the Candy body: loading with no items, error with no items,
            // otherwise the list.
            if (state.loading && state.items.isEmpty()) {
                Box(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = "加载中…", color = chrome.sub, fontSize = 13.sp)
                }
            } else if (state.error != null && state.items.isEmpty()) {
                NoticeErrorState(error = state.error, chrome = chrome, onRetry = { viewModel.fetchCurrent() })
            } else {
                // The Row fills the remaining height and holds the bounce, so the list itself is
                // given only the scroll bar, swipe and pull modifiers.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .overscrollBounce(),
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .verticalScrollBarLazy(listState, Color(0xFF8E8E93).copy(alpha = 0.42f))
                            .noticeSwipeSwitch(
                                onSwipePrev = { viewModel.selectSource(adjacentNoticeSource(currentSource, -1)) },
                                onSwipeNext = { viewModel.selectSource(adjacentNoticeSource(currentSource, 1)) },
                            )
                            .noticeEdgeRefresh(refreshState, !state.hasNextPage) { viewModel.fetchCurrent() },
                        state = listState,
                        contentPadding = PaddingValues(18.dp, 12.dp, 18.dp, 16.dp),
                    ) {
                        // Each notice is a row on a timeline; the last row has no connector.
                        items(
                            state.items.size,
                            key = { state.items[it].url },
                            itemContent = DawnNoticeItemContent(state.items, onOpen, chrome, state.items, currentSourceState),
                        )
                        item(key = "footer") {
                            NoticeFooter(state = state, chrome = chrome, onRetry = { viewModel.loadMore() })
                        }
                    }
                }
            }
        }
    }
}

/**
 * Gazette style. It has a serif masthead with a double rule, and its source labels sit in a plain
 * scrolling Row rather than a LazyRow, with a one-pixel line beneath them.
 */
@Composable
fun GazetteNoticeScreen(
    viewModel: NoticeViewModel,
    navController: NavController,
    onSearch: () -> Unit,
    onDownloads: () -> Unit,
) {
    val style = NoticeStyle.GAZETTE
    val chrome = style.noticeChrome()
    val currentSource by viewModel.sourceFlow.collectAsStateWithLifecycle()
    val state = viewModel.statesFlow.collectAsStateWithLifecycle().value[currentSource]
        ?: NoticeViewModel.UiState()
    val listState = rememberNoticeListState(viewModel, currentSource)
    // Horizontal scroll for the source labels. It is plain remember, so it resets if the screen
    // leaves composition.
    val tabScrollState = rememberScrollState()
    val onOpen = rememberNoticeOpener(navController, currentSource)
    var tab by rememberSaveable { mutableIntStateOf(0) }
    val deptViewModel: DeptNoticeViewModel = hiltViewModel()
    val feeds by deptViewModel.states.collectAsStateWithLifecycle()
    val currentFeed by deptViewModel.selectedFeed.collectAsStateWithLifecycle()
    val feedState = feeds[currentFeed.url]
    val refreshState = rememberNoticeRefreshState()
    NoticeRefreshSyncEffect(refreshState, state.loading, state.error)
    NoticeAutoLoadEffect(viewModel, listState, state)
    val navBarConnection = rememberNavBarAutoHideConnection()
    NoticeScrollMemoryEffect(viewModel, currentSource, listState)
    NoticeDeptBackGate(tab, listState, onBackToCampus = { tab = 0 })

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(chrome.pageBg),
    ) {
        Column(modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "公告栏",
                    modifier = Modifier.weight(1f),
                    color = chrome.ink,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Serif,
                    letterSpacing = 4.sp,
                )
                NoticeActionGroup(
                    tint = chrome.sub,
                    accent = chrome.accent,
                    background = chrome.surface,
                    border = chrome.line,
                    refreshing = state.loading,
                    onSearch = onSearch,
                    onDownloads = onDownloads,
                    onRefresh = { viewModel.fetchCurrent() },
                )
            }
            // 报头下的粗细双线
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 9.dp)
                    .height(6.dp)
                    .background(
                        Brush.verticalGradient(
                            0f to chrome.accent,
                            0.55f to chrome.accent,
                            0.55f to Color.Transparent,
                            1f to chrome.accent,
                        ),
                    ),
            )
            // The section tabs sit directly below the double rule and above the source labels.
            NoticeCategoryTabs(style, tab, onSelect = { tab = it })
            if (tab == 0) {
                Column(modifier = Modifier.padding(top = 11.dp)) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(tabScrollState),
                        horizontalArrangement = Arrangement.spacedBy(18.dp),
                    ) {
                        // A plain loop composes every label at once; the horizontalScroll above
                        // lets the row run wider than the screen.
                        for (source in NoticeSource.entries) {
                            NoticeTabLabel(
                                text = source.label,
                                selected = source == currentSource,
                                selectedColor = chrome.accent,
                                color = chrome.sub,
                                serif = true,
                                fontSize = 14.sp,
                                onClick = { viewModel.selectSource(source) },
                            )
                        }
                    }
                    // A 1dp line in chrome.line under the labels; the selected label's underline
                    // is drawn just above it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(chrome.line),
                    )
                }
            }
        }
        if (tab == 0) {
            NoticeRefreshIndicator(refreshState, chrome = chrome)
        }
        if (tab == 1) {
            // The department section is given GAZETTE directly, which equals the local style
            // value.
            DeptNoticeSection(NoticeStyle.GAZETTE, deptViewModel, navController)
        } else {
            if (state.loading && state.items.isEmpty()) {
                Box(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = "加载中…", color = chrome.sub, fontSize = 13.sp)
                }
            } else if (state.error != null && state.items.isEmpty()) {
                NoticeErrorState(error = state.error, chrome = chrome, onRetry = { viewModel.fetchCurrent() })
            } else {
                // Unlike Dawn, this list attaches the bottom-bar connection and puts the bounce on
                // the list itself.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .nestedScroll(navBarConnection)
                        .overscrollBounce()
                        .verticalScrollBarLazy(listState, Color(0xFF8E8E93).copy(alpha = 0.42f))
                        .noticeSwipeSwitch(
                            onSwipePrev = { viewModel.selectSource(adjacentNoticeSource(currentSource, -1)) },
                            onSwipeNext = { viewModel.selectSource(adjacentNoticeSource(currentSource, 1)) },
                        )
                        .noticeEdgeRefresh(refreshState, !state.hasNextPage) { viewModel.fetchCurrent() },
                    state = listState,
                    contentPadding = PaddingValues(20.dp, 2.dp, 20.dp, 2.dp),
                ) {
                    // Rows are keyed by url, like the Candy list, with no separate head item.
                    items(state.items.size, key = { state.items[it].url }, itemContent = GazetteNoticeItemContent(state.items, onOpen, chrome))
                    item(key = "footer") {
                        NoticeFooter(state = state, chrome = chrome, onRetry = { viewModel.loadMore() })
                    }
                }
            }
        }
    }
}

/** 搜索 / 下载历史 / 刷新 三连按钮组。 */
@Composable
fun NoticeActionGroup(
    tint: Color,
    accent: Color,
    background: Color,
    border: Color,
    refreshing: Boolean,
    onSearch: () -> Unit,
    onDownloads: () -> Unit,
    onRefresh: () -> Unit,
) {
    // The same shape is used for clip and border, so the background and outline share their
    // rounded corners.
    val shape = RoundedCornerShape(12.dp)
    Row(
        modifier = Modifier
            .height(34.dp)
            .clip(shape)
            .background(background)
            .border(0.75.dp, border.copy(alpha = 0.42f), shape),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NoticeGroupButton(Icons.Outlined.Search, "搜索公告", tint, accent, onSearch)
        // A divider 0.75dp wide and 15dp tall, drawn in the border colour at the same 0.42 alpha
        // as the outline.
        Box(
            modifier = Modifier
                .width(0.75.dp)
                .height(15.dp)
                .background(border.copy(alpha = 0.42f)),
        )
        NoticeGroupButton(Icons.Outlined.FileDownload, "下载历史", tint, accent, onDownloads)
        Box(
            modifier = Modifier
                .width(0.75.dp)
                .height(15.dp)
                .background(border.copy(alpha = 0.42f)),
        )
        NoticeGroupButton(Icons.Outlined.Refresh, "刷新", tint, accent, onRefresh, spinning = refreshing)
    }
}

/** 列表滚到末尾时自动加载下一页。 */
@Composable
fun NoticeAutoLoadEffect(viewModel: NoticeViewModel, listState: LazyListState, state: NoticeViewModel.UiState) {
    // Wrapping derivedStateOf in remember means layout passes only recompute the flag, and readers
    // recompose only when it flips. For 21 laid-out entries (20 items plus the footer), it becomes
    // true once index 20 is visible.
    val nearEnd = remember(listState) {
        derivedStateOf {
            val info = listState.layoutInfo
            // With nothing visible, last falls back to 0. The totalItemsCount > 0 check keeps an
            // empty list from counting as at the end, since 0 >= -1 would be true.
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: 0
            info.totalItemsCount > 0 && last >= info.totalItemsCount - 1
        }
    }
    // Re-run when the end is reached or paging state changes. When a page finishes, loadingMore
    // returns to false; if the footer is still visible, the next page is requested without any
    // scrolling.
    LaunchedEffect(nearEnd.value, state.hasNextPage, state.loadingMore) {
        // A pending error stops automatic paging; the footer's retry calls loadMore explicitly.
        if (nearEnd.value && state.hasNextPage && !state.loadingMore && state.error == null) {
            viewModel.loadMore()
        }
    }
}

/** 院系页（tab == 1）时拦截返回键，回到校园公告页。 */
@Composable
fun NoticeDeptBackGate(tab: Int, listState: LazyListState, onBackToCampus: () -> Unit) {
    // The flag records that the switch to tab 0 came from back, so a tap on the campus tab does
    // not reset the list position.
    var backHandled by remember { mutableStateOf(false) }
    BackHandler(enabled = tab == 1) {
        backHandled = true
        onBackToCampus()
    }
    // Runs after the tab has actually returned to 0. It then scrolls the campus list to the top
    // and clears the flag so the next back starts fresh.
    LaunchedEffect(tab, backHandled) {
        if (backHandled && tab == 0) {
            listState.scrollToItem(0)
            backHandled = false
        }
    }
}

/**
 * A null chrome means the Candy style, which takes its text and accent colours from the skin spec.
 */
@Composable
fun NoticeErrorState(error: String, chrome: NoticeChrome? = null, onRetry: () -> Unit) {
    val spec = LocalSkinSpec.current
    val textColor = if (chrome != null) chrome.sub else spec.textSecondary
    val accent = if (chrome != null) chrome.accent else spec.primary
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 40.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The error text is followed by a rounded, clickable "点此重试" label. Its padding is applied
        // after clickable, so the padded area also receives taps.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = error, color = textColor, fontSize = 13.sp)
            Spacer(Modifier.height(12.dp))
            Text(
                text = "点此重试",
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .clickable { onRetry() }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = accent,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/**
 * Footer text follows a priority order: loading more, then an error, then no more pages, then the
 * prompt that more can load.
 */
@Composable
fun NoticeFooter(state: NoticeViewModel.UiState, chrome: NoticeChrome? = null, onRetry: () -> Unit) {
    val spec = LocalSkinSpec.current
    val textColor = if (chrome != null) chrome.sub else spec.textSecondary
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // loadingMore is checked first, so an older error is not shown while a new page request is
        // running.
        if (state.loadingMore) {
            Text(text = "加载中…", color = textColor, fontSize = 11.5.sp)
        } else {
            val error = state.error
            if (error != null) {
                // The error text is shown with a fixed " · 上滑重试" suffix appended.
                Text(
                    text = error + " · 上滑重试",
                    modifier = Modifier.clickable { onRetry() },
                    color = textColor,
                    fontSize = 11.5.sp,
                )
            } else if (!state.hasNextPage) {
                Text(text = "— 已加载全部 —", color = textColor, fontSize = 11.5.sp)
            } else {
                Text(text = "上滑加载更多", color = textColor, fontSize = 11.5.sp)
            }
        }
    }
}

/**
 * A segment of the action group: 36dp wide and as tall as the group. Pressing it animates both its
 * fill and its icon tint toward the accent.
 */
@Composable
fun NoticeGroupButton(
    icon: ImageVector,
    contentDescription: String,
    tint: Color,
    accent: Color,
    onClick: () -> Unit,
    spinning: Boolean = false,
) {
    // One interaction source feeds both the clickable and the pressed state. With indication set
    // to null, these colour animations replace the default ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // A 130ms tween toward 16% accent while pressed, and back to transparent on release.
    val background by animateColorAsState(
        targetValue = if (pressed) accent.copy(alpha = 0.16f) else Color.Transparent,
        animationSpec = tween(130),
        label = "groupPress",
    )
    val iconTint by animateColorAsState(
        targetValue = if (pressed) accent else tint,
        animationSpec = tween(130),
        label = "groupTint",
    )
    Box(
        modifier = Modifier
            .width(36.dp)
            .fillMaxHeight()
            .background(background)
            .clickable(interactionSource = interactionSource, indication = null) { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(17.dp),
            tint = iconTint,
        )
    }
}

/**
 * A standalone 34dp rounded icon button whose pressed fill is taken from its own tint at 14%
 * alpha.
 */
@Composable
fun NoticeIconButton(
    tint: Color,
    icon: ImageVector = Icons.Outlined.FileDownload,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val background by animateColorAsState(
        targetValue = if (interactionSource.collectIsPressedAsState().value) tint.copy(alpha = 0.14f) else Color.Transparent,
        animationSpec = tween(130),
        label = "iconPress",
    )
    Box(
        modifier = Modifier
            .size(34.dp)
            .clip(RoundedCornerShape(11.dp))
            .background(background)
            .clickable(interactionSource = interactionSource, indication = null) { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = when (icon) {
                Icons.Outlined.FileDownload -> "下载历史"
                Icons.Outlined.Search -> "搜索公告"
                Icons.AutoMirrored.Outlined.ArrowBack -> "返回"
                else -> "刷新"
            },
            modifier = Modifier.size(18.dp),
            tint = tint,
        )
    }
}

/** 切换栏目时恢复该栏目的滚动位置，并在滚动时持续记录。 */
@Composable
fun NoticeScrollMemoryEffect(viewModel: NoticeViewModel, source: NoticeSource, listState: LazyListState) {
    // Keyed on source, so it runs on first composition and on every source switch, jumping to that
    // source's saved index and offset.
    LaunchedEffect(source) {
        val (index, offset) = viewModel.savedScroll(source)
        listState.scrollToItem(index, offset)
    }
    // snapshotFlow emits a new pair whenever the first visible index or offset changes and skips
    // equal repeats. The collector restarts with each new source or listState, so every save is
    // filed under the source that is now shown.
    LaunchedEffect(source, listState) {
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
            .collect { (index, offset) -> viewModel.saveScroll(source, index, offset) }
    }
}

@Composable
fun NoticeTabLabel(
    text: String,
    selected: Boolean,
    selectedColor: Color,
    color: Color,
    serif: Boolean,
    fontSize: TextUnit,
    onClick: () -> Unit,
) {
    // IntrinsicSize.Max sizes the column to its text, so the underline below, which fills the
    // column's width, matches the width of the label text.
    Column(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(bottom = 5.dp),
            color = if (selected) selectedColor else color,
            fontSize = fontSize,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            fontFamily = if (serif) FontFamily.Serif else FontFamily.Default,
        )
        // 选中下划线，宽度随文字
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.5.dp)
                .background(if (selected) selectedColor else Color.Transparent),
        )
    }
}

/**
 * 1048576 is 1024 × 1024. For example, 1572864 gives "1.5 MB", 1536 gives "2 KB" and 1500 gives "1
 * KB". Zero or negative sizes give an empty string. format uses the default locale, so the decimal
 * separator can vary.
 */
fun formatFileSize(bytes: Long): String = when {
    bytes >= 1048576L -> "%.1f MB".format(bytes / 1048576f)
    bytes >= 1024L -> "%.0f KB".format(bytes / 1024f)
    bytes > 0L -> "$bytes B"
    else -> ""
}

/** 列表上滑时隐藏底部导航栏，下滑时恢复。 */
@Composable
fun rememberNavBarAutoHideConnection(): NestedScrollConnection {
    // Both limits are fixed dp values converted to pixels. At density 3, the cap is 168px and the
    // hide threshold is 72px.
    val density = LocalDensity.current
    val navBarHeightPx = with(density) { 56.dp.toPx() }
    val hideThresholdPx = with(density) { 24.dp.toPx() }
    // Keyed on the pixel values, so a density change builds a new connection and resets the
    // travelled distance to 0.
    return remember(navBarHeightPx, hideThresholdPx) {
        object : NestedScrollConnection {
            /**
             * The net upward scroll distance, clamped between 0 and the bar height, so the
             * threshold acts as a bounded hysteresis.
             */
            private var travelled = 0f

            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Dragging content upward gives a negative available.y, which adds to travelled.
                // At density 3, two 50px upward drags reach 100 (over 72, so the bar hides).
                // Further drags stop at 168, and a 100px downward drag brings it back to 68,
                // showing the bar.
                travelled = (travelled - available.y).coerceIn(0f, navBarHeightPx)
                NavBarVisibility.hidden = travelled > hideThresholdPx
                // Returning Offset.Zero consumes nothing, so the list still receives the whole
                // scroll.
                return Offset.Zero
            }
        }
    }
}

/**
 * Keyed on source, so each switch builds a new list state seeded from savedScroll.
 * LazyListState.Saver restores the position after recreation.
 */
@Composable
fun rememberNoticeListState(viewModel: NoticeViewModel, source: NoticeSource): LazyListState =
    rememberSaveable(source, saver = LazyListState.Saver) {
        val (index, offset) = viewModel.savedScroll(source)
        LazyListState(index, offset)
    }

/**
 * Remembered per navController and source, so the lambda stays the same instance between
 * recompositions. It passes the source that was current when it was created.
 */
@Composable
fun rememberNoticeOpener(navController: NavController, current: NoticeSource): (NoticeListItem) -> Unit =
    remember(navController, current) {
        { item: NoticeListItem -> NoticeRowInteraction(1, navController)(item, current.name) }
    }

/** 取相邻栏目，越界时停在首尾。 */
fun adjacentNoticeSource(current: NoticeSource, offset: Int): NoticeSource {
    // The index order of entries defines which sources count as neighbours.
    val list = NoticeSource.entries
    // Out-of-range steps are clamped. For the first source with offset -1, index -1 becomes 0, so
    // swiping past either end leaves the selection unchanged.
    return list[(list.indexOf(current) + offset).coerceIn(0, list.lastIndex)]
}
