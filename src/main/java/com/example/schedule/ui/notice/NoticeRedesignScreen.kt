/*
 * The notice list page of the redesigned styles (3-11). A plain header (title, search, download
 * history) sits over three tabs: 0 the school's categories, 1 the departments' feeds, 2 every
 * category at once, newest first. The list itself is NoticeListBuilder's, fed with the notices of
 * the current tab grouped by day; the shared NoticeViewModel and DeptNoticeViewModel load, page
 * and refresh them. Near the list's end the next page is fetched (autoLoadMore); the all tab
 * first loads every category (preloadSources).
 */
package com.example.schedule.ui.notice

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource

/** 改版公告页的三个标签：栏目 / 院系 / 全部。 */
private val redesignTabs = listOf("校内公告", "院系动态", "全部")

@Composable
fun NoticeRedesignScreen(
    noticeStyle: NoticeStyle,
    viewModel: NoticeViewModel,
    navController: NavController,
    onExpandSearch: () -> Unit,
    onExpandDownloads: () -> Unit,
) {
    val skin = noticeStyle.redesignSkinFor()
    val deptViewModel: DeptNoticeViewModel = hiltViewModel()
    val currentSource by viewModel.sourceFlow.collectAsStateWithLifecycle()
    val statesState = viewModel.statesFlow.collectAsStateWithLifecycle()
    val states = statesState.value
    val site by deptViewModel.site.collectAsStateWithLifecycle()
    val currentFeed by deptViewModel.selectedFeed.collectAsStateWithLifecycle()
    val feedStates by deptViewModel.states.collectAsStateWithLifecycle()
    val uiState = states[currentSource] ?: NoticeViewModel.UiState()
    val feedState = feedStates[currentFeed.url] ?: DeptNoticeViewModel.FeedState()

    val tab = rememberSaveable { mutableIntStateOf(0) }
    // The states the list builder reads when it runs.
    val sourceState = remember { mutableStateOf(currentSource) }.apply { value = currentSource }
    val siteState = remember { mutableStateOf(site) }.apply { value = site }
    val feedStateHolder = remember { mutableStateOf(currentFeed) }.apply { value = currentFeed }
    val query = remember { mutableStateOf("") }
    val showHeader = remember { mutableStateOf(true) }
    val deptPickerOpen = remember { mutableStateOf(false) }
    val prismPickerOpen = remember { mutableStateOf(false) }
    val tabIndex = remember { derivedStateOf { tab.intValue } }
    val listState = rememberLazyListState()

    // Tab 2 lists every category, newest first, each notice once; its source is kept by url.
    val allPairs = if (tab.intValue == 2) {
        NoticeSource.entries.flatMap { s -> states[s]?.items.orEmpty().map { s to it } }
            .distinctBy { it.second.url }
            .sortedWith(NoticeRedesignScreenLambda51())
    } else emptyList()
    val latestSourceByUrl = allPairs.associate { it.second.url to it.first }
    val items: List<NoticeListItem> = when (tab.intValue) {
        0 -> uiState.items
        1 -> feedState.items
        else -> allPairs.map { it.second }
    }
    val groups = items.groupBy { it.dateText }.toList()
    val feedCounts = site.feeds.associate { it.url to (feedStates[it.url]?.items?.size ?: 0) }
    val onOpen: (NoticeListItem) -> Unit = { item ->
        val label = when (tab.intValue) {
            1 -> site.name
            2 -> (latestSourceByUrl[item.url] ?: currentSource).name
            else -> currentSource.name
        }
        NoticeRowInteraction(1, navController)(item, label)
    }

    // 临近列表末尾时加载下一页（栏目或院系频道）。
    val nearEnd = remember {
        derivedStateOf {
            val info = listState.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: 0
            info.totalItemsCount > 0 && last >= info.totalItemsCount - 3
        }
    }
    LaunchedEffect(nearEnd.value, uiState, feedState, tab.intValue) {
        autoLoadMore(uiState, viewModel, feedState, deptViewModel, nearEnd, tab)
    }
    LaunchedEffect(tab.intValue) {
        if (tab.intValue == 2) preloadSources(viewModel)
    }

    CompositionLocalProvider(LocalRedesignSkin provides skin) {
        Box(Modifier.fillMaxSize().background(skin.bg)) {
            Column(Modifier.fillMaxSize()) {
                Row(
                    Modifier.fillMaxWidth().padding(start = 20.dp, top = 12.dp, end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(
                            "公告栏",
                            color = skin.ink,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = if (skin.serif) FontFamily.Serif else FontFamily.Default,
                        )
                        Text("${noticeStyle.title} · ${noticeStyle.subtitle}", color = skin.faint, fontSize = 9.sp)
                    }
                    Box(
                        Modifier.padding(end = 8.dp).size(30.dp).clip(CircleShape)
                            .clickableNoIndication(onExpandSearch),
                        contentAlignment = Alignment.Center,
                    ) { SearchIcon(skin.inkSoft) }
                    DownloadHistoryButton(skin, onExpandDownloads)
                }
                Row(
                    Modifier.padding(start = 20.dp, top = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(18.dp),
                ) {
                    redesignTabs.forEachIndexed { index, label ->
                        NoticeTabLabel(
                            text = label,
                            selected = tab.intValue == index,
                            selectedColor = skin.accent,
                            color = skin.muted,
                            serif = skin.serif,
                            fontSize = 14.sp,
                            onClick = { tab.intValue = index },
                        )
                    }
                }
                if (tab.intValue == 0) {
                    Row(
                        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())
                            .padding(start = 20.dp, top = 8.dp, end = 20.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        for (source in NoticeSource.entries) {
                            NoticeTabLabel(
                                text = source.label,
                                selected = source == currentSource,
                                selectedColor = noticeStyle.sourceColor(source),
                                color = skin.muted,
                                serif = false,
                                fontSize = 12.sp,
                                onClick = { viewModel.selectSource(source) },
                            )
                        }
                    }
                }
                // The gallery, archive and prism lists carry their own department rows.
                if (tab.intValue == 1 && noticeStyle.ordinal !in 3..5) {
                    DeptFeedPicker(
                        skin, site.name, site.feeds, currentFeed, feedCounts,
                        onOpenPicker = { deptPickerOpen.value = !deptPickerOpen.value },
                        onFeed = { deptViewModel.selectFeed(it) },
                    )
                }
                LazyColumn(
                    Modifier.weight(1f).fillMaxWidth().nestedScroll(rememberNavBarAutoHideConnection()),
                    state = listState,
                ) {
                    NoticeListBuilder(
                        noticeStyle, skin, groups, groups, deptViewModel, feedCounts, uiState, feedState,
                        onOpen, { _, _ -> }, { deptViewModel.selectSite(it) }, latestSourceByUrl, listState,
                        uiState, tab, sourceState, siteState, feedStateHolder, query, { query.value = it },
                        viewModel, showHeader, deptPickerOpen, tabIndex, prismPickerOpen, statesState,
                    )(this)
                }
            }
            // 院系选择层：点选后关闭。
            AnimatedVisibility(visible = deptPickerOpen.value || prismPickerOpen.value) {
                DeptPickerOverlayLambda(
                    deptViewModel.sites, skin, site,
                    onSelect = {
                        deptViewModel.selectSite(it)
                        deptPickerOpen.value = false
                        prismPickerOpen.value = false
                    },
                    onDismiss = {
                        deptPickerOpen.value = false
                        prismPickerOpen.value = false
                    },
                )(this)
            }
        }
    }
}
