/*
 * Builds the home screen and its quote and weather cards. HomeScreen collects the view model's ui
 * state, weather and poem flows, then provides a type spec and a home-route flag through
 * CompositionLocals before handing everything to HomeScreenContent. It keeps three booleans that
 * the content flips through callbacks, and two of them open the countdown and quote edit dialogs.
 * Those dialogs save through the view model and then close themselves. The cards take accent and
 * text colours from skinSpecLocal and fonts from LocalTypeSpec, so they expect both locals to be
 * provided above them.
 */
package com.example.schedule.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.SystemFontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.pressScale
import com.example.schedule.ui.theme.FontTheme
import com.example.schedule.ui.theme.skinSpecLocal
import com.example.schedule.ui.theme.LocalTypeSpec
import com.example.schedule.ui.home.style.LocalHomeStyle

/**
 * Eight entries, with entry 0 holding no label and entries 1 to 7 running Monday to Sunday, so a
 * 1-based weekday number can index the list directly.
 */
internal val weekdayLabels = listOf("", "周一", "周二", "周三", "周四", "周五", "周六", "周日")

/**
 * Four labels at indices 0 to 3, the same range that fontFamilyFromIndex handles explicitly or by
 * its else branch.
 */
internal val fontFamilyNames = listOf("无衬线", "衬线", "手写", "等宽")

/**
 * Resolves the requested style before rendering; no style means the classic card. For example, a
 * 20-character single-line quote asked for as Poem stays Poem, while a 30-character quote, or any
 * quote containing a line break, drops to the classic card.
 */
@Composable
fun QuoteSection(
    q: FunnyQuote,
    onRefresh: () -> Unit,
    style: QuoteStyle? = null
) {
    // POEM 只用于不超过 28 字且不含换行的内容
    val effective = if (style == QuoteStyle.Poem &&
        (q.content.length > 28 || q.content.contains('\n'))) null
    else style

    // The classic card has its own expand toggle. Every other style, including a Poem that
    // passed the length check, goes to QuoteContent with the resolved style.
    when (effective) {
        null -> FunnyQuoteCardClassic(q, onRefresh)
        else -> QuoteContent(q, effective, onRefresh)
    }
}

// ── Classic ───────────────────────────────────────────
@Composable
fun FunnyQuoteCardClassic(
    q: FunnyQuote,
    onRefresh: () -> Unit
) {
    val spec = skinSpecLocal.current
    // The remember has no key, so the expanded flag survives when onRefresh swaps in a new quote
    // and the next quote opens in the same state.
    var expanded by remember { mutableStateOf(false) }
    // 内容超过阈值时才显示「展开」入口，短段落不显示
    val expandable = q.content.length > 80

    // Tapping anywhere on the card calls onRefresh to load another quote.
    GlassCard(
        modifier = Modifier
            .fillMaxWidth()
            .pressScale(),
        20.dp,
        14.dp,
        true,
        onClick = onRefresh
    ) {
        val t = LocalTypeSpec.current
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Pill-shaped type tag that falls back to "义理" when the quote has no typeLabel.
                Text(
                    text = q.category.ifBlank { "义理" },
                    color = spec.primary,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = t.headingFont,
                    modifier = Modifier
                        .clip(RoundedCornerShape(99.dp))
                        .background(spec.primary.copy(alpha = 0.18f))
                        .padding(horizontal = 8.dp, vertical = 3.dp)
                )
                Spacer(Modifier.width(8.dp))
                // Hint with three cases: a long quote shows collapse or expand wording depending
                // on expanded, and a short one invites a tap for a new quote. The check is strict,
                // so an 80-character quote counts as short and an 81-character one as long.
                Text(
                    text = if (expandable)
                        if (expanded) "点击收起" else "点击展开"
                    else "点击换一条",
                    color = spec.textNote,
                    fontSize = 10.sp,
                    fontFamily = t.headingFont
                )
            }
            Spacer(Modifier.height(10.dp))
            // Collapsed, the quote is cut at two lines with an ellipsis. Expanded, Int.MAX_VALUE
            // lifts the line limit and the overflow mode switches to Clip.
            Text(
                text = q.content,
                color = spec.textPrimary,
                fontSize = 15.sp,
                fontFamily = t.bodyFont,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 22.sp,
                maxLines = if (expanded) Int.MAX_VALUE else 2,
                overflow = if (expanded) TextOverflow.Clip else TextOverflow.Ellipsis
            )
            // 只在可展开时显示按钮
            if (expandable) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Flips the remembered expanded flag, which drives both this label and the
                    // maxLines of the quote above.
                    Text(
                        text = if (expanded) "收起" else "展开全文",
                        color = spec.primary,
                        fontSize = 10.5.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = t.headingFont,
                        modifier = Modifier.pressScale().clickable { expanded = !expanded }
                    )
                    Spacer(Modifier.width(6.dp))
                }
            }
        }
    }
}

// ── Bar（紧凑单列） ──────────────────────────────────
@Composable
fun QuoteBar(
    text: String,
    fontIndex: Int,
    onClick: () -> Unit
) {
    // Unlike the classic card, the text and font index come from the caller rather than from a
    // FunnyQuote.
    val accent = skinSpecLocal.current.primary
    GlassCard(
        modifier = Modifier.fillMaxWidth(),
        20.dp,
        12.dp,
        true,
        onClick = onClick
    ) {
        val t = LocalTypeSpec.current
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "✨ 随机一言 · 点击刷新",
                color = accent,
                fontSize = 10.5.sp,
                fontFamily = t.headingFont,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(end = 10.dp)
            )
            // The font comes from fontFamilyFromIndex, and the text stays on one line with an
            // ellipsis. No colour is set, so the Text default applies.
            Text(
                text = text,
                fontSize = 12.sp,
                fontFamily = fontFamilyFromIndex(fontIndex),
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

// ── 一言编辑弹窗 ─────────────────────────────────────
@Composable
fun QuoteEditSheet(
    currentText: String,
    fontIndex: Int,
    onDismiss: () -> Unit,
    onSave: (String, Int) -> Unit
) {
    // Both states are seeded once from the parameters. Because the remember has no key, later
    // changes to currentText or fontIndex while the dialog is open do not reset what the user has
    // typed or picked.
    val text = remember { mutableStateOf(currentText) }
    val selectedFont = remember { mutableStateOf(fontIndex) }

    // Confirm and dismiss slots are empty, so the dialog only saves through onSave inside
    // QuoteEditSheetContent. It only closes through onDismissRequest or the caller hiding it after
    // a save.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {},
        text = {
            QuoteEditSheetContent(onSave = onSave, textState = text, selectedFontState = selectedFont)
        },
        shape = RoundedCornerShape(28.dp),
        containerColor = Color.Transparent,
        tonalElevation = 0.dp
    )
}

/**
 * The body of the quote sheet: the text, a choice of the four fonts, and the save button, which
 * hands the trimmed text and the font index to [onSave].
 */
@Composable
fun QuoteEditSheetContent(
    onSave: (String, Int) -> Unit,
    textState: MutableState<String>,
    selectedFontState: MutableState<Int>
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("编辑一言", fontWeight = FontWeight.SemiBold, fontSize = 17.sp)
        OutlinedTextField(
            value = textState.value,
            onValueChange = { textState.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = recordContentText
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            fontFamilyNames.forEachIndexed { index, name ->
                FilterChip(
                    selected = selectedFontState.value == index,
                    onClick = { selectedFontState.value = index },
                    label = { Text(name, fontFamily = fontFamilyFromIndex(index)) }
                )
            }
        }
        val save = remember(onSave) { InputSubmitAction(onSave, textState, selectedFontState, 1) }
        Button(onClick = { save.invoke() }, modifier = Modifier.fillMaxWidth()) { Text("保存") }
    }
}

// ── Weather ───────────────────────────────────────────
@Composable
fun WeatherCard(w: WeatherInfo, city: String) {
    // Muted and primary colours are read once from the skin and passed down to every tile.
    val spec = skinSpecLocal.current
    val mutedText = spec.textNote
    val primaryText = spec.textPrimary

    GlassCard(modifier = Modifier.fillMaxWidth(), 20.dp, 14.dp, true) {
        Column(modifier = Modifier.padding(14.dp)) {
            // 顶部横排：温度（左）+ 城市（右）
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Raw temperature value with a degree sign appended.
                Text(
                    text = "${w.temperature}°",
                    color = primaryText,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                Spacer(Modifier.width(6.dp))
                Column {
                    // The weather data carries no place, so the city argument names it.
                    Text(city, color = primaryText, fontSize = 12.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(w.description, color = mutedText, fontSize = 10.5.sp, maxLines = 1)
                }
                // Takes up the remaining width so the temperature and city stay packed to the
                // left.
                Spacer(Modifier.weight(1f))
            }
            Spacer(Modifier.height(8.dp))
            // 底部三宫格：[体感][今日][空气]
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
                // Each tile has weight 1f, so the three split the row width equally after the two
                // 8dp gaps. The weather data has no air quality, so the third tile shows humidity.
                InfoTile(Modifier.weight(1f), "体感", "", "${w.apparent}°", primaryText, mutedText)
                // The value is built from two fields, giving text such as "18~26°" when tempMin
                // is 18 and tempMax is 26.
                InfoTile(Modifier.weight(1f), "今日", "", "${w.tempMin}~${w.tempMax}°", primaryText, mutedText)
                InfoTile(Modifier.weight(1f), "湿度", "", "${w.humidity}%", primaryText, mutedText)
            }
        }
    }
}

/**
 * Title and caption share one row, with the value beneath. The caller's modifier carries the row
 * weight and is applied before the clip, tint and padding.
 */
@Composable
internal fun InfoTile(
    modifier: Modifier,
    title: String,
    caption: String,
    value: String,
    valueColor: Color,
    captionColor: Color
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.07f))
            .padding(vertical = 7.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = title, fontSize = 11.sp)
            Spacer(Modifier.width(3.dp))
            Text(text = caption, color = captionColor, fontSize = 10.5.sp)
        }
        Text(text = value, color = valueColor, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
    }
}

// ── 一言样式辅助 ──────────────────────────────────


private fun fontFamilyFromIndex(index: Int): SystemFontFamily = when (index) {
    // Indices 1 to 3 pick specific families. Index 0, negative numbers and anything above 3 fall
    // to the else branch.
    1 -> FontFamily.Serif
    2 -> FontFamily.Cursive
    3 -> FontFamily.Monospace
    else -> FontFamily.SansSerif
}

@Composable
fun HomeScreen(
    navController: NavController,
    viewModel: HomeViewModel = hiltViewModel()
) {
    // Lifecycle-aware collection stops reading the flows while the screen is below the started
    // state.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val weather = viewModel.weatherFlow.collectAsStateWithLifecycle()
    val poem = viewModel.funnyQuoteFlow.collectAsStateWithLifecycle()

    val editMode = remember { mutableStateOf(false) }
    // Dialog visibility flags, set to true by HomeScreenContent and cleared by the dialogs' own
    // dismiss and save callbacks.
    val showCountdownEdit = remember { mutableStateOf(false) }
    val showQuoteEdit = remember { mutableStateOf(false) }

    // 当前路由是否为首页
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // True only when the route is exactly "home". A null back stack entry or destination gives
    // false.
    val isOnHome = navBackStackEntry?.destination?.route == "home"
    // FontTheme.fromIndex turns the stored font theme index into the spec that the cards read
    // through LocalTypeSpec.current.
    CompositionLocalProvider(LocalTypeSpec provides FontTheme.fromId(state.value.fontTheme), LocalHomeStyle provides isOnHome) {
        // The three flags are positional, in the order edit mode, quote dialog, countdown
        // dialog, so swapping them would open the wrong sheet.
        HomeScreenContent(
            viewModel,
            navController,
            state,
            weather,
            poem,
            editMode,
            showQuoteEdit,
            showCountdownEdit
        )()
    }

    // Both dialogs sit outside the CompositionLocalProvider, so they read LocalTypeSpec and
    // LocalHomeStyle from whatever encloses HomeScreen, not the values provided above.
    if (showCountdownEdit.value) {
        // The safe cast passes null whenever the countdown state is anything other than Active. On
        // save, the countdown is saved first and the sheet is hidden afterwards.
        CountdownEditSheet(active = state.value.countdown as? CountdownUiState.Active, onDismiss = { showCountdownEdit.value = false }, onSave = { title, date ->
            viewModel.saveCountdown(title, date); showCountdownEdit.value = false
        })
    }

    if (showQuoteEdit.value) {
        // Opens with the current quote text and font index. Saving stores the edited pair and
        // then hides the dialog.
        QuoteEditSheet(
            fontIndex = state.value.quoteFont,
            currentText = state.value.quoteText,
            onDismiss = { showQuoteEdit.value = false },
            onSave = { text, idx ->
                viewModel.saveQuote(text, idx); showQuoteEdit.value = false
            }
        )
    }
}
