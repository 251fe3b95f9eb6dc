/*
 * Draws a month calendar card as a composable lambda: a header row with previous and next month
 * buttons around the title, a Monday-first weekday header, a grid of day cells, and a legend row.
 * All display state comes in through the constructor, so the card only reflects what the caller
 * computed and reports month changes through onPrevMonth and onNextMonth. The grid places blank
 * cells first, using firstDayOffset, then fills days 1 to daysInMonth of yearMonth. Each cell is
 * then styled from the selection, the inclusive rangeStart..rangeEnd span, the event dates and the
 * current week.
 */
package com.example.schedule.ui.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.SkinSpec
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/** 月历卡片内容：月份切换、星期表头、日期格与图例 */
internal class MonthCalendarCardLambda(
    val highlightPrev: Boolean,
    val skin: SkinSpec,
    val onPrevMonth: () -> Unit,
    val monthTitle: String,
    val highlightNext: Boolean,
    val onNextMonth: () -> Unit,
    val firstDayOffset: Int,
    val daysInMonth: Int,
    val yearMonth: YearMonth,
    val selectedDate: LocalDate,
    val rangeStart: LocalDate,
    val rangeEnd: LocalDate,
    val eventDates: LinkedHashMap<LocalDate, *>,
    val currentWeekStart: LocalDate,
    val isDark: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Local composable shared by both month arrows; when disabled the click handler is
        // switched off and the symbol is dimmed, so it stays in the layout but cannot be tapped.
        @Composable
        fun MonthNavButton(symbol: String, enabled: Boolean, onClick: () -> Unit) {
            // Enabled arrows use the skin's primary colour; disabled ones use onSurfaceVariant at
            // 30% alpha.
            val fg = if (enabled) {
                skin.primary
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f)
            }
            Text(
                text = symbol,
                color = fg,
                fontSize = (22f).sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .clickable(enabled = enabled, onClick = onClick)
                    .padding(horizontal = (14f).dp, vertical = (2f).dp),
            )
        }

        // Column 0 is labelled Monday, so firstDayOffset must count blank cells from a
        // Monday-first week for day numbers to sit under the right labels.
        val weekdays = listOf("一", "二", "三", "四", "五", "六", "日")
        Column(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            // 月份切换：左右各一个按钮，不可切换时变灰
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The previous-month arrow is tappable only while highlightPrev is true; the next
                // arrow follows highlightNext in the same way.
                MonthNavButton(
                    symbol = "‹",
                    enabled = highlightPrev,
                    onClick = onPrevMonth,
                )
                Text(
                    text = monthTitle,
                    color = skin.textPrimary,
                    fontWeight = (FontWeight.SemiBold),
                    style = MaterialTheme.typography.titleMedium,
                )
                MonthNavButton(
                    symbol = "›",
                    enabled = highlightNext,
                    onClick = onNextMonth,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // Each label takes weight 1f, which gives seven equal columns that line up with
                // the weighted day cells below.
                weekdays.forEach { label ->
                    Text(
                        text = label,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier
                            .weight(1f),
                        textAlign = TextAlign.Companion.Center,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // Total number of cells in use: leading blanks plus every day of the month.
                val totalCells = firstDayOffset + daysInMonth
                // Ceiling division by 7 gives the number of week rows; for example, offset 3 with
                // 31 days gives 34 cells and (34+6)/7 = 5 rows, while offset 6 with 31 days gives
                // 37 cells and 6 rows.
                val rows = (totalCells + 6) / 7
                // Starting at 1 - firstDayOffset makes the leading cells number zero or below, so
                // they render blank; with offset 3 the first row reads -2, -1, 0, 1, 2, 3, 4.
                var dayCounter = 1 - firstDayOffset
                for (row in 0 until rows) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        for (col in 0 until 7) {
                            val cellIndex = dayCounter
                            // Only values 1..daysInMonth become real dates; leading values of zero
                            // or less and trailing values past the month end stay null.
                            val inMonthDay = cellIndex in 1..daysInMonth
                            val date = if (inMonthDay) {
                                yearMonth.atDay(cellIndex)
                            } else {
                                null
                            }
                            // A blank cell has a null date, so it never counts as selected.
                            val isSelected = date == selectedDate
                            // Both ends of the range are inclusive, because the checks use
                            // not-before and not-after.
                            val isInSemester =
                                date != null && !date.isBefore(rangeStart) && !date.isAfter(rangeEnd)
                            // Only the keys of eventDates are consulted; the mapped values are
                            // never read.
                            val isEventDay =
                                date != null && eventDates.containsKey(date)
                            // with(MONDAY) moves the date to the Monday of its own
                            // Monday-to-Sunday week. For example, a Sunday maps back six days, so
                            // the whole week matches when currentWeekStart is that Monday.
                            val isCurrentWeekDate =
                                date != null && date.with(DayOfWeek.MONDAY) == currentWeekStart
                            val isWeekend =
                                date != null &&
                                        (date.dayOfWeek ==
                                                DayOfWeek.SATURDAY ||
                                                date.dayOfWeek ==
                                                DayOfWeek.SUNDAY)
                            val cellShape = RoundedCornerShape(10.dp)
                            var cellModifier = Modifier
                                .weight(1f)
                                .height(40.dp)
                                .clip(cellShape)
                            // Styles are chosen in priority order: selected gradient, then current
                            // week with border, then event tint, then weekend tint, then plain
                            // in-range tint. Dates outside the range and blank cells get no
                            // background, and only selection is shown regardless of range.
                            cellModifier = if (isSelected) {
                                cellModifier.background(
                                    Brush.horizontalGradient(listOf(skin.accent, skin.primary)),
                                )
                            } else if (isCurrentWeekDate && isInSemester) {
                                cellModifier
                                    .background(skin.primary.copy(alpha = 0.08f))
                                    .border(1.dp, skin.primary.copy(alpha = 0.25f), cellShape)
                            } else if (isEventDay && isInSemester) {
                                cellModifier.background(skin.primary.copy(alpha = 0.05f))
                            } else if (isInSemester && isWeekend) {
                                // Weekend tint is twice as strong as the plain in-range tint (0.1
                                // vs 0.06 dark, 0.05 vs 0.03 light), which is the grey background
                                // the legend describes.
                                cellModifier.background(
                                    skin.cellTint.copy(alpha = if (isDark) 0.1f else 0.05f),
                                )
                            } else if (isInSemester) {
                                cellModifier.background(
                                    skin.cellTint.copy(alpha = if (isDark) 0.06f else 0.03f),
                                )
                            } else {
                                cellModifier
                            }
                            // The Box is emitted even for blank cells so every row keeps seven
                            // equal-width slots.
                            Box(
                                modifier = cellModifier,
                                contentAlignment = Alignment.Center,
                            ) {
                                if (inMonthDay) {
                                    Column(
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.Companion
                                            .CenterHorizontally,
                                    ) {
                                        // The label is the loop's day number rather than read from
                                        // the date, which is the same value for in-month cells.
                                        Text(
                                            text = cellIndex.toString(),
                                            fontSize = (14f).sp,
                                            fontWeight =
                                                if (isSelected) {
                                                    FontWeight.Bold
                                                } else {
                                                    FontWeight.W500
                                                },
                                            color =
                                                if (isSelected) {
                                                    MaterialTheme.colorScheme
                                                        .onPrimary
                                                } else if (isInSemester) {
                                                    skin.textPrimary
                                                } else {
                                                    skin.textNote.copy(
                                                        alpha = 0.45f,
                                                    )
                                                },
                                        )
                                        // The event dot appears only for event dates inside the
                                        // range, matching the event background condition above.
                                        if (isEventDay && isInSemester) {
                                            Box(
                                                modifier = Modifier
                                                    .padding(top = 1.dp)
                                                    .size(3.dp)
                                                    .clip(CircleShape)
                                                    .background(skin.primary),
                                            )
                                        }
                                    }
                                }
                            }
                            // The counter advances for every cell, blanks included, so numbering
                            // continues from one row into the next.
                            dayCounter++
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The legend chips reuse the skin's primary colour, at full and at 35% alpha, and
                // they do not read any grid state.
                LegendChip("今天", skin.primary, skin, isDark)
                LegendChip(
                    "节假日",
                    skin.primary.copy(alpha = 0.35f),
                    skin,
                    isDark,
                )
                // Weight 1f takes the remaining width, and End alignment pushes the weekend note
                // to the right edge.
                Text(
                    text = "灰底＝周末",
                    fontSize = (10f).sp,
                    color = skin.textNote,
                    modifier = Modifier
                        .weight(1f),
                    textAlign = TextAlign.Companion.End,
                )
            }
        }
    }
}
