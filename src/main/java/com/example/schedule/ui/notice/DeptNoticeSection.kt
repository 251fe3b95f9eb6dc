/*
 * Draws the department-notice body: a row of department-site chips, a row of feed-kind chips, and
 * then either an embedded web page or a paged list of notices. The look of each part follows the
 * current NoticeStyle. DeptNoticeSection collects the site, the selected feed and the per-feed
 * FeedState map from DeptNoticeViewModel, picks the FeedState for the current feed URL, and passes
 * it to one of three list composables, each ending in a shared footer. DeptAutoLoadEffect calls
 * loadMore once that footer scrolls into view. Pull-to-refresh and the retry text call refresh,
 * and chip taps call selectSite or selectFeed. NoticeCategoryTabs draws a separate two-tab header
 * with the same style switch.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.DeptFeed
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.NavBarVisibility
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.navigation.Screen
import com.example.schedule.ui.theme.LocalSkinSpec
import com.example.schedule.ui.theme.isBackgroundDark

/** 默认（Candy 等）风格的部门通知列表。 */
@Composable
internal fun ColumnScope.DeptNoticeList(
    fs: DeptNoticeViewModel.FeedState,
    list: LazyListState,
    site: DepartmentSite,
    onItemClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The skin is read once here and passed down, so every card gets the same primary and note
    // colours as the footer.
    val skin = LocalSkinSpec.current
    // weight(1f) makes the list take the column height left after the chip rows. The caller's
    // modifier is chained after the OverscrollBounce wrapper, so the pull and nested-scroll
    // handlers from DeptNoticeSection sit on the outside.
    LazyColumn(
        state = list,
        modifier = Modifier.weight(1f).fillMaxWidth().overscrollBounce().then(modifier),
        contentPadding = PaddingValues(start = 14.dp, end = 14.dp, top = 8.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(9.dp),
    ) {
        // Notices take item indices 0 to n-1, and the footer below is always item n.
        // DeptAutoLoadEffect's last-index check relies on this order.
        items(fs.items) { notice ->
            GlassCard(modifier = Modifier.fillMaxWidth(), onClick = { onItemClick(notice.url) }) { CandyDeptItemContent(notice, skin, site)() }
        }
        // The Candy footer uses the skin's primary and note colours because this style has no
        // NoticeChrome.
        item { DeptListFooter(fs, skin.primary, skin.textNote) }
    }
}

/** Dawn 风格的部门通知列表。 */
@Composable
private fun ColumnScope.ChromeNoticeList(
    fs: DeptNoticeViewModel.FeedState,
    list: LazyListState,
    chrome: NoticeChrome,
    onItemClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Unlike the Candy list, this one has no spacedBy arrangement, so rows sit flush and any gap
    // must come from ChromeNoticeRow itself.
    LazyColumn(
        state = list,
        modifier = Modifier.weight(1f).fillMaxWidth().overscrollBounce().then(modifier),
        contentPadding = PaddingValues(start = 18.dp, end = 18.dp, top = 10.dp, bottom = 16.dp),
    ) {
        // chrome is passed straight through, so rows and footer share the same accent and sub
        // colours.
        items(fs.items.size, itemContent = GazetteNoticeItemContent(fs.items, { onItemClick(it.url) }, chrome))
        item { DeptListFooter(fs, chrome.accent, chrome.sub) }
    }
}

/** Gazette 风格的部门通知列表。 */
@Composable
private fun ColumnScope.FlatNoticeList(
    fs: DeptNoticeViewModel.FeedState,
    list: LazyListState,
    chrome: NoticeChrome,
    onItemClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only 2dp of vertical padding is used, which keeps the flat Gazette rows close to the chip
    // rows above.
    LazyColumn(
        state = list,
        modifier = Modifier.weight(1f).fillMaxWidth().overscrollBounce().then(modifier),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 2.dp),
    ) {
        // Flat rows take the same NoticeChrome as the Dawn list; only the row composable differs.
        items(fs.items.size, itemContent = GazetteNoticeItemContent(fs.items, { onItemClick(it.url) }, chrome))
        item { DeptListFooter(fs, chrome.accent, chrome.sub) }
    }
}

/** 列表底部的加载状态提示。 */
@Composable
private fun DeptListFooter(
    fs: DeptNoticeViewModel.FeedState,
    accent: Color,
    sub: Color,
) {
    // The footer is one centred line of small text whose wording mirrors the feed's paging state.
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // error is copied into a local val so the null check in the when below smart-casts it for
        // the string template.
        val error = fs.error
        // Branch order sets priority. With loadingMore true and an error still set, "加载中…" is
        // shown. With no load running and an error, the error plus a hint to swipe up is shown.
        // Only when neither applies does hasNextPage choose between "all loaded" and "swipe up for
        // more".
        when {
            fs.loadingMore -> Text("加载中…", fontSize = 11.5.sp, color = sub)
            error != null -> Text("$error · 上滑重试", fontSize = 11.5.sp, color = sub)
            !fs.hasNextPage -> Text("— 已加载全部 —", fontSize = 11.5.sp, color = sub)
            else -> Text("上滑加载更多", fontSize = 11.5.sp, color = sub)
        }
    }
}

/**
 * 院系通知页面体：部门源 chip + 通知种类 chip + 按 feed 分页的列表，
 * 外观随通知风格切换。
 */
@Composable
internal fun ColumnScope.DeptNoticeSection(
    style: NoticeStyle,
    deptVm: DeptNoticeViewModel,
    navController: NavController,
) {
    // The State object is kept as well as its delegated value so that siteName below can read the
    // latest site lazily.
    val siteState = deptVm.site.collectAsStateWithLifecycle()
    val site by siteState
    val feed by deptVm.selectedFeed.collectAsStateWithLifecycle()
    // 每个 feed 的列表状态分开保存，切换 feed 不会互相影响。
    val feedStates by deptVm.states.collectAsStateWithLifecycle()
    // A feed with no entry in the map yet falls back to a default-constructed FeedState, so the
    // code below never sees null.
    val fs = feedStates[feed.url] ?: DeptNoticeViewModel.FeedState()

    // 每个 feed 独立的列表滚动位置，以 feed.url 为 key。
    val list = rememberSaveable(feed.url, saver = LazyListState.Saver) { LazyListState() }

    // The lambda is keyed on the State object rather than the site, so it stays the same instance
    // across site changes yet returns the current name each time it is called. onItemClick
    // therefore is not rebuilt when the site switches.
    val siteName = remember(siteState) { { siteState.value.name } }
    // A tapped notice URL is sent to the detail route together with the site name read at tap
    // time.
    val onItemClick = remember(navController, siteName) {
        { url: String -> navController.navigate(Screen.noticeDetailRoute(url, siteName())) }
    }
    // Auto-load is set up before any branch below, so it stays active whatever content is shown,
    // though it only fires once list items exist.
    DeptAutoLoadEffect(deptVm, list, fs)

    val pullState = rememberNoticeRefreshState()
    // The refresh state receives the feed's loading and error values on every recomposition.
    NoticeRefreshSyncEffect(pullState, fs.loading, fs.error)
    val navHub = rememberNavBarAutoHideConnection()

    // The flag is true only when the feed has no next page and is not web-only, and it is passed
    // to pullGestureModifier together with the refresh callback.
    val autoLoadMore = !fs.hasNextPage && !fs.webOnly
    // remember(deptVm) keeps one callback instance, so the gesture modifier gets a stable lambda
    // across recompositions.
    val onPullRefresh = remember(deptVm) { { deptVm.refresh() } }
    // pullModifier is applied only to the LazyColumn in the list branch. The loading, error, empty
    // and web-page views below get neither the pull handler nor the nav-bar nested scroll.
    val pullModifier = Modifier
        .noticeEdgeRefresh(pullState, autoLoadMore, onPullRefresh)
        .nestedScroll(navHub)

    // 进入本页时隐藏底部导航栏。
    LaunchedEffect(Unit) { NavBarVisibility.hidden = true }
    // chrome is null only for CANDY. Every later chrome?.x falls back to a skin colour, and the !!
    // calls further down run only for GAZETTE and DAWN, where chrome is set.
    val chrome = if (style == NoticeStyle.CANDY) null else style.noticeChrome()
    // Chip taps go straight to the view model. The new site and feed reach this composable again
    // through the collected flows.
    DeptSiteChipRow(style, deptVm.sites, site) { deptVm.selectSite(it) }
    FeedChipRow(style, site.feeds, feed) { deptVm.selectFeed(it) }

    // The gesture layer gets the same pullState that pullModifier drives, so both share one
    // refresh state.
    NoticeRefreshIndicator(pullState, chrome = chrome)
    val skin = LocalSkinSpec.current
    // noItems decides below whether loading or error takes the whole area or is left to the list
    // footer.
    val noItems = fs.items.isEmpty()
    val statusColor = chrome?.sub ?: skin.textNote
    val webAccent = chrome?.accent ?: skin.primary
    // A web-only feed skips the list and all paging states and shows feed.url in a web view that
    // fills the remaining height.
    if (fs.webOnly) {
        WebViewPage(
            feed.url,
            webAccent,
            Modifier.weight(1f).fillMaxWidth(),
        )
    } else {
        // Centred placeholders are shown only while the feed has no items. Once items exist,
        // loading and errors are shown only in the footer, so a failed page load never hides
        // notices that are already listed. For example, an error with 15 items shows the list plus
        // "error · 上滑重试" below it.
        when {
            fs.loading && noItems ->
                Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Text("加载中…", fontSize = 13.sp, color = statusColor)
                }
            // This case is reached only when loading is false or items exist, but items are empty
            // here, so a full-screen error means the first page did not arrive.
            fs.error != null && noItems ->
                Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(fs.error, fontSize = 13.sp, color = statusColor)
                        Spacer(Modifier.height(12.dp))
                        // The retry text calls the same refresh as pull-to-refresh, and it is
                        // remembered per view model so the clickable gets a stable handler.
                        val retryAction = remember(deptVm) { { deptVm.refresh() } }
                        Text(
                            "点此重试",
                            modifier = Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .clickable(onClick = retryAction)
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = webAccent,
                        )
                    }
                }
            // A loaded feed with no items shows a message naming the feed kind. For example, a
            // kind of "通知" yields "该部门暂无通知".
            noItems ->
                Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Text(
                        "该部门暂无${feed.kind}",
                        fontSize = 13.sp, color = statusColor,
                    )
                }
            else -> when (style) {
                // GAZETTE and DAWN get their chrome-based lists. Candy and every other style use
                // the skin-based card list, even though those other styles still had chrome built
                // above.
                NoticeStyle.GAZETTE -> FlatNoticeList(fs, list, chrome!!, onItemClick, pullModifier)
                NoticeStyle.DAWN -> ChromeNoticeList(fs, list, chrome!!, onItemClick, pullModifier)
                else -> DeptNoticeList(fs, list, site, onItemClick, pullModifier)
            }
        }
    }
}

/** 部门源 chip 行。 */
@Composable
private fun DeptSiteChipRow(
    style: NoticeStyle,
    sites: List<DepartmentSite>,
    selected: DepartmentSite,
    onSelect: (DepartmentSite) -> Unit,
) {
    // Every branch marks the chip whose site equals selected, using data-class or reference
    // equality of DepartmentSite. If no site matches, no chip is highlighted.
    when (style) {
        // Candy draws full pills: a primary-filled background with white text when selected, a
        // transparent background with note-coloured text otherwise.
        NoticeStyle.CANDY -> {
            val skin = LocalSkinSpec.current
            LazyRow(
                modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(sites) { s ->
                    val sel = s == selected
                    Text(
                        text = s.name,
                        modifier = Modifier
                            .clip(RoundedCornerShape(999.dp))
                            .background(if (sel) skin.primary else Color.Transparent)
                            .clickable { onSelect(s) }
                            .padding(horizontal = 12.dp, vertical = 5.dp),
                        fontSize = 12.sp,
                        fontWeight = if (sel) FontWeight.SemiBold else FontWeight.Medium,
                        color = if (sel) Color.White else skin.textNote,
                    )
                }
            }
        }
        // Gazette uses a plain scrollable Row instead of a LazyRow, so every site label is
        // composed at once. It draws no chip background, only serif text whose weight and colour
        // show the selection.
        NoticeStyle.GAZETTE -> {
            val chrome = NoticeStyle.GAZETTE.noticeChrome()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(top = 9.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                sites.forEach { site ->
                    val sel = site == selected
                    Text(
                        text = site.name,
                        modifier = Modifier.clickable { onSelect(site) },
                        fontSize = 12.5.sp, fontFamily = FontFamily.Serif,
                        fontWeight = if (sel) FontWeight.Bold else FontWeight.Normal,
                        color = if (sel) chrome.accent else chrome.sub,
                    )
                }
            }
        }
        // Dawn draws bare text with vertical padding only, so the tap area matches the label
        // width.
        NoticeStyle.DAWN -> {
            val chrome = NoticeStyle.DAWN.noticeChrome()
            LazyRow(
                modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
                contentPadding = PaddingValues(horizontal = 18.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(sites) { s ->
                    val sel = s == selected
                    Text(
                        text = s.name,
                        modifier = Modifier
                            .clickable { onSelect(s) }
                            .padding(vertical = 4.dp),
                        fontSize = 12.5.sp,
                        fontWeight = if (sel) FontWeight.Bold else FontWeight.Normal,
                        color = if (sel) chrome.accent else chrome.sub,
                    )
                }
            }
        }
        else -> {
            // Other non-Candy styles draw rounded chips filled with the accent at 16% alpha when
            // selected.
            val chrome = style.noticeChrome()
            LazyRow(
                modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(sites) { s ->
                    val sel = s == selected
                    Text(
                        text = s.name,
                        modifier = Modifier
                            .clip(RoundedCornerShape(7.dp))
                            .background(if (sel) chrome.accent.copy(alpha = 0.16f) else Color.Transparent)
                            .clickable { onSelect(s) }
                            .padding(horizontal = 10.dp, vertical = 4.dp),
                        fontSize = 12.sp,
                        fontWeight = if (sel) FontWeight.SemiBold else FontWeight.Medium,
                        color = if (sel) chrome.accent else chrome.sub,
                    )
                }
            }
        }
    }
}

/** feed 种类 chip 行（通知 / 动态）；选中色取自当前风格的 accent，Candy 取皮肤主色。 */
@Composable
private fun FeedChipRow(
    style: NoticeStyle,
    feeds: List<DeptFeed>,
    selected: DeptFeed,
    onSelect: (DeptFeed) -> Unit,
) {
    // Colours fall back to the skin when style is CANDY, because chrome is null there.
    val skin = LocalSkinSpec.current
    val chrome = if (style == NoticeStyle.CANDY) null else style.noticeChrome()
    val selColor = chrome?.accent ?: skin.primary
    val idleColor = chrome?.sub ?: skin.textNote
    // The start inset is 16dp for Candy and 20dp otherwise, so the feed chips line up with the
    // list padding of each style.
    Row(
        modifier = Modifier.padding(
            start = if (style == NoticeStyle.CANDY) 16.dp else 20.dp,
            top = 8.dp,
        ),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Feeds are compared to selected by equality, so exactly one chip is highlighted only if
        // selected is one of site.feeds.
        feeds.forEach { f ->
            val sel = f == selected
            when (style) {
                // Gazette shows feed kinds as serif text without a background, matching its site
                // row.
                NoticeStyle.GAZETTE -> Text(
                    text = f.kind,
                    modifier = Modifier.clickable { onSelect(f) },
                    fontSize = 13.sp,
                    fontFamily = FontFamily.Serif,
                    fontWeight = if (sel) FontWeight.Bold else FontWeight.Normal,
                    color = if (sel) selColor else idleColor,
                )
                else -> Text(
                    text = f.kind,
                    modifier = Modifier
                        .clip(RoundedCornerShape(7.dp))
                        .background(
                            if (sel) selColor.copy(alpha = if (style == NoticeStyle.CANDY) 0.12f else 0.16f) else Color.Transparent,
                        )
                        .clickable { onSelect(f) }
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                    fontSize = 11.5.sp,
                    fontWeight = if (sel) FontWeight.SemiBold else FontWeight.Medium,
                    color = if (sel) selColor else idleColor,
                )
            }
        }
    }
}

/**
 * 通知中心顶部分类：校内公告 / 院系动态。外观随通知风格切换
 * （Candy 药丸，其余风格为文字标签加底部细线）。
 */
@Composable
internal fun NoticeCategoryTabs(
    style: NoticeStyle,
    selected: Int,
    onSelect: (Int) -> Unit,
) {
    // The skin is read for every style but used only by the Candy branch.
    val skin = LocalSkinSpec.current
    // selected is an index into this list: 0 is the campus tab and 1 is the department tab. Any
    // other value highlights neither tab.
    val labels = listOf("校内公告", "院系动态")
    when (style) {
        NoticeStyle.CANDY -> {
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 6.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(Color.White.copy(alpha = if (isBackgroundDark()) 0.1f else 0.62f))
                    .padding(3.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                labels.forEachIndexed { index, label ->
                    val sel = selected == index
                    // The selected pill is filled with a left-to-right gradient from primary to
                    // secondary. Others get a transparent SolidColor so both cases share the Brush
                    // overload of background.
                    val brush: Brush = if (sel) {
                        Brush.horizontalGradient(listOf(skin.primary, skin.secondary))
                    } else {
                        SolidColor(Color.Transparent)
                    }
                    // Each label remembers its own interaction source in loop order. With
                    // indication null the tap shows no ripple, and the gradient alone marks the
                    // selection.
                    val source = remember { MutableInteractionSource() }
                    Text(
                        text = label,
                        modifier = Modifier
                            .clip(RoundedCornerShape(999.dp))
                            .background(brush)
                            .clickable(interactionSource = source, indication = null) { onSelect(index) }
                            .padding(horizontal = 16.dp, vertical = 6.dp),
                        fontSize = 12.sp,
                        fontWeight = if (sel) FontWeight.SemiBold else FontWeight.Medium,
                        color = if (sel) Color.White else skin.textNote,
                    )
                }
            }
        }
        // Gazette labels are serif at 15sp with 20dp spacing, above a full-width 1dp divider in
        // the chrome's divider colour.
        NoticeStyle.GAZETTE -> {
            val chrome = NoticeStyle.GAZETTE.noticeChrome()
            Column(modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 16.dp)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    labels.forEachIndexed { index, label ->
                        NoticeTabLabel(label, selected == index, chrome.accent, chrome.sub, true, 15.sp) {
                            onSelect(index)
                        }
                    }
                }
                Box(Modifier.fillMaxWidth().height(1.dp).background(chrome.line))
            }
        }
        // Dawn uses sans labels at 13sp with tighter 16dp spacing. The divider is drawn the same
        // way as in Gazette.
        NoticeStyle.DAWN -> {
            val chrome = NoticeStyle.DAWN.noticeChrome()
            Column(modifier = Modifier.padding(start = 18.dp, top = 8.dp, end = 16.dp)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    labels.forEachIndexed { index, label ->
                        NoticeTabLabel(label, selected == index, chrome.accent, chrome.sub, false, 13.sp) {
                            onSelect(index)
                        }
                    }
                }
                Box(Modifier.fillMaxWidth().height(1.dp).background(chrome.line))
            }
        }
        else -> {
            // Other styles take the serif flag from their own chrome and use 14sp labels.
            val chrome = style.noticeChrome()
            Column(modifier = Modifier.padding(start = 18.dp, top = 8.dp, end = 16.dp)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(18.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    labels.forEachIndexed { index, label ->
                        NoticeTabLabel(label, selected == index, chrome.accent, chrome.sub, chrome.titleSerif, 14.sp) {
                            onSelect(index)
                        }
                    }
                }
                Box(Modifier.fillMaxWidth().height(1.dp).background(chrome.line))
            }
        }
    }
}

/** 列表滚到底部、还有下一页且未在加载时自动加载下一页。 */
@Composable
private fun DeptAutoLoadEffect(
    deptVm: DeptNoticeViewModel,
    list: LazyListState,
    fs: DeptNoticeViewModel.FeedState,
) {
    // atEnd is true only when the last visible item is the last item in the list, which is the
    // footer. For example, with 20 notices the list holds 21 items, so atEnd turns true once index
    // 20 is visible. An empty layout has no visible items, so atEnd is false. derivedStateOf
    // limits updates to actual changes of this Boolean.
    val atEnd = remember(list) {
        derivedStateOf {
            val info = list.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()
            last != null && last.index >= info.totalItemsCount - 1
        }
    }
    // The effect restarts whenever atEnd, hasNextPage or loadingMore changes. When one page
    // finishes, loadingMore drops back to false, and if the footer is still visible the next page
    // is requested right away. Requests stop once hasNextPage is false.
    LaunchedEffect(atEnd.value, fs.hasNextPage, fs.loadingMore) {
        if (atEnd.value && fs.hasNextPage && !fs.loadingMore) deptVm.loadMore()
    }
}
