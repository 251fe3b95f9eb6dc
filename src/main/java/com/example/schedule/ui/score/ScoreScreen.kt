/*
 * Renders the score page: a header with the GPA summary, grade distribution and action chips
 * floats over a LazyColumn that shows a sync prompt, cross-semester search results, or the detail
 * list for the chosen semester. Data comes from the view model's uiState. Remembered local flags
 * drive the login dialog, the semester sheet and search mode, and user choices go back through
 * sync, refresh, cycleSort and selectedSemester. scoreToGrade buckets every score into five
 * letters, which drive the colours, the distribution bar segments, the legend counts and the
 * per-grade credit totals. The header measures its own height, and that height sets the list's top
 * padding and the size of the backdrop strip and fade; scrolling through the first 48dp turns
 * these on gradually.
 */
package com.example.schedule.ui.score

import android.graphics.RenderNode
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.schedule.data.db.ScoreEntity
import com.example.schedule.ui.components.drawBallLoader
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.backdropStrip
import com.example.schedule.ui.components.createLiquidGlassEffect
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.pressScale
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.skinSpecLocal
import com.example.schedule.util.Haptics
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

// 字母等级 + 对应色（A 蓝 / B 绿 / C 橙 / D 红 / 不计分 灰）
private val GradeALight = Color(0xFF3B6FD4)
/**
 * GradeBLight is also used in both themes by GpaDelta for a rise in GPA.
 */
private val GradeBLight = Color(0xFF2F9E6E)
/**
 * GradeCLight is also used in both themes by GpaDelta for a drop in GPA.
 */
private val GradeCLight = Color(0xFFC77A0A)
/**
 * GradeDLight is also used in both themes for the gradeFlag chip in ScoreItem.
 */
private val GradeDLight = Color(0xFFD93B3B)
private val GradeXLight = Color(0xFF8692A6)

// 深色模式配色
private val GradeADark = Color(0xFF8FB3FF)
private val GradeBDark = Color(0xFF6FD39B)
private val GradeCDark = Color(0xFFF0B24A)
private val GradeDDark = Color(0xFFFF7B7B)
private val GradeXDark = Color(0xFF8D83A8)

/**
 * Any letter other than A to D, including the 'X' that scoreToGrade returns, falls through to the
 * grey pair.
 */
fun gradeColor(grade: Char, dark: Boolean): Color = when (grade) {
    'A' -> if (dark) GradeADark else GradeALight
    'B' -> if (dark) GradeBDark else GradeBLight
    'C' -> if (dark) GradeCDark else GradeCLight
    'D' -> if (dark) GradeDDark else GradeDLight
    else -> if (dark) GradeXDark else GradeXLight
}

/**
 * Maps a raw score string to one of 'A', 'B', 'C', 'D' or 'X'. Surrounding whitespace is trimmed
 * first, so " 88 " is read as 88.0 and becomes 'B'.
 */
fun scoreToGrade(score: String): Char {
    val s = score.trim()
    // A string that parses as a number always takes the numeric branch. Only strings that fail to
    // parse reach the word table below.
    val numeric = s.toDoubleOrNull()
    return if (numeric != null) {
        when {
            // The thresholds are lower bounds checked from the top down: 90 gives 'A', 89.9 gives
            // 'B', 74.9 gives 'C', 59.9 gives 'D'. Negative numbers also give 'D'.
            numeric >= 90 -> 'A'
            numeric >= 75 -> 'B'
            numeric >= 60 -> 'C'
            else -> 'D'
        }
    } else {
        // These are exact matches after trimming. A blank score, or any word not listed here,
        // becomes 'X' and is counted as ungraded.
        when (s) {
            "优" -> 'A'
            "良" -> 'B'
            "中", "及格" -> 'C'
            "不及格", "不合格" -> 'D'
            else -> 'X'
        }
    }
}

/**
 * This order fixes the left-to-right order of the bar segments, the legend entries and the credit
 * rows, with 'X' always last.
 */
private val gradeLetters = listOf('A', 'B', 'C', 'D', 'X')
/**
 * These are display labels for each bucket, and they must agree with the thresholds in
 * scoreToGrade.
 */
private val gradeLabels = mapOf('A' to "90+", 'B' to "75-89", 'C' to "60-74", 'D' to "＜60", 'X' to "不计分")

/**
 * Whole numbers drop the decimal: 3.0 becomes "3" and 2.5 stays "2.5". Other values are rounded to
 * one place using the default locale.
 */
private fun formatCredit(value: Double): String =
    if (value % 1.0 == 0.0) value.toInt().toString() else "%.1f".format(value)

/**
 * Every grade colour and chip background on this page reads its theme choice through this call.
 */
@Composable
private fun isDarkTheme() = isBackgroundDark()

/**
 * Used only as the corner size handed to createLiquidGlassEffect, not as any layout height.
 */
private val scoreHeaderHeight = 23.dp

/**
 * Used only as the header height estimate before the first onSizeChanged measurement arrives.
 */
private val scoreScrollThreshold = 178.dp

@Composable
private fun GradeDistributionBar(counts: Map<Char, Int>, height: Dp) {
    val dark = isDarkTheme()
    // 各等级按门数占比分段
    val total = counts.values.sum().coerceAtLeast(1)
    // Segment widths are proportional to course counts. For example, A=3 and B=1 give weights 0.75
    // and 0.25. The 2dp gaps come out of the total width.
    Row(
        modifier = Modifier.fillMaxWidth().height(height),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // Iterating gradeLetters, not the map, keeps segment order fixed whatever the map's own
        // order is.
        gradeLetters.forEach { g ->
            val c = counts[g] ?: 0
            // Zero-count grades are skipped because Row weights must be greater than zero. This
            // also means the coerced total of 1 never produces a visible segment.
            if (c <= 0) return@forEach
            Box(
                modifier = Modifier
                    .weight(c.toFloat() / total.toFloat())
                    .fillMaxSize()
                    .clip(RoundedCornerShape(height / 2))
                    .background(gradeColor(g, dark)),
            )
        }
    }
}

@Composable
private fun GradeLegend(counts: Map<Char, Int>) {
    val dark = isDarkTheme()
    // Only grades with at least one course get a legend entry, matching the segments drawn in the
    // bar.
    val present = gradeLetters.filter { (counts[it] ?: 0) > 0 }
    // When every count is zero the legend renders nothing, so the empty state leaves no blank row.
    if (present.isEmpty()) return
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        present.forEach { g ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.size(6.dp).clip(RoundedCornerShape(2.dp)).background(gradeColor(g, dark)))
                Spacer(modifier = Modifier.width(4.dp))
                Text(gradeLabels[g] ?: "", fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Spacer(modifier = Modifier.width(3.dp))
                Text("${counts[g] ?: 0}", fontSize = 10.sp, fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

private val ScoreActionIconSize = 16.dp

@Composable
private fun ActionChip(text: String, onClick: () -> Unit, icon: @Composable () -> Unit = {}) {
    val dark = isDarkTheme()
    // 深色：surface 55% 底；浅色：白色 55% 底
    val bg = (if (dark) MaterialTheme.colorScheme.surface else Color.White).copy(alpha = 0.55f)
    // The 999dp radius is clamped to half the 34dp height, which turns the chip into a pill shape.
    Row(
        modifier = Modifier.height(34.dp).clip(RoundedCornerShape(999.dp)).background(bg)
            .pressScale().clickable(onClick = onClick).padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, color = MaterialTheme.colorScheme.primary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
        icon()
    }
}

@Composable
private fun IconButton(icon: ImageVector, desc: String, onClick: () -> Unit) {
    val dark = isDarkTheme()
    // This uses the same translucent background rule as ActionChip, so round buttons and chips
    // match in both themes.
    val bg = (if (dark) MaterialTheme.colorScheme.surface else Color.White).copy(alpha = 0.55f)
    Box(
        modifier = Modifier.size(34.dp).clip(CircleShape).background(bg).pressScale().clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, desc, Modifier.size(ScoreActionIconSize), MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

@Composable
private fun SearchField(query: String, onQueryChange: (String) -> Unit, onClear: () -> Unit) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Keyed on Unit, this runs once each time the field enters composition. Focus, and with it the
    // keyboard, is therefore requested as soon as search mode opens.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp).height(40.dp)
            .clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.surface.copy(alpha = 0.82f))
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Search, null, Modifier.size(ScoreActionIconSize), MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(modifier = Modifier.width(8.dp))
        Box(modifier = Modifier.weight(1f)) {
            // The placeholder sits in the same Box underneath the text field and disappears with
            // the first typed character.
            if (query.isEmpty()) {
                Text(
                    text = "搜索课程名",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.5.sp,
                )
            }
            // Filtering happens live on every change through onQueryChange. The IME search action
            // only hides the keyboard by clearing focus.
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
                textStyle = TextStyle(color = MaterialTheme.colorScheme.onSurface, fontSize = 13.5.sp),
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            )
        }
        // Focus is cleared before onClear runs. In ScoreScreen, onClear leaves search mode and
        // empties the query.
        Text("✕", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp,
            modifier = Modifier.clickable { focusManager.clearFocus(); onClear() }.padding(6.dp))
    }
}

@Composable
internal fun SearchResults(query: String, results: List<ScoreEntity>) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = "${results.size} 条结果",
                fontSize = 10.5.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // This counts distinct semester ids among the hits. For example, three results from
            // two semesters show "跨 2 个学期".
            val hit = results.map { it.semester }.distinct().size
            Text(
                text = "跨 $hit 个学期",
                fontSize = 10.5.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // ScoreScreen hands this function an empty list for a blank query. The blank-query case
        // therefore shows the prompt text rather than the no-match text.
        if (results.isEmpty()) {
            Box(modifier = Modifier.fillMaxWidth().padding(vertical = 60.dp), contentAlignment = Alignment.Center) {
                Text(
                    text = if (query.isBlank()) "输入课程名，跨学期搜索" else "没有匹配的课程",
                    fontSize = 12.5.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        } else {
            GlassCard(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), cornerRadius = 22.dp, padding = 0.dp) {
                Column {
                    // Every hit is rendered in a plain Column inside the single lazy item, with
                    // its semester always shown, since results can span semesters.
                    results.forEach { s ->
                        ScoreItem(entity = s, showSemester = true)
                    }
                }
            }
        }
    }
}

@Composable
private fun DetailList(scores: List<ScoreEntity>, creditScores: List<ScoreEntity>, showSemester: Boolean = false) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
        GlassCard(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), cornerRadius = 22.dp, padding = 0.dp) {
            Column {
                scores.forEach { s ->
                    ScoreItem(entity = s, showSemester = showSemester)
                }
            }
        }
        Spacer(modifier = Modifier.height(14.dp))
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                "学分构成",
                fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // Total credits count every course in creditScores, including ungraded ones. The rows
            // below split this total by grade.
            Text(
                formatCredit(creditScores.sumOf { it.credit }) + " 总学分",
                fontSize = 10.5.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        Spacer(modifier = Modifier.height(6.dp))
        GlassCard(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), cornerRadius = 22.dp) {
            val dark = isDarkTheme()
            // 各等级学分合计
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                gradeLetters.forEach { g ->
                    val credit = creditScores.filter { scoreToGrade(it.score) == g }.sumOf { it.credit }
                    // A grade's credit row appears only when its summed credits are positive. A
                    // grade whose courses all carry 0 credits is hidden here, even though it is
                    // counted in the header bar.
                    if (credit > 0.0) {
                        GradeCountItem(gradeLabels[g] ?: "", credit, gradeColor(g, dark))
                    }
                }
            }
        }
    }
}

@Composable
private fun ScoreEmptyState(syncing: Boolean, onSync: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 34.dp, vertical = 70.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // While LOGGING or FETCHING the icon becomes a loader, and the Sync button below is
        // disabled so a second sync cannot start.
        if (syncing) {
            drawBallLoader(Modifier.size(64.dp), MaterialTheme.colorScheme.primary)
        } else {
            Box(
                modifier = Modifier.size(64.dp).clip(RoundedCornerShape(20.dp))
                    .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.72f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Filled.SwapVert, null, Modifier.size(30.dp), MaterialTheme.colorScheme.primary)
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = if (syncing) "正在同步成绩…" else "还没有成绩数据",
            fontSize = 19.sp, fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = "用学号登录强智教务，\n一次性拉取全部学期成绩并存在本机",
            fontSize = 12.5.sp, color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center, lineHeight = 20.sp,
        )
        Spacer(modifier = Modifier.height(20.dp))
        // onSync only opens the login dialog. The actual sync starts after the dialog's login
        // button is pressed.
        Button(
            onClick = { onSync() },
            enabled = !syncing,
            modifier = Modifier.fillMaxWidth().height(46.dp),
        ) { Text("同步") }
        Spacer(modifier = Modifier.height(12.dp))
        Text("公网直连 jw.hnit.edu.cn · 无需 VPN · 账号只存本机",
            fontSize = 10.5.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

@Composable
fun ScoreScreen(
    viewModel: ScoreViewModel = hiltViewModel(),
    onBack: () -> Unit = {},
) {
    // uiState is collected with lifecycle awareness, so updates stop while the screen is not at
    // least started.
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val spec = skinSpecLocal.current
    val density = LocalDensity.current

    // These four flags live only in composition. They reset when ScoreScreen leaves composition,
    // and none of them is written back to the view model.
    var showLogin by remember { mutableStateOf(false) }
    var showSemester by remember { mutableStateOf(false) }
    var isSearching by remember { mutableStateOf(false) }
    var searchQuery by remember { mutableStateOf("") }

    val listState = rememberLazyListState()
    // This is the scroll distance over which the header backdrop fades in.
    val headerPx = with(density) { 48.dp.toPx() }

    // 滚动进度：列表前 48dp 内由 0 过渡到 1
    val scrollProgress = remember {
        // A derived state recomposes readers only when the computed progress changes, not on every
        // scroll pixel. Any item past the first counts as fully scrolled. Otherwise a 24dp offset
        // gives 0.5.
        derivedStateOf {
            if (listState.firstVisibleItemIndex > 0) 1f
            else (listState.firstVisibleItemScrollOffset / headerPx).coerceIn(0f, 1f)
        }
    }
    // 标题区实测高度（px），测量前用预估值
    var headerHeightPx by remember { mutableIntStateOf(with(density) { scoreScrollThreshold.roundToPx() }) }
    // This feeds the LazyColumn's top padding, so the first item starts just below the measured
    // header.
    val headerHeightDp = with(density) { headerHeightPx.toDp() }
    val supportsRenderEffect = Build.VERSION.SDK_INT >= 31
    // RenderNode needs API 31. On older devices the node is null, and with it the effect and the
    // backdrop strip are skipped.
    val renderNode = remember { if (supportsRenderEffect) RenderNode("backdrop") else null }
    val cornerPx = with(density) { scoreHeaderHeight.toPx() }
    val edgePx = with(density) { 24.dp.toPx() }
    val pageWidth = with(density) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
    // The effect is rebuilt whenever the page width, measured header height or corner size
    // changes, so the first real measurement replaces the estimate-sized effect.
    val effect = remember(pageWidth, headerHeightPx, cornerPx) {
        if (renderNode != null && pageWidth > 0f && headerHeightPx > 0) {
            createLiquidGlassEffect(pageWidth, headerHeightPx.toFloat(), 0f, cornerPx, 1f, 0f, 1.25f, 0f, 0f)
        } else null
    }
    // The strip is attached only when scrolling has begun. At rest the list box gets a plain
    // Modifier.
    val backdrop = if (effect != null && renderNode != null && scrollProgress.value > 0.01f) {
        Modifier.backdropStrip(
            top = 0f,
            height = headerHeightPx.toFloat(),
            effect = effect,
            node = renderNode,
            fadeHeight = edgePx,
            tint = spec.bgTop,
        )
    } else {
        Modifier
    }

    // Search runs over all scores, not just the selected semester. The query is trimmed, matched
    // case-insensitively as a substring, and sorted by semester id descending. For example, "  高数
    // " is searched as "高数".
    val filtered = remember(searchQuery, uiState.scores) {
        val q = searchQuery.trim()
        if (q.isEmpty()) emptyList()
        else uiState.scores.filter { it.courseName.contains(q, ignoreCase = true) }
            .sortedByDescending { it.semester }
    }

    val statusTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // This is rounded to whole pixels because the layout block below places content at integer
    // offsets.
    val statusBarPx = with(density) { statusTop.toPx() }.roundToInt()

    // The content is measured with extra height equal to the status bar and placed that far up, so
    // the list and the header draw underneath the status bar. Unbounded constraints are passed
    // through unchanged.
    Box(
        modifier = Modifier.fillMaxSize()
            // 内容延伸到状态栏下方
            .layout { measurable, constraints ->
                val extended = if (constraints.hasBoundedHeight) {
                    constraints.copy(maxHeight = constraints.maxHeight + statusBarPx)
                } else constraints
                val placeable = measurable.measure(extended)
                // The reported size is the extended height, and the placement offset pulls the top
                // edge up to the physical screen top.
                layout(placeable.width, placeable.height) { placeable.place(0, -statusBarPx) }
            },
    ) {
        // ── 列表主体（下方）──
        Box(modifier = Modifier.fillMaxSize().then(backdrop)) {
            // The list is the first child of the Box, so the fade layer and the header composed
            // after it draw on top.
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize().overscrollBounce(),
                contentPadding = PaddingValues(
                    top = headerHeightDp,
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 40.dp,
                ),
            ) {
                // An empty score list wins over search mode, so search results never show before
                // any data exists. The item keys differ, so switching modes replaces the item
                // rather than reusing it.
                when {
                    // The loader shows during both the LOGGING and FETCHING phases of a sync.
                    uiState.scores.isEmpty() -> item(key = "empty") {
                        ScoreEmptyState(
                            syncing = uiState.syncState == SyncState.LOGGING || uiState.syncState == SyncState.FETCHING,
                            onSync = { showLogin = true },
                        )
                    }

                    // Search results replace the detail list in the same single lazy item slot.
                    isSearching -> item(key = "search") {
                        SearchResults(query = searchQuery, results = filtered)
                    }

                    else -> item(key = "list") {
                        // Both the course list and the credit breakdown use the same filtered set.
                        // Semester labels on rows show only when no semester is selected.
                        DetailList(
                            scores = uiState.filteredScores(),
                            creditScores = uiState.filteredScores(),
                            showSemester = uiState.selectedSemester == null,
                        )
                    }
                }
            }
        }

        // ── 标题区底色：随滚动进度渐显，下缘 26dp 渐变 ──
        if (headerHeightPx > 0 && scrollProgress.value > 0.001f) {
            // The fade layer is drawn only once scroll progress passes 0.001. It covers the header
            // plus a 26dp tail.
            val edgeFadePx = with(density) { 26.dp.toPx() }
            // The gradient clamps above startY, so the header area is solid background and only
            // the 26dp below it fades to transparent. The whole layer's alpha follows scroll
            // progress, so at progress 0.5 it is half opaque.
            Box(modifier = Modifier.fillMaxSize().drawBehind {
                val bottom = headerHeightPx + edgeFadePx
                drawRect(
                    brush = Brush.verticalGradient(
                        0f to spec.bgTop,
                        1f to spec.bgTop.copy(alpha = 0f),
                        startY = headerHeightPx.toFloat(),
                        endY = bottom,
                    ),
                    size = Size(size.width, bottom),
                    alpha = scrollProgress.value,
                )
            })
        }

        // ── 标题区（上方，贴顶部）──
        Column(
            modifier = Modifier.fillMaxWidth()
                .onSizeChanged { headerHeightPx = it.height }
                .padding(top = statusTop)
                .padding(bottom = 10.dp),
        ) {
            // onSizeChanged is applied before the paddings, so the measured height includes the
            // status bar inset and the 10dp bottom gap. The list padding therefore clears both.
            ScoreTitleBar(onBack)
            // In search mode the search field replaces the summary and the action bar, which
            // shrinks the header and, through onSizeChanged, the list's top padding.
            if (isSearching) {
                SearchField(
                    query = searchQuery,
                    onQueryChange = { searchQuery = it },
                    onClear = { isSearching = false; searchQuery = "" },
                )
            } else {
                ScoreSummary(uiState)
                // Export runs in the composition's coroutine scope. It captures the uiState and
                // spec current at the moment of the click.
                ScoreActionBar(
                    state = uiState,
                    onSemesterClick = { showSemester = true },
                    onSortClick = { viewModel.cycleSort() },
                    onSearchClick = { isSearching = true },
                    onExportClick = { scope.launch { exportTranscript(uiStateHolder, context, spec) } },
                    onRefreshClick = { viewModel.refresh() },
                )
            }
        }

        // ── 同步状态提示 ──
        val syncing = uiState.syncState == SyncState.LOGGING || uiState.syncState == SyncState.FETCHING
        val message = uiState.errorMessage
        // A sync in progress takes priority. A message is shown only after the sync reaches DONE,
        // and then in the error colour.
        if (syncing) {
            StatusChip(
                text = if (uiState.syncState == SyncState.LOGGING) "正在登录教务系统…" else "正在拉取本学期成绩…",
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 110.dp),
            )
        } else if (message != null && uiState.syncState == SyncState.DONE) {
            StatusChip(
                text = message,
                warning = true,
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 110.dp),
            )
        }
    }

    // ── 学期选择 BottomSheet ──
    if (showSemester) {
        // A blank or null selection means all semesters. After selecting, the list jumps back to
        // the top so the new content is not shown mid-scroll.
        SemesterSheet(
            state = uiState,
            onDismiss = { showSemester = false },
            onSelect = { semester ->
                Haptics.tapLight()
                showSemester = false
                viewModel.selectedSemester.value = if (semester.isNullOrBlank()) null else semester
                scope.launch { listState.scrollToItem(0) }
            },
        )
    }

    // ── 登录对话框 ──
    if (showLogin) {
        // The dialog is dismissed before sync starts. The entered id and password are passed
        // straight to viewModel.startSync, after a finished sync is reset to IDLE as a refresh does.
        ScoreLoginDialog(
            onDismiss = { showLogin = false },
            onLogin = { stuId, pwd ->
                showLogin = false
                if (viewModel.syncState.value == SyncState.DONE) viewModel.syncState.value = SyncState.IDLE
                viewModel.startSync(stuId, pwd)
            },
        )
    }
}

@Composable
private fun ScoreActionBar(
    state: ScoreUiState,
    onSemesterClick: () -> Unit,
    onSortClick: () -> Unit,
    onSearchClick: () -> Unit,
    onExportClick: () -> Unit,
    onRefreshClick: () -> Unit,
) {
    val sem = state.selectedSemester
    // The display name is looked up by semester id, falling back to the raw id. With no selection,
    // "全部成绩" is passed through formatSemesterName unchanged because it matches no pattern and is
    // not blank.
    val semLabel = if (sem == null) "全部成绩"
        else state.semesters.find { it.first == sem }?.second ?: sem
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ActionChip(
            text = formatSemesterName(semLabel, sem ?: ""),
            onClick = onSemesterClick,
            icon = { Icon(Icons.Filled.KeyboardArrowDown, null, Modifier.size(14.dp), MaterialTheme.colorScheme.primary) },
        )
        ActionChip(state.sort.label, onSortClick) {
            Icon(Icons.Filled.SwapVert, null, Modifier.size(14.dp), MaterialTheme.colorScheme.primary)
        }
        IconButton(Icons.Filled.Search, "搜索", onSearchClick)
        // This weighted spacer pushes the share and refresh buttons to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        IconButton(Icons.Filled.Share, "导出成绩单", onExportClick)
        IconButton(Icons.Filled.Refresh, "刷新", onRefreshClick)
    }
}

// 成绩页标题栏：返回键 + 标题
@Composable
private fun ScoreTitleBar(onBack: () -> Unit) {
    // A 44dp circular back button and the title sit in a fixed 56dp row at the top of the header.
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).padding(start = 4.dp, end = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(44.dp).clip(CircleShape).pressScale().clickable { onBack() },
            contentAlignment = Alignment.Center,
        ) { Icon(Icons.Filled.ArrowBack, "返回", Modifier.size(22.dp), MaterialTheme.colorScheme.onSurface) }
        Text("成绩", fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(start = 4.dp))
    }
}

@Composable
private fun ScoreSummary(state: ScoreUiState) {
    // The headline GPA and weighted average come from the filtered set, so they describe the
    // selected semester, or all scores when none is selected.
    val stats = ScoreStats.summarize(state.filteredScores())
    val counts = remember(state.filteredScores()) {
        // All five letters start at zero in gradeLetters order. The bar and legend rely on zeros
        // being present so they can skip them.
        val m = linkedMapOf('A' to 0, 'B' to 0, 'C' to 0, 'D' to 0, 'X' to 0)
        state.filteredScores().forEach {
            val g = scoreToGrade(it.score)
            m[g] = (m[g] ?: 0) + 1
        }
        m
    }
    // The cumulative GPA is always computed over every score. It is shown only beside a
    // single-semester view.
    val cumulativeGpa = remember(state.scores) { ScoreStats.summarize(state.scores).gpa }
    // 与上一学期（列表中的下一项）相比的绩点变化
    val semesterDelta = remember(state.scores, state.selectedSemester) {
        // With no semester selected, no entry matches, idx is -1, and the delta is null.
        val idx = state.semesters.indexOfFirst { it.first == state.selectedSemester }
        // The delta is also null for the last semester in the list, which has no following entry.
        if (idx >= 0 && idx + 1 < state.semesters.size) {
            val prevId = state.semesters[idx + 1].first
            val prevScores = state.scores.filter { it.semester == prevId }
            val prev = ScoreStats.summarize(prevScores)
            val c = stats.gpa
            val p = prev.gpa
            if (p != null && c != null) {
                "%.2f".format(Locale.ROOT, c).toDouble() - "%.2f".format(Locale.ROOT, p).toDouble()
            } else null
        } else null
    }
    Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null GPA, such as when no course yields one, shows "--" instead of a number.
            Text(
                text = stats.gpa?.let { "%.2f".format(it) } ?: "--",
                fontSize = 31.sp, fontWeight = FontWeight.Bold,
                letterSpacing = (-1.2).sp,
                color = MaterialTheme.colorScheme.primary,
            )
            Spacer(modifier = Modifier.width(7.dp))
            Text(
                text = if (state.selectedSemester == null) "全部成绩绩点" else "本学期绩点",
                fontSize = 10.5.sp, color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // A zero delta is treated like a missing one, so the badge appears only for a real
            // change.
            if (semesterDelta != null && semesterDelta != 0.0) {
                Spacer(modifier = Modifier.width(5.dp))
                GpaDelta(semesterDelta)
            }
            Spacer(modifier = Modifier.weight(1f))
            StatLabelValue("加权", stats.weightedAvg?.let { "%.1f".format(it) } ?: "--")
            // The cumulative figure appears only when a single semester is selected and the
            // cumulative GPA is not null.
            if (cumulativeGpa != null && state.selectedSemester != null) {
                Text(
                    text = " · ",
                    fontSize = 10.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f)
                )
                StatLabelValue("累计", "%.2f".format(cumulativeGpa))
            }
        }
        Spacer(modifier = Modifier.height(9.dp))
        GradeDistributionBar(counts, 6.dp)
        Spacer(modifier = Modifier.height(6.dp))
        GradeLegend(counts)
    }
}

/**
 * Despite the parameter name, count receives a credit sum from DetailList and is formatted with
 * formatCredit.
 */
@Composable
internal fun GradeCountItem(letter: String, count: Double, color: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier.size(6.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(color),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(letter, fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(modifier = Modifier.width(3.dp))
        Text(
            formatCredit(count),
            fontSize = 10.sp, fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * This function emits its three elements into the caller's layout with no wrapper, so it relies on
 * being called inside a Row.
 */
@Composable
private fun StatLabelValue(label: String, value: String) {
    Text(label, fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.9f))
    Spacer(modifier = Modifier.width(3.dp))
    Text(value, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onSurfaceVariant)
}

// ── 单门成绩行：高度 56dp，左侧等级色条 + 课程信息 + 右侧分数 ──
@Composable
internal fun ScoreItem(entity: ScoreEntity, showSemester: Boolean) {
    val dark = isDarkTheme()
    // The row's colour bar and score text both take their colour from the grade bucket, so an
    // unrecognised score shows in grey.
    val grade = scoreToGrade(entity.score)
    val color = gradeColor(grade, dark)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(start = 12.dp, end = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The grade bar fades from the full grade colour to 33% alpha, top to bottom.
        Box(
            modifier = Modifier
                .size(width = 2.5.dp, height = 30.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(Brush.verticalGradient(listOf(color, color.copy(alpha = 0.33f)))),
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The course name takes weight without fill. A short name stays compact beside the
                // flag chip, while a long one shrinks and is ellipsized.
                Text(
                    entity.courseName, fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f, fill = false),
                    color = MaterialTheme.colorScheme.onSurface
                )
                // The flag chip appears only for a non-blank gradeFlag and always uses the
                // light-theme red.
                if (entity.gradeFlag.isNotBlank()) {
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = entity.gradeFlag, fontSize = 9.5.sp,
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(GradeDLight.copy(alpha = 0.11f))
                            .padding(horizontal = 4.dp),
                        color = GradeDLight, fontWeight = FontWeight.Bold,
                    )
                }
            }
            Spacer(modifier = Modifier.height(3.dp))
            // Present parts are joined with " · ". For example, showSemester=true, category "必修",
            // credit 3.0 and gradePoint 3.7 give "2025-2026-1 · 必修 · 3 学分 · 绩点 3.7".
            val meta = buildList {
                if (showSemester) add(formatSemesterName(entity.semesterName, entity.semester))
                if (entity.courseCategory.isNotBlank()) add(entity.courseCategory)
                if (entity.examNature.isNotBlank()) add(entity.examNature)
                add("${formatCredit(entity.credit)} 学分")
                // A grade point of zero or below is left out rather than shown as 0.0.
                if (entity.gradePoint > 0.0) add("绩点 ${"%.1f".format(entity.gradePoint)}")
            }.joinToString(" · ")
            Text(
                text = meta,
                fontSize = 11.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // A blank score shows "--". The 40dp minimum width keeps short scores right-aligned in a
        // column.
        Text(
            text = entity.score.ifBlank { "--" },
            fontSize = 20.sp, fontWeight = FontWeight.Bold,
            letterSpacing = (-0.4).sp,
            color = color, textAlign = TextAlign.End,
            maxLines = 1,
            modifier = Modifier.widthIn(min = 40.dp),
        )
    }
}

@Composable
internal fun GpaDelta(delta: Double) {
    val up = delta > 0
    // A rise is green with an explicit "+". A drop is orange, and its minus sign comes from the
    // number's own formatting.
    val color = if (up) GradeBLight else GradeCLight
    Text(
        text = (if (up) "+" else "") + "%.2f".format(delta), fontSize = 9.5.sp,
        modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .background(color.copy(alpha = 0.13f))
            .padding(horizontal = 5.dp, vertical = 1.dp),
        color = color, fontWeight = FontWeight.Bold,
    )
}

@Composable
private fun ScoreLoginDialog(onDismiss: () -> Unit, onLogin: (String, String) -> Unit) {
    // The fields are remembered inside the dialog, so they start empty each time it opens.
    var stuId by remember { mutableStateOf("") }
    var pwd by remember { mutableStateOf("") }
    // The confirm and dismiss slots are left empty, and the buttons are laid out inside the text
    // slot over a transparent container.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {},
        containerColor = Color.Transparent,
        tonalElevation = 0.dp,
        text = {
            Column {
                Text("同步成绩", style = MaterialTheme.typography.titleLarge)
                Spacer(modifier = Modifier.height(8.dp))
                Text("输入学号和强智教务密码，成绩只保存在本机。",
                    fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurface)
                Spacer(modifier = Modifier.height(12.dp))
                OutlinedTextField(
                    value = stuId,
                    onValueChange = { stuId = it },
                    label = { Text("学号") },
                    singleLine = true,
                    textStyle = androidx.compose.ui.text.TextStyle(
                        color = MaterialTheme.colorScheme.onSurface),
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedTextField(
                    value = pwd,
                    onValueChange = { pwd = it },
                    label = { Text("强智密码") },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    textStyle = androidx.compose.ui.text.TextStyle(
                        color = MaterialTheme.colorScheme.onSurface),
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text("直连强智教务公网，无需校园网 / VPN",
                    fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurface)
                Spacer(modifier = Modifier.height(12.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onDismiss) { Text("取消") }
                    // The login button passes both strings as typed, including empty ones. Closing
                    // the dialog is the caller's job.
                    Button(onClick = { onLogin(stuId, pwd) }) { Text("登录并同步") }
                }
            }
        },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SemesterSheet(
    state: ScoreUiState,
    onDismiss: () -> Unit,
    onSelect: (String?) -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        dragHandle = null,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(top = 4.dp, bottom = 24.dp)
                .navigationBarsPadding(),
        ) {
            Text("学期", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.padding(horizontal = 20.dp))
            Spacer(modifier = Modifier.height(8.dp))
            // The "all" row's GPA covers every score, and the row is marked current when no
            // semester is selected. Selecting it sends null.
            SemesterItem("全部学期", "跨学期列表", ScoreStats.summarize(state.scores).gpa,
                state.selectedSemester == null) { onSelect(null) }
            // Each row recomputes its semester's GPA from the full score list. The formatted name
            // goes in the bold line and the raw name goes beneath it.
            state.semesters.forEach { (id, name) ->
                SemesterItem(formatSemesterName(name, id), name,
                    ScoreStats.summarize(state.scores.filter { it.semester == id }).gpa,
                    state.selectedSemester == id) { onSelect(id) }
            }
        }
    }
}

@Composable
private fun SemesterItem(
    id: String, label: String,
    gpa: Double?, current: Boolean,
    onSelect: () -> Unit,
) {
    val accent = MaterialTheme.colorScheme.primary
    Row(
        modifier = Modifier.fillMaxWidth().height(52.dp)
            .clickable(onClick = onSelect).padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            // The current selection is shown by a bold accent title, an accent GPA and a trailing
            // check icon.
            Text(id, fontSize = 14.5.sp, fontWeight = if (current) FontWeight.Bold else FontWeight.Normal,
                color = if (current) accent else MaterialTheme.colorScheme.onSurface)
            Spacer(modifier = Modifier.height(2.dp))
            Text(label, fontSize = 10.5.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Spacer(modifier = Modifier.weight(1f))
        Text(gpa?.let { "%.2f".format(it) } ?: "--", fontSize = 14.sp, fontWeight = FontWeight.Bold,
            color = if (current) accent else MaterialTheme.colorScheme.onSurfaceVariant)
        if (current) {
            Spacer(modifier = Modifier.width(8.dp))
            Icon(Icons.Filled.Check, null, Modifier.size(18.dp), accent)
        }
    }
}

@Composable
private fun StatusChip(text: String, warning: Boolean = false, modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, so its alignment and bottom padding position the
    // chip before it is clipped and filled.
    Box(
        modifier = modifier.clip(RoundedCornerShape(999.dp))
            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.92f))
            .padding(horizontal = 14.dp, vertical = 7.dp),
    ) {
        Text(text, fontSize = 11.5.sp,
            color = if (warning) MaterialTheme.colorScheme.error
                else MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

// ── 学期名称格式化 ─────────────
private fun formatSemesterName(semesterName: String, semesterId: String): String {
    // 优先：解析 "2025-2026学年第一学期" → "2025-2026-1"
    val regex = Regex("""(\d{4})-(\d{4})学年第([一二三四])学期""")
    // For example, "2025-2026学年第二学期" becomes "2025-2026-2". The regex allows only 一 to 四, so the
    // else branch stands for 四. With no match, a non-blank name is returned as is, and a blank one
    // falls back to the id.
    regex.find(semesterName)?.let { m ->
        val term = when (m.groupValues[3]) {
            "一" -> "1"; "二" -> "2"; "三" -> "3"; else -> "4"
        }
        return "${m.groupValues[1]}-${m.groupValues[2]}-$term"
    }
    // 未匹配：名字非空用原名，否则回落到 id
    return if (semesterName.isBlank()) semesterId else semesterName
}
