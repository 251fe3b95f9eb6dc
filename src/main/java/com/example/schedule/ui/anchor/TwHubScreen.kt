/*
 * Builds the word-study hub page as a Compose list showing the current word book, a grid of
 * feature entries and entry cards for article recitation and the classic card flow. TwHubScreen
 * reads TwHubUi from TwViewModel.hubState, so every card recomposes when the view model emits.
 * Navigation goes straight through the passed NavController with TwRoutes constants. Switching
 * books goes through BookPickerDialog, whose choice is handed to vm.selectBook. TodayProgressCard,
 * ModeList and ModeCard are standalone composables kept alongside; the clickable pills and cards
 * record their layout coordinates in an anchor from rememberExpandAnchor and call startExpand
 * before running their own callback.
 */
package com.example.schedule.ui.anchor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.BarChart
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Headphones
import androidx.compose.material.icons.rounded.Keyboard
import androidx.compose.material.icons.rounded.MenuBook
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Shuffle
import androidx.compose.material.icons.rounded.StarBorder
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.data.tw.TwBook
import com.example.schedule.data.tw.TwBooks
import com.example.schedule.data.tw.TwMode
import com.example.schedule.navigation.Screen
import com.example.schedule.navigation.TwRoutes
import com.example.schedule.ui.components.rememberExpandAnchor

/**
 * TwHubScreen —— 普通背单词入口页（频道总览）。
 */
@Composable
fun TwHubScreen(navController: NavController, vm: TwViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and every
    // read of ui below (book, total, learned and others) recomposes the part that reads it when a
    // new TwHubUi arrives.
    val ui by vm.hubState.collectAsStateWithLifecycle()
    // Every resume, the return from a practice session among them, rereads the cursor it moved.
    LifecycleResumeEffect(vm) { vm.refresh(); onPauseOrDispose { } }
    // Holding the list state outside LazyColumn keeps the scroll position when hubState emits and
    // the page recomposes.
    val listState = rememberLazyListState()
    // Plain remember, not rememberSaveable, so an open picker is closed again if the activity is
    // recreated.
    var openPicker by remember { mutableStateOf(false) }

    twBackground {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = androidx.compose.foundation.layout.PaddingValues(
                horizontal = 16.dp,
                vertical = 10.dp
            ),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The gap above the book card adds up to 28dp: 10dp vertical content padding, this 6dp
            // spacer and the 12dp spacedBy gap between items.
            item { Spacer(Modifier.height(6.dp)) }
            // Tapping the card only sets openPicker; the dialog itself is composed outside the
            // LazyColumn at the end of this function.
            item {
                CurrentBookCard(
                    book = ui.book,
                    count = ui.total,
                    onClick = { openPicker = true }
                )
            }
            // Today's plan with the start button, then the practice modes; both open practice in
            // the chosen mode.
            item { TodayProgressCard(ui) { navController.navigate(Screen.routeForMode(ui.mode)) } }
            item { ModeList(ui.mode) { mode -> navController.navigate(Screen.routeForMode(mode.ordinal)) } }
            // Title and content share one item so they scroll as a unit, and the 12dp spacedBy gap
            // falls only between sections, not between a title and its content.
            item {
                sectionHeader("数据概览", "本账号实时统计")
                HubMenu(ui, navController)
            }
            item {
                sectionHeader("背诵练习", "课文逐句键入")
                ArticleCard(navController)
            }
            item {
                sectionHeader("经典模式", "旧版卡片流（数据保留）")
                ClassicWordsCard(navController)
                // This trailing spacer plus the 10dp bottom content padding keeps the last card
                // clear of the screen edge.
                Spacer(Modifier.height(20.dp))
            }
        }
    }

    // The Dialog exists in composition only while openPicker is true; both callbacks clear the
    // flag, which removes it.
    if (openPicker) {
        // openPicker is cleared before vm.selectBook runs, and choosing the book that is already
        // current still calls selectBook.
        BookPickerDialog(
            book = ui.book,
            onDismiss = { openPicker = false },
            onSelect = { book ->
                openPicker = false
                vm.selectBook(book)
            }
        )
    }
}

/** 文章背诵入口卡 */
@Composable
fun ArticleCard(navController: NavController) {
    // Modifier order matters: the first padding makes an outer margin, clip and background then
    // shape the card, clickable after clip keeps the ripple inside the rounded corners, and the
    // last padding is tappable content space. Inside the list's 16dp horizontal content padding
    // the card sits 32dp from each screen edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(TwColors.containerColor())
            .clickable { navController.navigate(TwRoutes.ARTICLE) }
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icons pass a null content description, so screen readers skip them and rely on the text
        // beside them.
        Icon(Icons.Rounded.MenuBook, null, Modifier.size(18.dp), tint = TwColors.primaryColor)
        Spacer(Modifier.width(10.dp))
        // weight(1f) takes all width the icons leave, which pins the chevron to the trailing edge.
        Column(Modifier.weight(1f)) {
            Text("文章背诵", color = TwColors.iconColor(), fontSize = 13.sp, fontWeight = FontWeight.Medium)
            Text("新概念英语1 · 逐句键入，错词并入错词本", color = TwColors.highlightColor(), fontSize = 10.5.sp)
        }
        Icon(Icons.Rounded.ChevronRight, null, Modifier.size(18.dp), tint = TwColors.highlightColor())
    }
}

/** 今日进度卡：词书、学习进度、今日数据与开始学习按钮。 */
@Composable
fun TodayProgressCard(
    ui: TwHubUi,
    onStart: () -> Unit
) {
    // Brush.linearGradient with no start or end runs from the top-left to the bottom-right of the
    // clipped 26dp-rounded box, across the three colours in list order.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(26.dp))
            .background(
                Brush.linearGradient(
                    listOf(
                        Color(0xFF6D8DF7),
                        Color(0xFF9B7BF3),
                        Color(0xFFC3A6FF)
                    )
                )
            )
    ) {
        Column(Modifier.padding(18.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(ui.book.name, color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                    Text(
                        "${ui.book.label} · ${ui.total} 词",
                        color = Color.White.copy(alpha = 0.82f),
                        fontSize = 12.sp
                    )
                }
                // A streak of zero or less shows the start-today tag; a streak of 3 shows "连续 3
                // 天".
                tagLabel(
                    if (ui.streak > 0) "连续 ${ui.streak} 天" else "今天开始",
                    Color(0xFF5B45B8),
                    Color.White.copy(alpha = 0.92f)
                )
            }

            // 进度条
            Spacer(Modifier.height(16.dp))
            // The track is a 7dp pill, with 999dp corners giving round ends at any width, and the
            // filled bar is drawn inside it at the same height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(7.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(Color.White.copy(alpha = 0.26f))
            ) {
                // The fraction is clamped before use, so a learnedFraction of 1.3 draws a full bar
                // and a negative value draws nothing instead of an invalid width.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(ui.learnedFraction().coerceIn(0f, 1f))
                        .height(7.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(Color.White)
                )
            }
            Spacer(Modifier.height(7.dp))
            // The first Text takes weight(1f), pushing the mastered count to the right edge of the
            // card.
            Row {
                Text(
                    "已学 ${ui.learned} / ${ui.total}（${ui.learnedPercentText()}）",
                    color = Color.White.copy(alpha = 0.9f),
                    fontSize = 11.5.sp,
                    modifier = Modifier.weight(1f)
                )
                Text(
                    "已掌握 ${ui.mastered}",
                    color = Color.White.copy(alpha = 0.9f),
                    fontSize = 11.5.sp
                )
            }

            // 迷你数据：今日新/复/错/用时
            Spacer(Modifier.height(16.dp))
            // Each of the four StatItems gets weight(1f), so the translucent strip is split into
            // equal quarters whatever the digit widths.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White.copy(alpha = 0.16f))
                    .padding(vertical = 10.dp)
            ) {
                StatItem("今日新词", "${ui.todayNew}", Modifier.weight(1f))
                StatItem("今日复习", "${ui.todayReview}", Modifier.weight(1f))
                StatItem("今日错词", "${ui.todayWrong}", Modifier.weight(1f))
                StatItem("今日用时", ui.todayMinutesText(), Modifier.weight(1f))
            }

            Spacer(Modifier.height(14.dp))
            // 下一组预览 + "开始学习"按钮
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    // A dailyPlanCount of zero or less swaps the next-group preview for the
                    // fallback sentence.
                    val planCount = ui.dailyPlanCount()
                    // Each part of the preview is capped by what exists: with dailyNew 20,
                    // newAvailable 8, due 100 and reviewRatio 3 it shows new min(20, 8) = 8 and
                    // review min(100, 20 × 3) = 60.
                    Text(
                        if (planCount > 0) "下一组：新词 ${minOf(ui.dailyNew, ui.newAvailable)} · 复习 ${minOf(ui.due, ui.dailyNew * ui.reviewRatio)}" else "今天没有待复习，可直接开一组",
                        color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Medium
                    )
                    Text(
                        "每日 ${ui.dailyNew} 新词 × 复习比 ${ui.reviewRatio}",
                        color = Color.White.copy(alpha = 0.75f), fontSize = 10.5.sp
                    )
                }
                // onGloballyPositioned calls capture after every layout pass, so the anchor always
                // holds the pill's latest coordinates when it is tapped.
                val anchor = rememberExpandAnchor()
                // onGloballyPositioned comes first in the chain, so the captured bounds cover the
                // whole pill including its inner padding.
                Row(
                    modifier = Modifier
                        .onGloballyPositioned { coords -> anchor.capture(coords) }
                        .clip(RoundedCornerShape(999.dp))
                        .background(Color.White)
                        .clickable {
                            // The expansion starts from the pill's captured position in the pill's
                            // white and runs onStart when it has covered the screen.
                            anchor.expandFrom(Color.White) { onStart() }
                        }
                        .padding(horizontal = 20.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("开始学习", color = MaterialTheme.colorScheme.primary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    Icon(Icons.Rounded.ChevronRight, null, Modifier.size(16.dp), tint = MaterialTheme.colorScheme.primary)
                }
            }
        }
    }
}

/**
 * The value sits above its label, both centred; the modifier has no default, so callers must pass
 * one, here a weight to share the row.
 */
@Composable
fun StatItem(label: String, value: String, modifier: Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Text(label, color = Color.White.copy(alpha = 0.7f), fontSize = 10.sp)
    }
}

/** 经典背单词入口卡 */
@Composable
fun ClassicWordsCard(navController: NavController) {
    // Same layout and modifier order as ArticleCard, differing only in background colour, texts
    // and the TwRoutes.CLASSIC destination.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(TwColors.containerColor())
            .clickable { navController.navigate(TwRoutes.CLASSIC) }
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(Icons.Rounded.MenuBook, null, Modifier.size(18.dp), tint = TwColors.highlightColor())
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text("经典背单词", color = TwColors.iconColor(), fontSize = 13.sp, fontWeight = FontWeight.Medium)
            Text("认识 / 不认识卡片流（旧版入口，数据保留）", color = TwColors.highlightColor(), fontSize = 10.5.sp)
        }
        Icon(Icons.Rounded.ChevronRight, null, Modifier.size(18.dp), tint = TwColors.highlightColor())
    }
}

/**
 * The whole row is the click target; the "切换" tag and chevron are decoration and have no click
 * handling of their own.
 */
@Composable
fun CurrentBookCard(book: TwBook, count: Int, onClick: () -> Unit) {
    val color = TwColors.primaryColor
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(TwColors.containerColor())
            .clickable { onClick() }
            .padding(horizontal = 14.dp, vertical = 11.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(38.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(color.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Rounded.MenuBook, null, Modifier.size(20.dp), tint = color)
        }
        Spacer(Modifier.width(11.dp))
        Column(Modifier.weight(1f)) {
            Text("当前词书", color = TwColors.highlightColor(), fontSize = 10.5.sp)
            // maxLines = 1 with no overflow set uses the default clipping, so a long name and
            // label are cut off at the trailing edge.
            Text(
                "${book.name} · ${book.label}",
                color = TwColors.iconColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1
            )
        }
        Text(
            "$count 词",
            color = TwColors.highlightColor(),
            fontSize = 11.sp
        )
        Spacer(Modifier.width(8.dp))
        tagLabel("切换", color, color.copy(alpha = 0.10f))
        Icon(Icons.Rounded.ChevronRight, null, Modifier.size(17.dp), tint = TwColors.highlightColor())
    }
}

/**
 * Lists every TwBook entry in declaration order and highlights the one equal to book. Tapping any
 * row, the current one included, calls onSelect. The dialog never closes itself; the caller must
 * drop it from composition in onDismiss and onSelect.
 */
@Composable
fun BookPickerDialog(
    book: TwBook,
    onDismiss: () -> Unit,
    onSelect: (TwBook) -> Unit
) {
    // onDismissRequest fires on a back press or a tap outside the dialog, and both go to
    // onDismiss.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(22.dp))
                .background(TwColors.textColor())
                .padding(18.dp)
        ) {
            Text("切换词表", color = TwColors.iconColor(), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(4.dp))
            Text("切换后当前学习进度会按新词表重新读取", color = TwColors.highlightColor(), fontSize = 11.sp)
            Spacer(Modifier.height(12.dp))
            // Equality with book decides the highlighted background, the bold title, the primary
            // colour and the "当前" marker below.
            TwBooks.books.forEach { option ->
                val selected = option == book
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(if (selected) TwColors.primaryColor.copy(alpha = 0.12f) else TwColors.containerColor())
                        .clickable { onSelect(option) }
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(Modifier.weight(1f)) {
                        Text("${option.name} · ${option.label}", color = if (selected) TwColors.primaryColor else TwColors.iconColor(), fontSize = 13.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium)
                        Text(option.description, color = TwColors.highlightColor(), fontSize = 10.5.sp)
                    }
                    if (selected) Text("当前", color = TwColors.primaryColor, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
                }
            }
            Spacer(Modifier.height(8.dp))
            // Cancel calls the same onDismiss as a back press, so it leaves the current book
            // unchanged.
            TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text("取消") }
        }
    }
}

/** 功能入口网格：每行三个入口，每个入口独立配色。 */
@Composable
fun HubMenu(ui: TwHubUi, navController: NavController) {
    // The list is rebuilt on every recomposition, so the counts shown (learned, favorite,
    // mastered, streak) always follow the latest ui.
    val entries = listOf(
        Entry("词表", "${ui.learned}", Icons.Rounded.MenuBook, TwColors.primaryColor) { navController.navigate(TwRoutes.WORD_LIST) },
        Entry("错词本", "生词", Icons.Rounded.AutoAwesome, TwColors.backgroundColor) { navController.navigate(TwRoutes.WRONG_WORDS) },
        Entry("收藏", "${ui.favorite}", Icons.Rounded.StarBorder, TwColors.cardColor) { navController.navigate(TwRoutes.FAVORITES) },
        Entry("已掌握", "${ui.mastered}", Icons.Rounded.CheckCircle, TwColors.borderColor) { navController.navigate(TwRoutes.MASTERED) },
        Entry("统计", "${ui.streak} 天", Icons.Rounded.BarChart, Color(0xFF7C6CF0)) { navController.navigate(TwRoutes.STATS) },
        Entry("设置", "计划", Icons.Rounded.Settings, TwColors.highlightColor()) { navController.navigate(TwRoutes.SETTINGS) }
    )
    Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // chunked(3) turns the six entries into two full rows; a seventh entry would sit alone and
        // weight(1f) would stretch it across the whole row, since no filler spacer is added as in
        // ModeList.
        entries.chunked(3).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Each tile takes weight(1f), so the three tiles share the row width equally after
                // the two 10dp gaps.
                row.forEach { entry ->
                    Column(
                        Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(16.dp))
                            .background(TwColors.containerColor())
                            .clickable { entry.onClick() }
                            .padding(vertical = 12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(entry.icon, null, Modifier.size(21.dp), tint = entry.color)
                        Spacer(Modifier.height(6.dp))
                        Text(entry.label, color = TwColors.iconColor(), fontSize = 12.sp, fontWeight = FontWeight.Medium)
                        // maxLines = 1 keeps every tile one value line tall, so tiles in a row
                        // stay the same height.
                        Text(entry.value, color = TwColors.highlightColor(), fontSize = 10.sp, maxLines = 1)
                    }
                }
            }
        }
    }
}

/**
 * Lays out the TwMode entries two per row. Selection is matched by ordinal, so selectedIndex must
 * be an ordinal of TwMode; a value such as -1 or one past the last entry marks no card.
 */
@Composable
fun ModeList(
    selectedIndex: Int,
    onSelect: (TwMode) -> Unit
) {
    Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        TwMode.entries.chunked(2).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                row.forEach { mode ->
                    val isSelected = selectedIndex == mode.ordinal
                    ModeCard(
                        mode = mode,
                        isSelected = isSelected,
                        modifier = Modifier.weight(1f),
                        onClick = { onSelect(mode) }
                    )
                }
                // A lone card in a row is padded by an equal-weight spacer so it keeps half width.
                // With the six modes ModeCard handles, chunked(2) gives three full rows, so this
                // branch only matters if the count becomes odd.
                if (row.size == 1) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
fun ModeCard(
    mode: TwMode,
    isSelected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The when is used as a value with no else branch, so it must cover every TwMode constant, and
    // adding a mode fails to compile until a style is given here.
    val style = when (mode) {
        TwMode.Smart -> ModeStyle(Icons.Rounded.AutoAwesome, TwColors.primaryColor)
        TwMode.Free -> ModeStyle(Icons.Rounded.Edit, TwColors.borderColor)
        TwMode.Identify -> ModeStyle(Icons.Rounded.Visibility, Color(0xFF7C6CF0))
        TwMode.Dictation -> ModeStyle(Icons.Rounded.Keyboard, TwColors.cardColor)
        TwMode.Listen -> ModeStyle(Icons.Rounded.Headphones, Color(0xFF2FA8B8))
        TwMode.Shuffle -> ModeStyle(Icons.Rounded.Shuffle, TwColors.backgroundColor)
    }
    // 记录模式 Tab 在页面中的像素位置，作为展开动画的"原点"。
    val anchor = rememberExpandAnchor(mode)
    // The caller's modifier, usually the row weight, is applied first; coordinates are then
    // captured for the full card before clipping and padding.
    Box(
        modifier = modifier
            .onGloballyPositioned { coords -> anchor.capture(coords) }
            .clip(RoundedCornerShape(18.dp))
            .background(if (isSelected) style.color.copy(alpha = 0.10f) else TwColors.containerColor())
            .clickable {
                // The expansion starts from the captured card position in the mode's colour and
                // runs onClick when it has covered the screen.
                anchor.expandFrom(style.color) { onClick() }
            }
            .padding(13.dp)
    ) {
        Row {
            Box(
                Modifier
                    .size(38.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(style.color.copy(alpha = 0.14f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(style.icon, null, Modifier.size(20.dp), tint = style.color)
            }
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                // The label is held to one line and the description to two, both ending in an
                // ellipsis, so cards in a row keep a bounded height.
                Text(mode.label, color = TwColors.iconColor(), fontSize = 14.sp, fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
                Spacer(Modifier.height(3.dp))
                Text(mode.description, color = TwColors.highlightColor(), fontSize = 10.5.sp, lineHeight = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 2)
            }
        }
        // The tag is declared after the Row inside the Box, so it draws above the content, aligned
        // to the card's top-right corner within its 13dp padding.
        if (isSelected) {
            tagLabel("当前", Color.White, style.color, Modifier.align(Alignment.TopEnd))
        }
    }
}
