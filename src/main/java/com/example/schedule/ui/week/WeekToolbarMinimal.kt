/*
 * Supplies the "follow current semester" label and "no semester data" notice for the minimal
 * toolbar, with the same styling as the schedule screen.
 *
 * Draws the schedule screen's toolbar and the period column of the week view in Compose.
 * ScheduleToolbar lays out two rows of capsules: semester picker and view-mode tabs on top, then
 * today, week navigator and export below. Every capsule's background comes from applyVariantShape,
 * so the chosen CapsuleToolbarVariant decides between separate pills and one shared rounded panel.
 * buildCapsulePath rebuilds that geometry in pixels as an android.graphics.Path from the same
 * dimension constants, so a layout change in one needs a matching change in the other. WeekToolbar
 * stacks one PeriodCard per ClassTime block over a glass backdrop and marks the block holding the
 * current time. Clicks only flip local open/closed flags or call the view model.
 */
package com.example.schedule.ui.week

import android.graphics.Path
import android.graphics.RectF
import android.graphics.RenderNode
import android.os.Build
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Today
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.backdropStrip
import com.example.schedule.ui.components.createLiquidGlassEffectWithDefaults
import com.example.schedule.ui.components.pressScale
import com.example.schedule.ui.ink.InkRenderUtils
import com.example.schedule.ui.theme.ensureContrast
import com.example.schedule.util.ClassTime
import com.example.schedule.util.Oklch
import com.example.schedule.util.WeekCalculator
import java.time.LocalTime

val minimalFollowSemesterText: @Composable () -> Unit = {
    Text("跟随教务当前学期", style = MaterialTheme.typography.labelMedium)
}

val minimalNoSemesterText: @Composable () -> Unit = {
    Text(
        "暂无学期数据（教务一键同步后可用）",
        style = MaterialTheme.typography.labelMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/**
 * One of the three equal-width view-mode tabs; the caller's RowScope is passed in so that
 * weight(1f) can be applied from outside a Row lambda.
 */
@Composable
private fun ViewModeTab(
    scope: RowScope,
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The tint and white border are added only when selected, and the pillShape clip keeps the
    // tint inside the rounded outline.
    Box(
        modifier = with(scope) { Modifier.weight(1f) }
            .height(30.dp)
            .clip(pillShape)
            .then(
                if (selected) Modifier.background(highlightColor.copy(alpha = 0.18f), RectangleShape)
                    .border(1.dp, Color.White.copy(alpha = 0.34f), pillShape)
                else Modifier
            )
            .pressScale()
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = if (selected) highlightColor else primaryTextColor,
            fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
            maxLines = 1
        )
    }
}

/**
 * Icon button with a 40dp touch area around a smaller 32dp tinted circle, so the visible circle is
 * smaller than the area that takes the tap.
 */
@Composable
private fun ToolbarIconButton(icon: ImageVector, description: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(40.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(surfaceTint, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(icon, description, modifier = Modifier.size(17.dp), tint = accentColor)
        }
    }
}

// Height and look of one capsule; fill is the glass opacity from the settings.
private fun Modifier.applyVariantShape(
    height: Dp,
    fill: Float,
    variant: CapsuleToolbarVariant,
    withShadow: Boolean
): Modifier = when (variant) {
    // CAPS paints each capsule on its own: a white fill whose alpha is the fill value, e.g. fill
    // 0.4 gives 40% white, plus a faint border.
    CapsuleToolbarVariant.CAPS -> this
        .height(height)
        .clip(pillShape)
        .drawBehind { drawRect(Color.White.copy(alpha = fill)) }
        .border(1.dp, borderColor, pillShape)

    // SLOTS draws no fill of its own and leaves the fill to the shared panel that ScheduleToolbar
    // draws; only callers passing withShadow get a tinted backing, whose corner radius of half the
    // height makes it a full pill.
    CapsuleToolbarVariant.SLOTS -> this
        .height(height)
        .then(
            if (withShadow) Modifier.drawBehind {
                drawRoundRect(surfaceTint, cornerRadius = CornerRadius(size.height / 2f))
            }
            else Modifier
        )

    // CAPS_WIDE uses a fixed gray tint and ignores fill; the white line one pixel below the top
    // starts and ends half the height in from each side, so it stays inside the straight edge. For
    // a 36px-high capsule that is 400px wide, it runs from x=18 to x=382.
    CapsuleToolbarVariant.CAPS_WIDE -> this
        .height(height)
        .clip(pillShape)
        .background(Color(0xFF787880).copy(alpha = 0.08f), RectangleShape)
        .drawBehind {
            drawLine(
                Color.White.copy(alpha = 0.6f),
                Offset(size.height / 2f, 1f),
                Offset(size.width - size.height / 2f, 1f),
                strokeWidth = 1f
            )
        }
}

/**
 * Builds the outline of the toolbar capsules for a toolbar of the given width in pixels.
 */
fun buildCapsulePath(
    width: Float,
    density: Density,
    withShadow: Boolean,
    variant: CapsuleToolbarVariant
): Path {
    // Mirrors ScheduleToolbar in pixels: overlap is the side padding, top the top padding,
    // leftPillHeight the top row, rightTopHeight the bottom row and collapsedCapsuleWidth the
    // Today/Export width. For example, at density 1 and width 400, contentWidth is 384.
    val path = Path()
    val overlap = with(density) { horizontalPadding.toPx() }
    val top = with(density) { verticalPadding.toPx() }
    val leftPillHeight = with(density) { barHeight.toPx() }
    val rightTopHeight = with(density) { compactHeight.toPx() }
    val rowGap = with(density) { spacingStart.toPx() }
    val horizontalGap = with(density) { spacing.toPx() }
    val collapsedCapsuleWidth = with(density) { segmentWidth.toPx() }
    val contentWidth = width - overlap * 2

    // A width no larger than both side paddings leaves no room for content, so an empty path is
    // returned.
    if (contentWidth <= 0f) return path

    // The two top pills split the row around one gap: (384 − 6) / 2 = 189px each. The middle
    // bottom pill gets what is left after two 88px side capsules and two gaps: 384 − 176 − 12 =
    // 196px. Both results are clamped at zero.
    val leftWidth = ((contentWidth - horizontalGap) / 2f).coerceAtLeast(0f)
    val rightWidth = (contentWidth - collapsedCapsuleWidth * 2 - horizontalGap * 2).coerceAtLeast(0f)

    // The bottom row starts below the top row plus one gap: 6 + 36 + 6 = 48px.
    val payloadTop = top + leftPillHeight + rowGap

    // Every variant other than CAPS draws one rounded panel, matching the shared panel that
    // ScheduleToolbar gives those variants, so the per-pill geometry below is never reached for
    // them.
    if (variant != CapsuleToolbarVariant.CAPS) {
        val pillHeight = with(density) { expandedHeight.toPx() }
        val radius = with(density) { cornerRadius.toPx() }
        path.addRoundRect(
            RectF(
                overlap,
                top,
                contentWidth + overlap,
                pillHeight + top
            ),
            radius,
            radius,
            Path.Direction.CW
        )
        return path
    }

    // The top pills sit at x = 8 and x = 8 + 189 + 6 = 203, both at y = 6.
    addPill(path, overlap, top, leftWidth, leftPillHeight)
    addPill(path, overlap + leftWidth + horizontalGap, top, leftWidth, leftPillHeight)

    // The left bottom pill is added only when withShadow is set; the middle and right pills below
    // are always added.
    if (withShadow) {
        addPill(path, overlap, payloadTop, collapsedCapsuleWidth, rightTopHeight)
    }

    // In the example, the middle pill starts at 8 + 88 + 6 = 102 and ends at 298. The right pill
    // then starts at 8 + 384 − 88 = 304, one 6px gap later, and ends at the right padding at 392.
    addPill(path, overlap + collapsedCapsuleWidth + horizontalGap, payloadTop, rightWidth, rightTopHeight)
    addPill(path, overlap + contentWidth - collapsedCapsuleWidth, payloadTop, collapsedCapsuleWidth, rightTopHeight)

    return path
}

/**
 * Adds a fully rounded rectangle by using half the height as the corner radius; pills with no
 * width or height are skipped, so clamped widths of zero leave no stray shape.
 */
private fun addPill(path: Path, x: Float, y: Float, w: Float, h: Float) {
    if (w <= 0f || h <= 0f) return
    val radius = h / 2f
    path.addRoundRect(RectF(x, y, x + w, y + h), radius, radius, Path.Direction.CW)
}

/**
 * Height of the bottom-row capsules: SLOTS gets 44 − 4 = 40dp and the other variants get 44dp.
 */
fun variantHeight(variant: CapsuleToolbarVariant): Dp =
    if (variant == CapsuleToolbarVariant.SLOTS) compactHeight - wideSpacing else compactHeight

/**
 * Zero-pads hours and minutes, e.g. 8:05 becomes "08:05"; seconds are dropped.
 */
private fun formatTime(time: LocalTime): String =
    "%02d:%02d".format(time.hour, time.minute)

private val verticalPadding = 6.dp
private val expandedHeight = 86.dp
private val horizontalPadding = 8.dp
private val slotHeight = 98.dp
private val barHeight = 36.dp
private val compactHeight = 44.dp
/**
 * spacingStart and spacing both resolve to verticalPadding (6dp), so the row gap and the
 * horizontal gap in buildCapsulePath equal the top padding.
 */
private val spacingStart = verticalPadding
private val spacing = spacingStart
private val segmentWidth = 88.dp
private val cornerRadius = 26.dp
private val innerPadding = 3.dp
private val wideSpacing = 4.dp
private val overlayColor = Color.White.copy(alpha = 0.42f)
private val borderColor = Color(0xFF3C3C43).copy(alpha = 0.08f)
private val surfaceTint = Color(0xFF787880).copy(alpha = 0.08f)
private val primaryTextColor = Color(0xFF4A505C)
private val accentColor = Color(0xFF1C1C1E)
private val highlightColor = Color(0xFF007AFF)

/** Height of one section row of the week grid, which the period column stacks ten of. */
internal val LocalSectionHeight = compositionLocalOf { 56.dp }

/** Colours of one period card: fills from top to bottom, text, outline and glow. */
internal data class PeriodStyle(
    val period: String,
    val topColor: Color,
    val bottomColor: Color,
    val titleColor: Color,
    val captionColor: Color,
    val outlineColor: Color,
    val glowColor: Color,
)

/**
 * One hue and label per period card, in the same order as ClassTime.bigBlocks; WeekToolbar reads
 * periods[index] for each block, so the block count must not exceed the five entries here.
 */
private val periodLabels = listOf(
    68.0 to "晨",
    162.0 to "上午",
    232.0 to "午后",
    292.0 to "傍晚",
    338.0 to "晚"
)

/**
 * Column of period cards beside the week grid: five hue-based styles, a glass backdrop with
 * divider lines, and one card per class block.
 */
@Composable
fun WeekToolbar(state: WeekUiState, shapeWidth: Dp, modifier: Modifier = Modifier) {
    val density = LocalDensity.current
    // Unkeyed remember, so the five styles are computed once per composition. Each one derives a
    // pair of light fills, two text colours passed through ensureContrast against the stronger
    // fill, and outline and glow colours, all from the same hue.
    val periods = remember {
        periodLabels.map { (hue, name) ->
            val strong = Oklch.oklchToArgb(0.945, 0.034, hue)
            val soft = Oklch.oklchToArgb(0.975, 0.018, hue)
            PeriodStyle(
                name,
                strong,
                soft,
                ensureContrast(Oklch.oklchToArgb(0.42, 0.10, hue), strong, 4.5f, false),
                ensureContrast(Oklch.oklchToArgb(0.50, 0.06, hue), strong, 4.5f, false),
                Oklch.oklchToArgb(0.86, 0.05, hue),
                Oklch.oklchToArgb(0.60, 0.10, hue)
            )
        }
    }

    // The clock is read only when this composes, so the highlighted block changes only on
    // recomposition.
    val now = LocalTime.now()
    val currentWeek = WeekCalculator.currentWeekNumber(
        state.semesterStart,
        state.today,
        state.totalWeeks
    )
    // Only the current week of the current term marks the running block.
    val currentRow = if (state.isCurrentTerm && !state.isAllWeeks && state.week == currentWeek) {
        // The start is inclusive and the end exclusive. For a 08:00–09:40 block, 08:00 matches and
        // 09:40 does not. A time between blocks gives −1, so no card is selected.
        ClassTime.bigBlocks.indexOfFirst { !now.isBefore(it.start) && now.isBefore(it.end) }
    } else {
        -1
    }

    val sectionHeight = LocalSectionHeight.current
    // Ten section heights make the column, and each card in PeriodCard takes two of them.
    val heightDp = sectionHeight * 10
    val widthPx = with(density) { shapeWidth.toPx() }
    val heightPx = with(density) { heightDp.toPx() }
    val blurPx = with(density) { state.navLiquidBlur.dp.toPx() }
    val liquidScale = state.navLiquidSaturation.toFloat() / 100f

    // Keyed on size, blur and saturation, so the glass effect is rebuilt only when one of them
    // changes.
    val glassEffect = remember(widthPx, heightPx, blurPx, liquidScale) {
        createLiquidGlassEffectWithDefaults(
            widthPx,
            heightPx,
            0f,
            blurPx,
            1f,
            0f,
            liquidScale
        )
    }

    // The render node is created only on Android 12 (API S) and later; on older versions it stays
    // null.
    val packRenderNode: RenderNode? = remember {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) InkRenderUtils.createWeekCapsuleRailNode()
        else null
    }

    val dividerColor = Color(0xFF3C3C43).copy(alpha = 0.08f)

    // The backdrop is applied only when both the effect and the node exist; otherwise the column
    // has no glass and the cards draw over whatever is behind it.
    val glassModifier = if (glassEffect != null && packRenderNode != null) {
        Modifier.backdropStrip(
            0f,
            heightPx,
            glassEffect,
            packRenderNode,
            0f,
            widthPx,
            0f,
            0f,
            Color.White
        )
    } else {
        Modifier
    }

    Box(
        modifier = modifier
            .width(shapeWidth)
            .height(heightDp),
        contentAlignment = Alignment.TopStart
    ) {
        Box(modifier = Modifier.matchParentSize().then(glassModifier)) {
            Canvas(modifier = Modifier.matchParentSize()) {
                // One block spans two sections, so lines are drawn between blocks only, never at
                // the top or bottom edge. For example, with 50dp sections they fall at 100, 200,
                // 300 and 400dp.
                val blockHeight = (sectionHeight * 2).toPx()
                for (index in 1 until ClassTime.bigBlocks.size) {
                    val y = blockHeight * index
                    drawLine(dividerColor, Offset(0f, y), Offset(size.width, y), strokeWidth = 1f)
                }
            }
        }

        // Cards fill the column from the top in block order; index == currentRow selects at most
        // one card.
        Column(modifier = Modifier.fillMaxSize()) {
            ClassTime.bigBlocks.forEachIndexed { index, block ->
                PeriodCard(
                    periods[index],
                    block.sectionRange(),
                    formatTime(block.start),
                    formatTime(block.end),
                    index == currentRow
                )
            }
        }
    }
}

/**
 * One period card: a vertical gradient between the style's two fills, with a glow shadow and a
 * border; the selected card gets a stronger shadow, a border in the title colour and a small dot.
 */
@Composable
internal fun PeriodCard(
    style: PeriodStyle,
    sections: String,
    startTime: String,
    endTime: String,
    selected: Boolean
) {
    val shape = RoundedCornerShape(14.dp)
    // The 4dp padding comes before shadow and clip, so neighbouring cards keep an 8dp gap, and
    // clip = false lets the glow spread outside the card's shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalSectionHeight.current * 2)
            .padding(horizontal = 4.dp, vertical = 4.dp)
            .shadow(
                if (selected) 10.dp else 8.dp,
                shape,
                clip = false,
                ambientColor = style.glowColor.copy(alpha = 0.3f),
                spotColor = style.glowColor.copy(alpha = 0.3f)
            )
            .clip(shape)
            .background(
                Brush.verticalGradient(
                    listOf(style.topColor.copy(alpha = 0.68f), style.bottomColor.copy(alpha = 0.48f))
                )
            )
            .drawWithContent {
                // The content is drawn first, so the white highlight line along the top edge sits
                // over it.
                drawContent()
                drawLine(Color.White.copy(alpha = 0.5f), Offset(0f, 1f), Offset(size.width, 1f), strokeWidth = 1f)
            }
            .border(
                if (selected) 1.5.dp else 1.dp,
                if (selected) style.titleColor else style.outlineColor,
                shape
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = style.period,
                color = style.captionColor,
                fontSize = 9.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 11.sp,
                maxLines = 1
            )
            Text(
                text = sections,
                color = style.titleColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 15.sp,
                maxLines = 1
            )
            Text(
                text = startTime,
                color = style.captionColor,
                fontSize = 9.5.sp,
                lineHeight = 12.sp,
                maxLines = 1
            )
            Text(
                text = endTime,
                color = style.captionColor,
                fontSize = 9.5.sp,
                lineHeight = 12.sp,
                maxLines = 1
            )
        }
        // The dot sits in the top-right corner only on the card for the running block.
        if (selected) {
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .size(5.dp)
                    .clip(CircleShape)
                    .background(style.titleColor, RectangleShape)
            )
        }
    }
}

/**
 * Middle capsule of the bottom row: previous and next arrows around a label that opens the week
 * picker.
 */
@Composable
private fun WeekNavigatorContent(
    state: WeekUiState,
    model: WeekScheduleViewModel,
    liquidScale: Float,
    variant: CapsuleToolbarVariant,
    modifier: Modifier = Modifier
) {
    // Local flag that shows the picker; every picker callback clears it after sending its action,
    // so the picker never stays open after a choice.
    var weekDialog by remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .applyVariantShape(variantHeight(variant), liquidScale, variant, true),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ToolbarIconButton(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "上一周") {
            model.previousWeek()
        }
        // Tapping the label, not the arrows, opens the picker.
        Row(
            modifier = Modifier
                .clip(pillShape)
                .clickable { weekDialog = true }
                .padding(horizontal = 4.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In all-weeks mode the label shows the all-weeks text instead of a week number.
            Text(
                text = if (state.isAllWeeks) "全部课表" else "第 ${state.week} 周",
                color = accentColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
            Spacer(Modifier.width(2.dp))
            Icon(
                Icons.Filled.KeyboardArrowDown,
                contentDescription = "选择周次",
                tint = accentColor.copy(alpha = 0.7f),
                modifier = Modifier.size(13.dp)
            )
        }
        // WeekWheelPicker gets the current week, total weeks, semester start and all-weeks flag,
        // followed by the dismiss, pick-week and toggle-all-weeks callbacks, in that order.
        if (weekDialog) {
            WeekWheelPicker(
                state.week,
                state.totalWeeks,
                state.semesterStart,
                state.isAllWeeks,
                { weekDialog = false },
                { week ->
                    model.selectWeek(week)
                    weekDialog = false
                },
                {
                    model.showAllWeeks()
                    weekDialog = false
                }
            )
        }
        ToolbarIconButton(Icons.AutoMirrored.Filled.KeyboardArrowRight, "下一周") {
            model.nextWeek()
        }
    }
}

/**
 * Whole toolbar: a top row with the semester box and view tabs, and a bottom row with today, the
 * week navigator and export.
 */
@Composable
internal fun ScheduleToolbar(
    state: WeekUiState,
    viewMode: ScheduleViewMode,
    viewModel: WeekScheduleViewModel,
    onExport: () -> Unit,
    variant: CapsuleToolbarVariant = CapsuleToolbarVariant.CAPS
) {
    // navLiquidFill is on a 0–100 scale and is clamped into an alpha, so 40 becomes 0.4 and 150
    // becomes 1.0.
    val liquidScale = (state.navLiquidFill / 100f).coerceIn(0f, 1f)
    val hasPill = variant != CapsuleToolbarVariant.CAPS
    // CAPS_WIDE narrows the gap between capsules to 4dp; the other variants keep 6dp.
    val rowSpacing = when (variant) {
        CapsuleToolbarVariant.CAPS_WIDE -> 4.dp
        else -> spacing
    }
    val contentPadding = when (variant) {
        CapsuleToolbarVariant.SLOTS -> 2.dp
        else -> 0.dp
    }
    val height = variantHeight(variant)
    // Vertical gap between the two rows: 6dp for CAPS, none for SLOTS and 4dp for CAPS_WIDE. For
    // CAPS this gives 36 + 6 + 44 = 86dp, the same height as the shared panel.
    val spaceBetween = when (variant) {
        CapsuleToolbarVariant.CAPS -> spacingStart
        CapsuleToolbarVariant.SLOTS -> 0.dp
        CapsuleToolbarVariant.CAPS_WIDE -> wideSpacing
    }

    // For the variants other than CAPS, both rows share one 86dp panel whose white fill uses
    // liquidScale, inset by 3dp. CAPS leaves the rows bare, and each capsule draws its own pill
    // instead.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = horizontalPadding, top = verticalPadding, end = horizontalPadding)
            .then(
                if (hasPill) Modifier
                    .height(expandedHeight)
                    .clip(RoundedCornerShape(cornerRadius))
                    .drawBehind { drawRect(Color.White.copy(alpha = liquidScale)) }
                    .border(1.dp, borderColor, RoundedCornerShape(cornerRadius))
                    .padding(innerPadding)
                else Modifier
            ),
        verticalArrangement = Arrangement.spacedBy(spaceBetween)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(barHeight)
                .padding(horizontal = contentPadding),
            horizontalArrangement = Arrangement.spacedBy(rowSpacing),
            verticalAlignment = Alignment.Top
        ) {
            MinSemesterBox(state, viewModel, liquidScale, variant, Modifier.weight(1f))
            ViewModeSwitcherContent(viewMode, viewModel, liquidScale, variant, Modifier.weight(1f))
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .padding(horizontal = contentPadding),
            horizontalArrangement = Arrangement.spacedBy(rowSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // Outside the current term the Today button is replaced by a spacer of the same width,
            // so the navigator and export button do not move.
            if (state.isCurrentTerm) {
                TodayButton(liquidScale, variant, Modifier.width(segmentWidth)) {
                    viewModel.clearWeekSelection()
                }
            } else {
                Spacer(Modifier.width(segmentWidth))
            }
            WeekNavigatorContent(state, viewModel, liquidScale, variant, Modifier.weight(1f))
            ExportButton(liquidScale, variant, Modifier.width(segmentWidth), onExport)
        }
    }
}

/**
 * Three equal tabs; the tab whose mode equals the current mode is highlighted, and a tap sends
 * SetViewMode with that tab's mode.
 */
@Composable
private fun ViewModeSwitcherContent(
    mode: ScheduleViewMode,
    model: WeekScheduleViewModel,
    liquidScale: Float,
    variant: CapsuleToolbarVariant,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .applyVariantShape(barHeight, liquidScale, variant, true)
            .padding(3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ViewModeTab(this, "周视图", mode == ScheduleViewMode.WEEK) {
            model.setViewMode(ScheduleViewMode.WEEK)
        }
        ViewModeTab(this, "时间轴", mode == ScheduleViewMode.TIME_AXIS) {
            model.setViewMode(ScheduleViewMode.TIME_AXIS)
        }
        ViewModeTab(this, "学期", mode == ScheduleViewMode.TERM) {
            model.setViewMode(ScheduleViewMode.TERM)
        }
    }
}

/**
 * Top-left capsule showing the semester name; a tap opens a menu to pick a semester or to return
 * to the current one.
 */
@Composable
private fun MinSemesterBox(
    state: WeekUiState,
    model: WeekScheduleViewModel,
    liquidScale: Float,
    variant: CapsuleToolbarVariant,
    modifier: Modifier = Modifier
) {
    // Whether the menu is open; taps set it, and dismissing or choosing an item clears it.
    var expanded by remember { mutableStateOf(false) }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .applyVariantShape(barHeight, liquidScale, variant, false)
                .pressScale()
                .clickable { expanded = true }
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A blank semester name is replaced by a placeholder prompt.
            val semesterName = state.semesterName.ifBlank { "选择学期" }
            // weight with fill = false lets a long name shrink and end in an ellipsis while the
            // badge and arrow keep their width.
            Text(
                text = semesterName,
                color = primaryTextColor,
                fontSize = 13.5.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(1f, fill = false)
            )
            // The badge appears only for a term that is not current and has a non-blank id.
            if (state.isCurrentTerm.not() && state.semesterId.isNotBlank()) {
                Spacer(Modifier.width(5.dp))
                Text(
                    text = "历史",
                    color = primaryTextColor,
                    fontSize = 9.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .clip(pillShape)
                        .background(primaryTextColor.copy(alpha = 0.14f), RectangleShape)
                        .padding(horizontal = 6.dp, vertical = 1.dp)
                )
            }
            Spacer(Modifier.width(2.dp))
            Icon(
                Icons.Filled.KeyboardArrowDown,
                contentDescription = "选择学期",
                tint = primaryTextColor.copy(alpha = 0.7f),
                modifier = Modifier.size(13.dp)
            )
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // The back-to-current entry and its divider are listed only while a term other than
            // the current one is shown.
            if (state.isCurrentTerm.not()) {
                DropdownMenuItem(
                    text = { Text("返回本学期", fontWeight = FontWeight.Bold, color = accentColor) },
                    onClick = {
                        expanded = false
                        model.selectSemester(null)
                    },
                    leadingIcon = { Icon(Icons.Filled.Today, null, modifier = Modifier.size(17.dp), tint = accentColor) }
                )
                HorizontalDivider(color = primaryTextColor.copy(alpha = 0.08f))
            }
            state.semesters.forEach { term ->
                val currentTerm = state.semesters.firstOrNull { it.semesterId == state.semesterId } ?: state.semesters.firstOrNull()
                val isSelected = term.semesterId == currentTerm?.semesterId
                DropdownMenuItem(
                    text = {
                        Text(
                            text = term.semesterName.ifBlank { term.semesterId },
                            fontSize = 14.sp,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold,
                            color = if (isSelected) accentColor else accentColor.copy(alpha = 0.5f)
                        )
                    },
                    onClick = {
                        expanded = false
                        model.selectSemester(term.semesterId)
                    },
                    leadingIcon = {
                        if (isSelected) {
                            Icon(
                                Icons.Filled.Check,
                                null,
                                modifier = Modifier.size(16.dp),
                                tint = accentColor
                            )
                        }
                    }
                )
            }
        }
    }
}

/**
 * Today capsule; it is shown only for the current term and matches the bottom-row height of the
 * chosen variant.
 */
@Composable
internal fun TodayButton(
    liquidScale: Float,
    variant: CapsuleToolbarVariant,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .applyVariantShape(variantHeight(variant), liquidScale, variant, false)
            .pressScale()
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "今天",
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            color = accentColor,
            maxLines = 1
        )
    }
}

/**
 * Export capsule with an icon and label; a tap calls onExport directly, with no view-model action.
 */
@Composable
internal fun ExportButton(
    liquidScale: Float,
    variant: CapsuleToolbarVariant,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .applyVariantShape(variantHeight(variant), liquidScale, variant, true)
            .pressScale()
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            Icons.Filled.Download,
            contentDescription = "导出课表",
            tint = accentColor,
            modifier = Modifier.size(19.dp)
        )
        Spacer(Modifier.width(5.dp))
        Text("导出", fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = accentColor, maxLines = 1)
    }
}
