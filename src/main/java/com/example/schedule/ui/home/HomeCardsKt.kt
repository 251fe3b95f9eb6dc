/*
 * Renders the home screen's cards: course rows with a status badge, a semester progress card, a
 * week-bounded date picker and a loader-style picker. CourseCard places StatusLabel at the end of
 * its row when showStatus is set. SemesterProgressBar measures elapsed time in seconds between the
 * semester dates in HomeUiState, and hands off to a private week-based variant when those dates
 * are missing or out of order. Both progress cards multiply their value by the fraction from
 * rememberSemesterCountUp, so the bar and the percentage grow in together. WeekPickerDialog and
 * HomeLoaderCard keep no selection of their own: they report choices through callbacks and show
 * whatever the caller passes back on the next composition.
 */
@file:JvmName("HomeCardsKt")

package com.example.schedule.ui.home

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.LoaderAnim
import com.example.schedule.ui.components.ShowLoader
import com.example.schedule.ui.components.clayRaised
import com.example.schedule.ui.components.dateWheelSheet
import com.example.schedule.ui.components.pressScale
import com.example.schedule.ui.home.style.rememberSemesterCountUp
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.theme.LocalEfficiencyOptions
import com.example.schedule.ui.theme.LocalTypeSpec
import com.example.schedule.ui.theme.inkSecondary
import com.example.schedule.ui.theme.skinSpecLocal
import com.example.schedule.ui.theme.toQuirkFreeText
import com.example.schedule.util.ClassTime
import com.example.schedule.util.WeekCalculator

import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

import kotlin.math.max

// ════════════════════════════════════════════════════════════════════════
// 课程卡片（加左侧色条 + 状态标签）
// ════════════════════════════════════════════════════════════════════════

@Composable
fun CourseCard(
    item: CourseWithStatus,
    index: Int,
    showStatus: Boolean,
    onClick: () -> Unit
) {
    val c = item.course
    val accent = Color(c.color)
    // A finished course gets a layer alpha of 0.45. On the non-clay path its background alpha is
    // also scaled, to 0.5 × 0.45 = 0.225, and the layer then dims that again, so the tinted fill
    // ends up much fainter than the text.
    val alpha = if (item.status == CourseStatus.FINISHED) 0.45f else 1f

    // 皮肤感知：黏土材质=浮起的黏土块；否则=半透明卡
    val spec = skinSpecLocal.current
    val shape = RoundedCornerShape(spec.shape.courseCard)
    val mat = spec.material
    val isClay = mat.isClay
    // Clay skins use the skin's own surface color at full opacity, so on that path a finished
    // course is dimmed only by the graphics layer.
    val cardColor = if (isClay) spec.surface
    else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f * alpha)
    // Order matters here. The alpha layer wraps everything, so stripe, text and background fade
    // together. On the non-clay path, clip and background come before clickable, which keeps the
    // ripple inside the rounded shape. clayRaised receives the same shape and color, so both paths
    // share the corner radius.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer { this.alpha = alpha }
            .pressScale()
            .then(
                if (isClay) Modifier.clayRaised(shape, cardColor, mat, mat.clayOffset)
                else Modifier
                    .clip(shape)
                    .background(cardColor)
            )
            .clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左侧色条
            Box(
                modifier = Modifier
                    .width(4.dp)
                    .height(52.dp)
                    .background(accent, RoundedCornerShape(2.dp))
            )
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all the width left after the stripe and spacer,
            // which pushes the status label to the far end of the row.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    c.name,
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(Modifier.height(4.dp))
                // Shows the section range and the start time of the first section only; for
                // example, sections 3-4 print section 3's start time from ClassTime.
                Text(
                    "第${c.startSection}-${c.endSection}节 · ${
                        ClassTime.getSectionStart(c.startSection)
                    }",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                // Location and teacher are each optional. Blank values are filtered out, so a
                // course with only a teacher prints just that name with no stray separator, and a
                // course with neither omits the line entirely.
                if (c.location.isNotBlank() || c.teacher.isNotBlank()) {
                    val parts = listOf(c.location, c.teacher).filter { it.isNotBlank() }
                    Text(
                        parts.joinToString(" · "),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // When showStatus is false there is no trailing label, and the weighted text column
            // fills the rest of the row.
            if (showStatus) {
                StatusLabel(item.status)
            }
        }
    }
}

/**
 * Maps each CourseStatus to a short label. Only ONGOING gets a dot and a fixed red. NEXT uses the
 * secondary ink color, and the two remaining states share onSurfaceVariant.
 */
@Composable
fun StatusLabel(status: CourseStatus) {
    when (status) {
        CourseStatus.ONGOING -> {
            // 关闭动画时圆点常亮，否则呼吸闪烁
            val reduce = LocalEfficiencyOptions.current.fastTransitions
            // With fastTransitions on, the dot alpha is a constant 1. Otherwise the infinite
            // transition swings alpha between 0.3 and 1 over 900 ms and then reverses, so one full
            // breath takes 1.8 s.
            val alpha = if (reduce) 1f
            else rememberInfiniteTransition(label = "breath").animateFloat(
                initialValue = 0.3f, targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(900),
                    repeatMode = RepeatMode.Reverse
                ), label = "dotAlpha"
            ).value
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The alpha is applied through graphicsLayer on this 8 dp dot alone, so only the
                // dot pulses while the label text stays steady.
                Box(
                    Modifier
                        .size(8.dp)
                        .graphicsLayer { this.alpha = alpha }
                        .background(Color(0xFFFF4444), CircleShape)
                )
                Text(
                    "进行中",
                    color = Color(0xFFE53935),
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }

        CourseStatus.UPCOMING -> Text(
            "即将开始",
            color = inkSecondary(),
            style = MaterialTheme.typography.labelMedium
        )
        CourseStatus.NOT_STARTED -> Text(
            "未开始",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
        )

        CourseStatus.FINISHED -> Text(
            "已结束",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

// ════════════════════════════════════════════════════════════════════════
// 学期进度条（创意卡）：渐变填充 + 按进度切换的鼓励文案
// ════════════════════════════════════════════════════════════════════════

/**
 * 学期进度卡片（创意样式）。
 * - 进度按本学期从开始日 0 点到结束日 23:59:59 的已过时长（秒）计算。
 * - 起止日期未知或无效时降级为按周计算的百分比。
 * - 整条按当前皮肤着色；上方标签显示课表名 · 精确百分比。
 */
@Composable
fun SemesterProgressBar(state: HomeUiState) {
    val skin = skinSpecLocal.current
    val isDark = skin.dark
    val semStart = state.courseStartDate
    val semEnd = state.courseEndDate

    // Both dates are required and the end must be strictly after the start. Equal dates therefore
    // also fall back to the week-based card, and the return skips everything below.
    if (semStart == null || semEnd == null || !semEnd.isAfter(semStart)) {
        SemesterProgressBarFallback(state, skin)
        return
    }

    // 学期起止到“秒”（本学期总时长）
    // 学期结束取结束日这一天的 23:59:59
    val now = LocalDateTime.now()
    val startTime = semStart.atStartOfDay()
    val endTime = semEnd.atTime(23, 59, 59)

    // The span runs from the first moment of the start day to the last whole second of the end
    // day. With start and end ten days apart, that covers eleven calendar days, so totalSecs = 11
    // × 86400 − 1 = 950399.
    val totalSecs = Duration.between(startTime, endTime).seconds  // 本学期总秒数
    // now is read from the system clock during composition, so the value only advances when this
    // composable recomposes. Before the start day the result is negative.
    val elapsedSecs = Duration.between(startTime, now).seconds  // 开学至今已过秒数

    // 实时进度：已过秒数占总秒数的比例（开学前=0%，结束后=100%）
    val realTime = (elapsedSecs.toFloat() / totalSecs.toFloat()).coerceIn(0f, 1f)
    // 套滚动动画：0 → 当前
    val countFrac = rememberSemesterCountUp()
    // realTime has already been clamped into 0..1: negative values before the start become 0, and
    // values past the end become 1. The count-up fraction then scales it so the bar and text start
    // from zero, and the second clamp keeps the width valid for fillMaxWidth.
    val animated = (realTime * countFrac).coerceIn(0f, 1f)
    // Formats to four decimals at percent scale, so animated 0.123456 prints 12.3456.
    // String.format uses the default locale, so the decimal separator can differ by device.
    val percentText = "%.4f".format(animated * 100f)  // 精确到 4 位小数

    // 天数按“天”单独算（仅文案用）
    val totalDays = ChronoUnit.DAYS.between(semStart, semEnd) + 1
    // Day counts come from state.date rather than now and only feed the caption. With start and
    // end ten days apart, totalDays is 11; on the sixth day elapsedDays is 5 and remainDays is 6.
    // Days before the start clamp to 0.
    val elapsedDays = ChronoUnit.DAYS.between(semStart, state.date)
        .coerceAtLeast(0)
    val remainDays = (totalDays - elapsedDays).coerceAtLeast(0)

    // The message is chosen from the unanimated realTime, so it shows its final wording at once
    // while the number is still counting up. Thresholds are checked from highest down, so 0.6
    // matches 过半啦.
    val emotion = when {
        realTime >= 1f -> "学期结束 🎓"
        realTime >= 0.75f -> "冲刺阶段 🔥"
        realTime >= 0.5f -> "过半啦 🎉"
        realTime >= 0.25f -> "稳步推进 💪"
        else -> "新学期加油 🚀"
    }
    // Dark skins run the gradient from primary to secondary, and light skins from accentTitle to
    // primary. barA also colors the percentage text, so text and bar start on the same color.
    val barA = if (isDark) skin.primary else skin.accentTitle
    val barB = if (isDark) skin.secondary else skin.primary
    GlassCard(
        modifier = Modifier.fillMaxWidth(),
        cornerRadius = 20.dp,
        padding = 14.dp
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // 标题行：左课表名，右精确百分比
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    toQuirkFreeText("📅 ${state.semesterTitle}"),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )
                // Digits use the font theme's digit family; the fallback card does not apply it.
                Text(
                    "$percentText%",
                    color = barA,
                    fontWeight = FontWeight.Bold,
                    fontFamily = LocalTypeSpec.current.digitFamily,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // 进度条：轨道 + 渐变填充 + 顶部高光
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(14.dp)
                    .clip(RoundedCornerShape(7.dp))
                    .background(skin.textNote.copy(alpha = if (isDark) 0.16f else 0.10f))
            ) {
                // 当前进度填充
                Box(
                    modifier = Modifier
                        .fillMaxWidth(animated)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(7.dp))
                        .background(Brush.horizontalGradient(listOf(barA, barB)))
                )
                // 顶部高光
                Box(
                    modifier = Modifier
                        .fillMaxWidth(animated)
                        .height(4.dp)
                        .clip(RoundedCornerShape(topStart = 7.dp, topEnd = 7.dp))
                        .background(Color.White.copy(alpha = if (isDark) 0.12f else 0.22f))
                )
            }
            // 起止日期 + 已过 / 剩余天数
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // The dates print in LocalDate's ISO toString form.
                Text(
                    "$semStart ~ $semEnd · 已过 ${elapsedDays} / ${totalDays} 天 · 剩 ${remainDays} 天",
                    color = skin.textSecondary,
                    style = MaterialTheme.typography.labelLarge
                )
            }
            // 鼓励文案在 END 侧（右对齐）
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                Text(
                    toQuirkFreeText(emotion),
                    color = skin.textNote,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}

/**
 * 学期进度条兜底：无有效起止日期时按“当前周 / 总周数”计算百分比。
 */
@Composable
private fun SemesterProgressBarFallback(state: HomeUiState, skin: SkinSpec) {
    // A totalWeeks of 0 or less becomes 1, so the division below never divides by zero, and the
    // week is then forced into 1..total.
    val total = max(state.totalWeeks, 1)
    val week = state.week.coerceIn(1, total)
    // Integer division floors the percent: week 9 of 18 gives 50, and week 5 of 18 gives 27 (500 /
    // 18 = 27.7).
    val percent = (week * 100 / total).coerceIn(0, 100)

    // 进度条增长动画（0 → 当前百分比）
    val countFrac = rememberSemesterCountUp()
    // toInt truncates, so during the count-up the label shows whole numbers only, while the bar
    // width below uses the unrounded product.
    val animatedPercent = (percent * countFrac).toInt()
    // After clamping, week >= total means the final week, where percent is 100. A week past the
    // end, such as 20 of 18, is clamped to 18 and lands here too.
    val emotion = when {
        week >= total -> "学期结束 🎓"
        percent >= 75 -> "冲刺阶段 🔥"
        percent >= 50 -> "过半啦 🎉"
        percent >= 25 -> "稳步推进 💪"
        else -> "新学期加油 🚀"
    }
    val isDark = skin.dark
    val barA = if (isDark) skin.primary else skin.accentTitle
    val barB = if (isDark) skin.secondary else skin.primary
    GlassCard(
        modifier = Modifier.fillMaxWidth(),
        cornerRadius = 20.dp,
        padding = 14.dp
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    toQuirkFreeText("📅 ${state.semesterTitle}"),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    "$animatedPercent%",
                    color = barA,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // Unlike the time-based card, the track alpha here is fixed at 0.16 for both light and
            // dark skins, and no top highlight is drawn.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(14.dp)
                    .clip(RoundedCornerShape(7.dp))
                    .background(skin.textNote.copy(alpha = 0.16f))
            ) {
                // percent × countFrac / 100 turns the integer percent back into a 0..1 fraction;
                // for example, 50 × 1 / 100 fills half the track.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(percent * countFrac / 100f)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(7.dp))
                        .background(
                            Brush.horizontalGradient(listOf(barA, barB))
                        )
                )
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // This caption shows the clamped week and the total instead of dates and day
                // counts.
                Text(
                    "第 $week / $total 周",
                    color = skin.textSecondary,
                    style = MaterialTheme.typography.labelLarge
                )
                Text(
                    toQuirkFreeText(emotion),
                    color = skin.textNote,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}

// ════════════════════════════════════════════════════════════════════════
// 选择日期对话框（滚轮选择器，范围为本学期第 1 周至最后一周）
// ════════════════════════════════════════════════════════════════════════

@Composable
fun WeekPickerDialog(state: HomeUiState, onDismiss: () -> Unit, onSelect: (LocalDate) -> Unit) {
    // The picker range runs from Monday of week 1 to the Sunday of the last week (that Monday plus
    // six days), with both ends inclusive.
    val total = max(state.totalWeeks, 1)
    val weekStart = state.semesterStart
    val minDate = WeekCalculator.mondayOfWeek(weekStart, 1)
    val maxDate = WeekCalculator.mondayOfWeek(weekStart, total).plusDays(6)
    // The 本周一 shortcut jumps to Monday of state.currentWeek, while 回今天 uses state.date. Both are
    // passed to dateWheelSheet together with the range.
    val thisWeekDate = WeekCalculator.mondayOfWeek(weekStart, state.currentWeek)
    val range = minDate..maxDate
    val shortcuts = listOf("回今天" to state.date, "本周一" to thisWeekDate)
    val hint = "本学期共 $total 周"
    // displayDate is passed as the value and state.date as the initial date, and the confirmed
    // date goes straight to onSelect. The trailing lambda labels each wheel date by its week: days
    // since Monday of week 1, divided by 7, plus 1, so 10 days in gives 10 / 7 + 1 = 2. Long
    // division truncates toward zero, so 8 days before gives −1 + 1 = 0, which the clamp raises to
    // 1.
    dateWheelSheet(
        value = state.displayDate,
        onDismiss = onDismiss,
        onConfirm = onSelect,
        title = "选择日期",
        initialDate = state.date,
        dateRange = range,
        shortcuts = shortcuts,
        hint = hint
    ) { date ->
        val week = (ChronoUnit.DAYS.between(WeekCalculator.mondayOfWeek(state.semesterStart, 1), date) / 7 + 1)
            .toInt()
            .coerceIn(1, total)
        "第 $week / $total 周"
    }
}

// ════════════════════════════════════════════════════════════════════════
// 加载动画卡：点击弹出动画样式选择
// ════════════════════════════════════════════════════════════════════════
@Composable
fun HomeLoaderCard(index: Int, onSelect: (LoaderAnim) -> Unit) {
    // remember keeps the dialog flag across recompositions but not across configuration changes or
    // leaving the composition; in those cases the picker starts closed again.
    val showPicker = remember { mutableStateOf(false) }
    // The highlighted style comes from the index argument, not from local state. After onSelect,
    // the highlight changes only once the caller supplies the new index.
    val anim = LoaderAnim.fromIndex(index)
    GlassCard(
        modifier = Modifier
            .fillMaxWidth()
            .pressScale(),
        cornerRadius = 20.dp,
        padding = 14.dp,
        onClick = { showPicker.value = true },
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    ShowLoader(anim)
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        toQuirkFreeText("✨ ${anim.label}"),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 11.sp
                    )
                    Text(
                        "换样式 ›",
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    )
    // The dialog is composed only while the flag is set. Every way out clears it: tapping outside
    // or pressing back, picking a style row, or pressing the close button.
    if (showPicker.value) {
        // The dialog's own button slots are empty and its container is transparent with no tonal
        // elevation, so the GlassCard inside supplies the whole visible surface, including the
        // close button.
        AlertDialog(
            onDismissRequest = { showPicker.value = false },
            confirmButton = {},
            dismissButton = {},
            text = {
                GlassCard(
                    modifier = Modifier.fillMaxWidth(),
                    padding = 18.dp,
                    pill = true
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            "动画样式",
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Spacer(Modifier.height(6.dp))
                        // Lists every LoaderAnim entry in declaration order. The entry equal to
                        // the current anim gets a tinted background and primary, semibold text.
                        LoaderAnim.entries.forEach { option ->
                            val selected = option == anim
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(
                                        if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
                                        else Color.Transparent
                                    )
                                    .clickable {
                                        // onSelect runs before the flag is cleared, so the caller
                                        // receives the choice as the dialog leaves. Picking the
                                        // style that is already active still calls onSelect.
                                        onSelect(option)
                                        showPicker.value = false
                                    }
                                    .padding(horizontal = 8.dp, vertical = 10.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    option.label,
                                    color = if (selected) MaterialTheme.colorScheme.primary
                                    else MaterialTheme.colorScheme.onSurface,
                                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
                                )
                            }
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End
                        ) {
                            // This button only closes the dialog; no callback is sent and the
                            // style stays unchanged.
                            TextButton(onClick = { showPicker.value = false }) {
                                Text("关闭")
                            }
                        }
                    }
                }
            },
            containerColor = Color.Transparent,
            tonalElevation = 0.dp
        )
    }
}
