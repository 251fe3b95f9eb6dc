/*
 * Renders the vocabulary record screen: a header with a back arrow and the total history count, a
 * three-way tab strip, and below it either a learning history grouped by day or a per-book list of
 * known or unknown words. VocabHistoryScreen collects every list and flag from
 * VocabHistoryViewModel as lifecycle-aware state. It passes plain values down to the stateless
 * composables, which report taps back through lambdas and NavController routes. The selected tab
 * lives in saveable state seeded from the route. The random-quiz dialog is driven by a separate
 * nullable value that the record tab sets and the dialog clears.
 */
package com.example.schedule.ui.vocab

import com.example.schedule.navigation.Screen
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.data.db.VocabHistoryEntity
import com.example.schedule.data.db.VocabRecordEntity
import com.example.schedule.data.vocab.VocabWord
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.verticalScrollBarLazy
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.skinSpecLocal
import com.example.schedule.ui.theme.toQuirkFreeText
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.time.LocalDate

/**
 * Screen entry point; by default the view model is the Hilt-provided instance scoped to the
 * current navigation entry.
 */
@Composable
fun VocabHistoryScreen(
    navController: NavController,
    vm: VocabHistoryViewModel = hiltViewModel()
) {
    // Each flow is collected only while the lifecycle is at least STARTED, so the screen stops
    // observing the view model while it is in the background.
    val history by vm.history.collectAsStateWithLifecycle()
    val records by vm.records.collectAsStateWithLifecycle()
    val entries by vm.entries.collectAsStateWithLifecycle()
    val hasWords by vm.hasWords.collectAsStateWithLifecycle()
    // The active book id drives the book chips and the empty-book message; the chips offer the
    // values 0 and 1.
    val selectedBook by vm.activeBookId.collectAsStateWithLifecycle()
    val dark = isBackgroundDark()
    val skin = skinSpecLocal.current

    // 0=历史 1=认识 2=不认识
    // the initial tab comes from the `tab` nav argument
    val initialTab = navController.currentBackStackEntry?.arguments?.getInt("tab") ?: 0
    // rememberSaveable keeps the chosen tab across configuration changes and process restore, so
    // initialTab only matters on first composition; Bundle.getInt already returns 0 for a missing
    // key, which leaves the elvis fallback for a null entry or a null argument bundle.
    var tab by rememberSaveable { mutableIntStateOf(initialTab) }
    // Null means no quiz dialog. Tapping 抽查 stores the current tab index (1 or 2) here. Because
    // this uses plain remember, an open dialog is not restored after recreation.
    var randomCount by remember { mutableStateOf<Int?>(null) }

    // The tab badges are computed from records, not from the entries list that the record tab
    // actually displays.
    val learnedCount = records.count { it.status == 1 }
    val unknownCount = records.count { it.status == 2 }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        // header row: ‹ back + title + stats
        Row(
            Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back arrow: a clipped, clickable glyph that pops this screen off the back stack.
            Text(
                "‹",
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .clickable { navController.popBackStack() }
                    .padding(horizontal = 10.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold
            )
            // weight(1f) lets the title column take all the width left over after the arrow and
            // the stats pill.
            Column(Modifier.weight(1f)) {
                Text(
                    toQuirkFreeText("🕘 单词记录"),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineMedium
                )
                Text(
                    "学习历史与认识/不认识词单 · 点击单词看详情",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
            }

            // stats line
            Row(
                Modifier
                    .clip(RoundedCornerShape(14.dp))
                    .background(
                        if (dark) skin.glassBase.copy(alpha = 0.45f)
                        else Color.White.copy(alpha = 0.5f)
                    )
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                // Counts all history rows across every day, with no filtering by book or status.
                Text(
                    "共 ${history.size} 条",
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }
        Spacer(Modifier.height(4.dp))

        // tabs
        StatusTabs(tab, learnedCount, unknownCount) { tab = it }
        Spacer(Modifier.height(10.dp))

        // Tab 0 shows history. Any other value, including one restored from the route, falls
        // through to the record list, which styles 1 as known and everything else as unknown.
        if (tab == 0) {
            HistoryListTab(history, navController)
        } else {
            // The record tab receives entries rather than records, and the book switch calls
            // straight into the view model.
            RecordListTab(
                tab = tab,
                records = entries.filter { it.second.status == tab },
                selectedBook = selectedBook,
                hasWords = hasWords,
                onBookSelect = vm::setActiveBookId,
                onRandom = { randomCount = tab },
                navController = navController
            )
        }
    }

    // Drawn after the Column so the dialog sits on top. It gets the same entries list as the
    // record tab, dismissing it resets randomCount to null, and each answer is forwarded to
    // vm.onRandomAnswer.
    randomCount?.let { n ->
        RandomQuizDialog(
            n,
            entries.filter { it.second.status == n }.map { it.first to (it.second.status == 1) },
            { randomCount = null },
            vm::onRandomAnswer
        )
    }
}

/**
 * Stateless tab strip: the caller owns the selected index and updates it in onSelect, so a tap is
 * only visible after the parent recomposes with the new tab.
 */
@Composable
fun StatusTabs(
    tab: Int,
    learnedCount: Int,
    unknownCount: Int,
    onSelect: (Int) -> Unit
) {
    val dark = isBackgroundDark()
    val skin = skinSpecLocal.current
    // The strip background is the skin's glass base at 0.40 alpha on dark backgrounds and
    // translucent white otherwise.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(
                if (dark) skin.glassBase.copy(alpha = 0.40f)
                else Color.White.copy(alpha = 0.45f)
            )
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Each tab is (id, label, badge count). History carries a null count so no badge is drawn,
        // and the Int? casts give all three Triples one common type.
        listOf(
            Triple(0, toQuirkFreeText("🕘 历史"), null as Int?),
            Triple(1, "✓ 认识", learnedCount as Int?),
            Triple(2, "✗ 不认识", unknownCount as Int?)
        ).forEach { (id, label, count) ->
            val active = tab == id
            // the history tab uses the skin's accent, the other two their status colours
            val mainActive = if (id == 1) VocabLearned else if (id == 2) VocabUnknown else skin.accentTitle
            // The darker end of the active gradient, painted below mainActive from top to bottom.
            val mainDeep = if (id == 1) VocabLearnedDeep else if (id == 2) VocabUnknownDeep else skin.primary
            // weight(1f) splits the strip into three equal cells. Inactive cells use a transparent
            // brush so that both branches of background pass a Brush.
            Row(
                Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(10.dp))
                    .background(
                        if (active) Brush.verticalGradient(listOf(mainActive, mainDeep))
                        else Brush.verticalGradient(listOf(Color.Transparent, Color.Transparent))
                    )
                    .clickable { onSelect(id) }
                    .padding(horizontal = 0.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The active label is white on the gradient. Inactive labels keep their status
                // colour for tabs 1 and 2 and use onSurfaceVariant for history.
                Text(
                    label,
                    color = if (active) Color.White
                    else if (id == 1) VocabLearned
                    else if (id == 2) VocabUnknownDeep
                    else MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.5.sp,
                    fontWeight = if (active) FontWeight.Bold else FontWeight.Normal
                )
                // The badge appears only for tabs 1 and 2, and a zero count still shows as "0".
                if (count != null) {
                    Spacer(Modifier.width(4.dp))
                    Text(
                        "$count",
                        color = if (active) Color.White else MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * stickyHeader is an experimental foundation API, which is why the opt-in is needed.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HistoryListTab(history: List<VocabHistoryEntity>, navController: NavController) {
    // When there is no history at all, an empty card replaces the list and offers a button that
    // navigates to the classic word cards.
    if (history.isEmpty()) {
        GlassCard(Modifier.fillMaxWidth()) {
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text("🕘", fontSize = 36.sp)
                Spacer(Modifier.height(8.dp))
                Text("暂无学习记录", color = MaterialTheme.colorScheme.secondary)
                Spacer(Modifier.height(14.dp))
                Text(
                    "开始学习",
                    color = VocabPaperDark,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(MaterialTheme.colorScheme.primary)
                        .clickable { navController.navigate("vocabClassic") }
                        .padding(horizontal = 22.dp, vertical = 10.dp)
                )
            }
        }
    } else {
        // entries grouped by day, each group under a sticky day header
        val grouped = history.groupBy { it.epochDay }
        // The same state drives both the list and the scroll bar, so the bar follows the real
        // scroll position.
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .overscrollBounce()
                .verticalScrollBarLazy(listState, MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f)),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // groupBy keeps days in first-seen order and items in their original order within each
            // day. For example, days [5,5,4,5] give 5:[a,b,d] followed by 4:[c], so the day order
            // mirrors the order of history.
            grouped.forEach { (day, items) ->
                stickyHeader {
                    // Today is decided by comparing the stored epoch day with the current date at
                    // composition time.
                    DayHeader(day, items, isToday = day == LocalDate.now().toEpochDay())
                }
                // Keys are entity ids across the whole list, not per day, so an id repeated
                // anywhere in history makes Compose reject the duplicate key.
                itemsIndexed(items, key = { _, e -> e.id }) { _, entity ->
                    GlassCard(Modifier.fillMaxWidth()) {
                        HistoryItem(entity) {
                            // indexOf uses equals and returns the first match in the full history
                            // list, not inside the day group, and the route carries that flat
                            // index. For example, the second item of the second day, after a
                            // 3-item first day, gives index 4.
                            val idx = history.indexOf(entity)
                            navController.navigate(Screen.vocabDetailRoute(entity.book, entity.word))
                        }
                    }
                }
            }
        }
    }
}

/**
 * day is an epoch-day number, matching the caller's LocalDate.toEpochDay comparison.
 */
@Composable
fun DayHeader(day: Long, items: List<VocabHistoryEntity>, isToday: Boolean) {
    val date = LocalDate.ofEpochDay(day)
    // DayOfWeek values run from 1 (Monday) to 7 (Sunday), so value - 1 indexes this list: Monday
    // maps to 一 and Sunday to 日.
    val weekdays = listOf("一", "二", "三", "四", "五", "六", "日")
    // Status 1 counts as known, 2 as unknown and 0 as only seen. Any other status is included only
    // in items.size, so the three counts need not add up. For example, statuses [1,1,2,0,0] give
    // "5 词 · 认识 2 · 不认识 1 · 仅看过 2".
    val known = items.count { it.status == 1 }
    val unknown = items.count { it.status == 2 }
    val seen = items.count { it.status == 0 }
    Row(
        Modifier.fillMaxWidth().padding(start = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 今天 prefix is added only when isToday is true.
        Text(
            text = "${if (isToday) "今天 · " else ""}${date.monthValue}月${date.dayOfMonth}日 周${weekdays[date.dayOfWeek.value - 1]}",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.weight(1f)
        )
        Text(
            "${items.size} 词 · 认识 $known · 不认识 $unknown · 仅看过 $seen",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp
        )
    }
}

/**
 * One history row: book badge, word, status label and chevron, with the whole row as the click
 * target.
 */
@Composable
fun HistoryItem(entity: VocabHistoryEntity, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp, horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Book 1 is shown as 六级. Every other value, including 0, is shown as 四级 with the tertiary
        // colour.
        val bookName = if (entity.book == 1) "六级" else "四级"
        Text(
            bookName,
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(
                    if (entity.book == 1) MaterialTheme.colorScheme.primary.copy(alpha = 0.75f)
                    else MaterialTheme.colorScheme.tertiary.copy(alpha = 0.75f)
                )
                .padding(horizontal = 6.dp, vertical = 2.dp),
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal
        )
        Spacer(Modifier.width(10.dp))
        Text(
            entity.word,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
        // Statuses 1 and 2 get their own labels; 0 and any unknown value fall to the 看过 label.
        val statusText = when (entity.status) {
            1 -> "✓ 认识"
            2 -> "✗ 不认识"
            else -> toQuirkFreeText("👀 看过")
        }
        Text(
            statusText,
            color = when (entity.status) {
                1 -> VocabLearned
                2 -> VocabUnknownDeep
                else -> MaterialTheme.colorScheme.onSurfaceVariant
            },
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal
        )
        Spacer(Modifier.width(4.dp))
        Text(
            "›",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

/**
 * Record tab for tabs 1 and 2. The records to show are passed in, and tab only picks the colours
 * and the empty-state texts.
 */
@Composable
fun RecordListTab(
    tab: Int,
    records: List<Pair<VocabWord, VocabRecordEntity>>,
    selectedBook: Int,
    hasWords: Boolean,
    onBookSelect: (Int?) -> Unit,
    onRandom: () -> Unit,
    navController: NavController
) {
    Column(Modifier.fillMaxSize()) {
        // book switch + random quiz
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White.copy(alpha = 0.4f))
            ) {
                // Chips for the current book (null) and books 0 and 1; a tap passes that value,
                // null included, to onBookSelect. The null chip is always drawn active, and a
                // numbered chip is active when it equals selectedBook. So with selectedBook 1,
                // both 当前书 and 六级 are highlighted.
                listOf(
                    null to "当前书",
                    0 to "四级",
                    1 to "六级"
                ).forEach { (book, label) ->
                    val active = book == null || book == selectedBook
                    // The highlight gradient uses the learned colours on tab 1 and the unknown
                    // colours for any other tab.
                    val activeBrush = if (tab == 1) Brush.verticalGradient(listOf(VocabLearned, VocabLearnedDeep))
                    else Brush.verticalGradient(listOf(VocabUnknown, VocabUnknownDeep))
                    Text(
                        label,
                        modifier = Modifier
                            .weight(1f)
                            .background(
                                if (active) activeBrush
                                else Brush.verticalGradient(listOf(Color.Transparent, Color.Transparent))
                            )
                            .clickable { onBookSelect(book) }
                            .padding(vertical = 7.dp),
                        color = if (active) Color.White else MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp,
                        fontWeight = if (active) FontWeight.Bold else FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
            }
            Spacer(Modifier.width(8.dp))
            // accent follows the tab: 认识 or 不认识
            val tabAccent = if (tab == 1) Brush.verticalGradient(listOf(VocabLearned, VocabLearnedDeep))
            else Brush.verticalGradient(listOf(VocabUnknown, VocabUnknownDeep))
            // Tapping calls onRandom, which the screen turns into a non-null randomCount to open
            // the dialog.
            Text(
                toQuirkFreeText(toQuirkFreeText("🎲 抽查")),
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(tabAccent)
                    .clickable { onRandom() }
                    .padding(horizontal = 14.dp, vertical = 8.dp),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
        Spacer(Modifier.height(10.dp))

        // When hasWords is false, the empty-book card is shown and records is not displayed, even
        // if it is non-empty.
        if (!hasWords) {
            GlassCard(Modifier.fillMaxWidth()) {
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("📚", fontSize = 36.sp)
                    Spacer(Modifier.height(8.dp))
                    // Uses the same mapping as the history badge: 1 is 六级 and anything else is 四级.
                    val bookName = if (selectedBook == 1) "六级" else "四级"
                    Text(
                        "$bookName 还没有复习记录",
                        color = MaterialTheme.colorScheme.secondary
                    )
                    Text(
                        "先到首页选中「$bookName」并开始学习，或切到已有词包的那一本",
                        color = MaterialTheme.colorScheme.secondary,
                        fontSize = 11.sp
                    )
                }
            }
        } else {
            when {
                // When words exist but there are no records for this tab, the icon and message
                // depend on tab: 1 gets the book icon and any other value gets the cross.
                records.isEmpty() -> {
                    GlassCard(Modifier.fillMaxWidth()) {
                        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(if (tab == 1) "📚" else "✗", fontSize = 36.sp)
                            Spacer(Modifier.height(8.dp))
                            Text(
                                if (tab == 1) "还没认识任何词" else "还没标记不认识的词",
                                color = MaterialTheme.colorScheme.secondary
                            )
                            Text(
                                "认识并答对会自动入列，答对不够 4/5 会入不认识；进学习页随机三题即可",
                                color = MaterialTheme.colorScheme.secondary,
                                fontSize = 11.sp
                            )
                        }
                    }
                }
                else -> {
                    // Unlike the history list, this list has its own default scroll state and no
                    // scroll bar.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().overscrollBounce(),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Keys combine word and book, for example "abandon|0". The same word may
                        // appear once per book, but a repeated word within one book would be a
                        // duplicate key.
                        itemsIndexed(records, key = { _, e -> "${e.second.word}|${e.second.book}" }) { _, (w, r) ->
                            GlassCard(Modifier.fillMaxWidth()) {
                                // The card shows the joined word and how often it was answered; a
                                // tap opens the word's detail page.
                                WordCard(
                                    word = w,
                                    count = r.knownCount + r.unknownCount,
                                    onClick = {
                                        navController.navigate(Screen.vocabDetailRoute(r.book, r.word))
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the word, its type and the review count as N次, with the whole row clickable.
 */
@Composable
fun WordCard(word: VocabWord, count: Int, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column the leftover width, which keeps the count and chevron
        // against the right edge.
        Column(Modifier.weight(1f)) {
            Text(word.word, color = MaterialTheme.colorScheme.primary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            // maxLines 1 with Ellipsis truncates a long type string instead of wrapping it.
            Text(
                word.type,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            // count is printed unchanged, so a zero count shows as 0次.
            Text("${count}次", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp, fontWeight = FontWeight.Normal)
            Text("›", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.titleMedium)
        }
    }
}
