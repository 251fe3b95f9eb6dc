/*
 * Renders a daily quote in one of several card styles, chosen by QuoteContent. Each card takes a
 * FunnyQuote and a click callback. All styles except the poem one keep their own remembered
 * expanded flag. Texts longer than 80 characters show ExpandButton, which flips that flag, and
 * lineLimit turns the length and flag into a maxLines cap of 6 or no cap. formatSource builds the
 * attribution line the cards share. rememberNow supplies a clock that ticks every second for the
 * bubble and daily styles. Skin-themed cards read skinSpecLocal and wrap their content in
 * GlassCard. The sentence, stamp and terminal cards draw their own shaped, shadowed box from
 * QuoteMaterials colours.
 */
package com.example.schedule.ui.home

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.pressScale
import com.example.schedule.ui.theme.skinSpecLocal
import com.example.schedule.ui.theme.isBackgroundDark

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

import kotlinx.coroutines.delay

/**
 * Builds a chat-style row: a round emoji avatar, then a weighted box that holds the GlassCard
 * bubble and a triangle tail drawn over the bubble's left edge. The tail colour is picked on each
 * composition. With a dark background it is the skin surface at 40% alpha; otherwise it is Color.White
 * at 40% alpha.
 */
@Composable
private fun BubbleCard(quote: FunnyQuote, onClick: () -> Unit) {
    val spec = skinSpecLocal.current
    val expanded = remember { mutableStateOf(false) }
    // rememberNow changes its state every second, so this card recomposes once per tick. Only
    // HH:mm is shown, which means the footer visibly changes within a second of the minute turning
    // over.
    val time = rememberNow().toLocalTime()
    val tailColor = if (isBackgroundDark()) spec.surface.copy(alpha = 0.40f) else Color.White.copy(alpha = 0.40f)
    Row(modifier = Modifier.fillMaxWidth()) {
        // 头像：品牌色圆形边框
        Box(
            modifier = Modifier
                .size(34.dp)
                .clip(CircleShape)
                .background(spec.primary.copy(alpha = 0.12f))
                .border(1.dp, spec.primary.copy(alpha = 0.25f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(text = quote.emoji, fontSize = 16.sp)
        }
        Spacer(modifier = Modifier.width(9.dp))
        // weight(1f) gives the bubble all the width left after the 34dp avatar and the 9dp spacer.
        Box(modifier = Modifier.weight(1f)) {
            GlassCard(Modifier.fillMaxWidth().pressScale(), 20.dp, 13.dp, true, onClick = onClick) {
                Column {
                    Text(
                        text = quote.content,
                        modifier = Modifier.fillMaxWidth(),
                        color = spec.textPrimary,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        maxLines = lineLimit(quote.content, expanded.value),
                        overflow = TextOverflow.Ellipsis,
                    )
                    // 长文本展开按钮
                    if (quote.content.length > 80) ExpandButton(spec.textSecondary, onClick = { expanded.value = !expanded.value }, expanded = expanded.value)
                    Spacer(modifier = Modifier.height(9.dp))
                    // 当前时间 + 签名
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(text = time.format(DateTimeFormatter.ofPattern("HH:mm")), modifier = Modifier.weight(1f), fontSize = 10.sp, color = spec.textSecondary)
                        Text(text = formatSource(quote), color = spec.textSecondary, fontSize = 10.sp)
                    }
                }
            }
            // 气泡尾巴，指向头像
            Canvas(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .offset(x = (-6).dp)
                    .size(width = 8.dp, height = 12.dp)
            ) {
                // The triangle runs from the top-right corner to the middle of the left edge and
                // back to the bottom-right. In the 8×12dp canvas its point sits at (0, 6dp). The
                // -6dp offset pushes it past the bubble's edge, so it points toward the avatar.
                val path = Path().apply {
                    moveTo(size.width, 0f)
                    lineTo(0f, size.height / 2f)
                    lineTo(size.width, size.height)
                    close()
                }
                drawPath(path, color = tailColor)
            }
        }
    }
}

/**
 * Shows a date header above the quote: the full weekday name in the Chinese locale, the short
 * English month, and the day of the month. The date comes from rememberNow, so the header rolls
 * over by itself at midnight while the card stays on screen.
 */
@Composable
private fun DailyCard(quote: FunnyQuote, onClick: () -> Unit) {
    val spec = skinSpecLocal.current
    val expanded = remember { mutableStateOf(false) }
    val now = rememberNow()
    val date = now.toLocalDate()
    val weekDay = date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.CHINA)
    // Trailing periods are stripped before upper-casing, so a short name given as "Sep." or "Sep"
    // becomes "SEP" either way.
    val monthEn = date.month.getDisplayName(TextStyle.SHORT, Locale.ENGLISH).trimEnd { it == '.' }.uppercase(Locale.ENGLISH)
    GlassCard(Modifier.fillMaxWidth().pressScale(), 20.dp, 16.dp, true, onClick = onClick) {
        Column {
            Text(text = weekDay, color = spec.textPrimary)
            Text(text = monthEn, color = spec.textSecondary)
            Text(text = date.dayOfMonth.toString())
            Text(
                text = quote.content,
                color = spec.textPrimary,
                maxLines = lineLimit(quote.content, expanded.value),
                overflow = TextOverflow.Ellipsis,
            )
            if (quote.content.length > 80) ExpandButton(spec.textSecondary, onClick = { expanded.value = !expanded.value }, expanded = expanded.value)
            Text(text = formatSource(quote), color = spec.textSecondary)
        }
    }
}

/**
 * Stateless toggle label. The caller owns the expanded flag and passes a lambda that inverts it.
 * Because clip comes before clickable, the ripple stays inside the 8dp rounded corners. Because
 * padding comes after clickable, the touch area includes the 4dp/2dp padding around the label.
 */
@Composable
internal fun ExpandButton(color: Color, expanded: Boolean, onClick: () -> Unit) {
    Text(
        text = if (expanded) "收起 ▲" else "展开全文 ▼",
        modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable { onClick() }.padding(horizontal = 4.dp, vertical = 2.dp),
        color = color, fontSize = 11.sp, fontWeight = FontWeight.SemiBold
    )
}

/**
 * Single entry point that dispatches on QuoteStyle. Every card receives onRefresh as its click
 * handler, so tapping the card body asks the caller for a new quote. QuoteStyle.None emits
 * nothing, so it takes up no space in the layout.
 */
@Composable
fun QuoteContent(q: FunnyQuote, style: QuoteStyle, onRefresh: () -> Unit) {
    when (style) {
        QuoteStyle.Magazine -> MagazineCard(q, onRefresh)
        QuoteStyle.Sentence -> SentenceCard(q, onRefresh)
        QuoteStyle.Poem -> PoemCard(q, onRefresh)
        QuoteStyle.Stamp -> StampCard(q, onRefresh)
        QuoteStyle.Terminal -> TerminalCard(q, onRefresh)
        QuoteStyle.Daily -> DailyCard(q, onRefresh)
        QuoteStyle.Bubble -> BubbleCard(q, onRefresh)
        QuoteStyle.None -> {}
    }
}

// ===== 每日一句（富文本） =====
@Composable
private fun SentenceCard(quote: FunnyQuote, onClick: () -> Unit) {
    // A paper-style card whose box is drawn directly rather than through GlassCard. Its expanded
    // flag lives only as long as this card stays in composition.
    val haptic = LocalHapticFeedback.current
    val expanded = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(16.dp)
    // Modifier order matters here. shadow comes before clip, so the shadow falls outside the 16dp
    // rounded shape. clip comes before background and drawBehind, so the 3dp accent bar on the
    // left is cut by the corners. padding comes last, so the whole card is clickable while its
    // content is inset.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(4.dp, shape = shape)
            .clip(shape)
            .background(QuoteMaterials.paperCream)
            .border(1.dp, QuoteMaterials.tanGlaze, shape)
            .drawBehind {
                // 左侧装饰竖条
                drawRect(color = QuoteMaterials.amber, size = Size(3.dp.toPx(), size.height))
            }
            .clickable { onClick() }
            .padding(horizontal = 18.dp, vertical = 14.dp)
    ) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The category is spaced out and tinted with the accent colour. "每日一句" sits at the
                // opposite end because of SpaceBetween.
                Text(text = quote.category, fontSize = 10.sp, color = QuoteMaterials.amber, fontWeight = FontWeight.Bold, letterSpacing = 2.8.sp)
                Text(text = "每日一句", fontSize = 10.5.sp, color = QuoteMaterials.khaki)
            }
            // When the text is over 80 characters and collapsed, it is capped at 6 lines with an
            // ellipsis. Shorter texts are never capped.
            Text(
                text = quote.content,
                modifier = Modifier.padding(top = 8.dp, bottom = 6.dp),
                color = QuoteMaterials.inkBrown,
                fontSize = 16.5.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.Serif,
                lineHeight = 28.sp,
                maxLines = lineLimit(quote.content, expanded.value),
                overflow = TextOverflow.Ellipsis,
            )
            // 长文本展开按钮
            if (quote.content.length > 80) ExpandButton(QuoteMaterials.amber, onClick = { expanded.value = !expanded.value }, expanded = expanded.value)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // weight(1f, fill = false) lets a long source shrink and ellipsize on one line
                // without pushing the right-hand label out. A short source keeps only its natural
                // width.
                Text(
                    text = formatSource(quote),
                    modifier = Modifier.weight(1f, fill = false),
                    fontSize = 10.5.sp,
                    color = QuoteMaterials.khaki,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // This is only a label. The tap is handled by the card-wide clickable, which calls
                // onClick.
                Text(text = "换一句 ↻", fontSize = 10.5.sp, color = QuoteMaterials.amber, fontWeight = FontWeight.Bold)
            }
        }
    }
}

// ===== 诗意情绪（分行特排） =====
@Composable
private fun PoemCard(quote: FunnyQuote, onClick: () -> Unit) {
    // Lays out each clause on its own line. This style has no expand state and no line cap, so
    // long texts show every clause.
    val spec = skinSpecLocal.current
    // Splits on full-width Chinese punctuation and newlines and drops the marks. For example,
    // "山高，水长。" gives ["山高", "水长"]. Empty pieces from repeated marks or a trailing mark are
    // filtered out. A text made only of punctuation yields no lines, leaving just the source line.
    val lines = quote.content.split('，', '。', '；', '！', '？', '、', '\n').map { it.trim() }.filter { it.isNotEmpty() }
    GlassCard(Modifier.fillMaxWidth().pressScale(), 18.dp, 16.dp, true, onClick = onClick) {
        Column {
            lines.forEach { line -> Text(text = line, color = spec.textPrimary) }
            Text(text = formatSource(quote), color = spec.textSecondary)
        }
    }
}

// ===== 护照签章 =====
@Composable
private fun StampCard(quote: FunnyQuote, onClick: () -> Unit) {
    // The outer box's 10dp top padding makes room for the tab strip. The strip is declared after
    // the card, so it draws on top of the card's upper edge. The card is tilted -0.8° and the tab
    // 2° inside graphics layers, so the layout bounds stay axis-aligned.
    val expanded = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(topStart = 6.dp, topEnd = 14.dp, bottomEnd = 14.dp, bottomStart = 8.dp)
    // 卡片 + 顶部压边的标签条
    Box(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer { rotationZ = -0.8f }
                .shadow(4.dp, shape = shape)
                .clip(shape)
                .background(QuoteMaterials.butter)
                .clickable { onClick() }
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // The tab is offset -9dp from the padded top and is 20dp tall, so it reaches 11dp into
            // the card. The text starts 20dp in (12dp box padding plus this 8dp), which keeps the
            // header clear of the tab.
            Column(modifier = Modifier.padding(top = 8.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "${quote.emoji} ${quote.category}",
                        fontSize = 10.5.sp,
                        fontWeight = FontWeight.Bold,
                        color = QuoteMaterials.ochre,
                    )
                    Text(text = "每日一句", fontSize = 10.5.sp, color = QuoteMaterials.wheat)
                }
                Text(
                    text = quote.content,
                    modifier = Modifier.padding(top = 8.dp, bottom = 10.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = QuoteMaterials.oliveInk,
                    lineHeight = 26.sp,
                    maxLines = lineLimit(quote.content, expanded.value),
                    overflow = TextOverflow.Ellipsis,
                )
                // 长文本展开按钮
                if (quote.content.length > 80) ExpandButton(QuoteMaterials.ochre, onClick = { expanded.value = !expanded.value }, expanded = expanded.value)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Same as in the sentence card: the source shrinks and ellipsizes before the
                    // refresh label is squeezed.
                    Text(
                        text = formatSource(quote),
                        modifier = Modifier.weight(1f, fill = false),
                        fontSize = 10.5.sp,
                        color = QuoteMaterials.wheat,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = "换一句 ↻", fontSize = 10.5.sp, color = QuoteMaterials.ochre, fontWeight = FontWeight.Bold)
                }
            }
        }
        // The tab is aligned to the top centre of the padded area. Being the later child of the
        // Box, it is drawn above the tilted card.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = (-9).dp)
                .graphicsLayer { rotationZ = 2f }
                .size(width = 92.dp, height = 20.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(QuoteMaterials.ochre)
        )
    }
}

// ===== 终端控制台 =====
@Composable
private fun TerminalCard(quote: FunnyQuote, onClick: () -> Unit) {
    // A console-themed card. The quote is printed as if it were command output, and a blinking
    // block cursor trails the text.
    val expanded = remember { mutableStateOf(false) }

    // Cursor blink animation
    val infiniteTransition = rememberInfiniteTransition(label = "quoteCursor")
    // The value moves linearly from 1 to 0.15 over 550ms and then reverses, so one full blink
    // takes 1.1s. Used as the alpha of the cursor's background, it fades the cursor but never
    // hides it completely.
    val blinkPhase by infiniteTransition.animateFloat(
        initialValue = 1f, targetValue = 0.15f,
        animationSpec = infiniteRepeatable(animation = tween(550, easing = LinearEasing), repeatMode = RepeatMode.Reverse),
        label = "blink",
    )

    val shape = RoundedCornerShape(14.dp)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(4.dp, shape = shape)
            .clip(shape)
            .background(QuoteMaterials.nightInk)
            .border(1.dp, QuoteMaterials.mintGlaze, shape)
            .clickable { onClick() }
            .padding(horizontal = 14.dp, vertical = 12.dp)
    ) {
        Column {
            // macOS traffic lights + 标题
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Three 8dp circles separated by 5dp spacers, followed by 7dp before the title
                // text.
                Box(Modifier.size(8.dp).clip(CircleShape).background(QuoteMaterials.trafficRed))
                Spacer(modifier = Modifier.width(5.dp))
                Box(Modifier.size(8.dp).clip(CircleShape).background(QuoteMaterials.trafficYellow))
                Spacer(modifier = Modifier.width(5.dp))
                Box(Modifier.size(8.dp).clip(CircleShape).background(QuoteMaterials.trafficGreen))
                Spacer(modifier = Modifier.width(7.dp))
                Text(text = "quote — 每日一句 80×24", fontSize = 10.sp, color = QuoteMaterials.deepSage, fontFamily = FontFamily.Monospace)
            }
            Spacer(modifier = Modifier.height(9.dp))
            // $ cat output
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = QuoteMaterials.mintGreen)) { append("$ ") }
                    append("cat /today/sentence")
                },
                fontSize = 10.5.sp,
                color = QuoteMaterials.apricot,
                fontFamily = FontFamily.Monospace,
            )
            // Blinking block cursor
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = buildAnnotatedString {
                    append(quote.content)
                    // The cursor is two spaces with a background, placed in the same annotated
                    // string so it follows the last character. blinkPhase is read here during
                    // composition, so this Text rebuilds on every animation frame. When the text
                    // is capped at 6 lines, the ellipsis can cut the cursor off.
                    withStyle(SpanStyle(background = QuoteMaterials.apricot.copy(alpha = blinkPhase))) { append("  ") }
                },
                fontSize = 14.5.sp,
                fontWeight = FontWeight.Medium,
                color = QuoteMaterials.paleMint,
                fontFamily = FontFamily.Monospace,
                lineHeight = 24.sp,
                maxLines = lineLimit(quote.content, expanded.value),
                overflow = TextOverflow.Ellipsis,
            )
            // 长文本展开按钮
            if (quote.content.length > 80) ExpandButton(QuoteMaterials.apricot, onClick = { expanded.value = !expanded.value }, expanded = expanded.value)
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // This card shows the category as a shell comment instead of calling formatSource,
                // so the work and author never appear here.
                Text(
                    text = "# ${quote.category}",
                    modifier = Modifier.weight(1f, fill = false),
                    fontSize = 10.5.sp,
                    color = QuoteMaterials.sage,
                    fontFamily = FontFamily.Monospace,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = "$ 换一句", fontSize = 10.5.sp, color = QuoteMaterials.apricot, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
            }
        }
    }
}

// ===== 杂志排版 =====
@Composable
private fun MagazineCard(quote: FunnyQuote, onClick: () -> Unit) {
    // Highlights the opening phrase of the quote with the skin accent at 16% alpha and renders the
    // rest plain.
    val spec = skinSpecLocal.current
    val expanded = remember { mutableStateOf(false) }
    val text = quote.content
    // 首个标点之前的部分加底色高亮
    val breakIdx = text.indexOfFirst { it in "，。；！？," }.let { if (it < 0) text.length else it }
    val annotated = buildAnnotatedString {
        withStyle(SpanStyle(background = spec.primary.copy(alpha = 0.16f))) { append(text.take(breakIdx)) }
        append(text.substring(breakIdx))
    }
    GlassCard(Modifier.fillMaxWidth().pressScale(), 20.dp, 16.dp, true, onClick = onClick) {
        Column {
            Text(
                text = annotated,
                color = spec.textPrimary,
                // 长文本展开按钮
                maxLines = lineLimit(quote.content, expanded.value),
                overflow = TextOverflow.Ellipsis,
            )
            if (quote.content.length > 80) ExpandButton(spec.textSecondary, onClick = { expanded.value = !expanded.value }, expanded = expanded.value)
            Text(
                text = formatSource(quote),
                color = spec.textSecondary,
            )
        }
    }
}

// 行数限制（展开按钮用）
internal fun lineLimit(s: String, expanded: Boolean): Int = if (s.length > 80 && !expanded) 6 else Int.MAX_VALUE

/**
 * The clock lives in remembered state. LaunchedEffect(Unit) starts the loop once when the caller
 * enters composition and cancels it when the caller leaves; cancellation takes effect at delay.
 * The state is read on return, which subscribes the caller, so it recomposes roughly once a second
 * as each new LocalDateTime is written.
 */
@Composable
private fun rememberNow(): LocalDateTime {
    val now = remember { mutableStateOf(LocalDateTime.now()) }
    LaunchedEffect(Unit) {
        while (true) {
            now.value = LocalDateTime.now()
            delay(1000L)
        }
    }
    return now.value
}

/**
 * Builds the attribution, preferring the work and then the author. A blank author counts as
 * absent. With work "A" and author "B" the result is "——《A》 · B". With only the work it is
 * "——《A》". With only the author it is "—— B". With neither, it falls back to "—— " followed by the
 * category, so the line is never empty.
 */
internal fun formatSource(quote: FunnyQuote): String {
    val author = quote.fromWho?.takeIf { it.isNotBlank() }
    return when {
        quote.from.isNotBlank() && author != null -> "——《${quote.from}》 · $author"
        quote.from.isNotBlank() -> "——《${quote.from}》"
        author != null -> "—— $author"
        else -> "—— ${quote.category}"
    }
}
