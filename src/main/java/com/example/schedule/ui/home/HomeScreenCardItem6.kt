/*
 * Renders the home list's date header card: a title with month, day and weekday, a badge that
 * either marks today or offers a jump back to today, a week subtitle, and a round calendar button
 * that opens a date picker. Every text and color is read from uiState.value, so each new
 * HomeUiState recomposes the card. The only state owned here is weekDropdownExpanded. The button
 * flips it through StateToggleAction, and while it is true WeekPickerDialog is shown with its
 * own toggle and a view-model action that receives the same flag.
 */
package com.example.schedule.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.components.pressScale
import com.example.schedule.ui.components.staggeredAppear
import com.example.schedule.ui.theme.LocalTypeSpec
import com.example.schedule.ui.theme.isBackgroundDark

/**
 * 首页 item 块6 —— 日期与周次标题，带日期选择按钮。
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LazyItemScope.HomeScreenCardItem6(
    dragController: HomeCardDragController,
    cardKey: String,
    index: Int,
    viewModel: HomeViewModel,
    uiState: State<HomeUiState>,
) {
    // The modifier chain matches the other card items: drag handling for cardKey, then the
    // placement animation that drives reordering, then the entrance animation staggered by index.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier =
        dragController.modifierFor(cardKey)
            .animateItemPlacement(dragController.animationSpecFor(cardKey))
            .staggeredAppear(index, cardKey),
    ) {
        // Remembered inside the item, so it survives recomposition but starts again as false if
        // the item leaves composition.
        val weekDropdownExpanded = remember { mutableStateOf(false) }
        // 不在今天或不在当前周时，右侧按钮高亮
        val isBackToToday =
            uiState.value.week != uiState.value.currentWeek || !uiState.value.isToday
        // pressScale on the whole row gives press feedback across the header, and SpaceBetween
        // keeps the text column at the start and the button at the end.
        Row(
            modifier = Modifier.fillMaxWidth().pressScale(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Builds a title such as "3月14日 " plus a weekday label. In java.time,
                    // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so this reads
                    // indices 1 to 7 of weekdayLabels.
                    Text(
                        text =
                        "${uiState.value.displayDate.monthValue
                        }月${uiState.value.displayDate.dayOfMonth
                        }日 ${weekdayLabels[uiState.value.displayDate.dayOfWeek.value]
                        }",
                        fontFamily = LocalTypeSpec.current.headingFont,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The title uses displayDate, but the back-to-today chip in the else branch
                    // shows uiState.date. For example, a date of 3/14 produces "← 回今天 3/14".
                    if (uiState.value.isToday) {
                        Text(
                            text = "今天",
                            modifier =
                            Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(MaterialTheme.colorScheme.primaryContainer)
                                .padding(horizontal = 8.dp, vertical = 2.dp),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    } else {
                        val string =
                            "← 回今天 ${uiState.value.date.monthValue}/${uiState.value.date.dayOfMonth}"
                        Text(
                            text = string,
                            modifier =
                            Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .clickable(
                                    onClick = remember(viewModel) { HomeViewModelActions(viewModel, 1) }.let { a -> { a.invoke(); Unit } },
                                )
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
                // On today the subtitle gives the year and week. Otherwise it names the viewed
                // week and weekday, for example week 3 combined with the Wednesday label.
                val weekPickerSubtitle =
                    if (uiState.value.isToday) {
                        "${uiState.value.displayDate.year}学年学期 · 第 ${uiState.value.week} 周"
                    } else {
                        "正在查看第 ${uiState.value.week} 周的${weekdayLabels[uiState.value.displayDate.dayOfWeek.value]}课程"
                    }
                Text(
                    text = weekPickerSubtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            // isBackToToday is true if either condition holds. For example, week 5 with
            // currentWeek 6 turns on the highlight even when isToday is true, and that highlight
            // drives the fill, border and icon together.
            val weekActionBg =
                if (isBackToToday) {
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.14f)
                } else {
                    // The neutral fill is a little stronger on dark backgrounds (alpha 0.1 against
                    // 0.06) so the circle stays visible.
                    MaterialTheme.colorScheme.onSurface.copy(
                        alpha = if (isBackgroundDark()) 0.1f else 0.06f,
                    )
                }
            val weekActionBorder =
                if (isBackToToday) {
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.28f)
                } else {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
                }
            // A clip placed before background, border and clickable keeps the fill and the ripple
            // inside the 44dp circle. The toggle is remembered without a key because the flag it
            // wraps lives as long as the item.
            Box(
                modifier =
                Modifier
                    .size(44.dp)
                    .pressScale()
                    .clip(CircleShape)
                    .background(weekActionBg)
                    .border(1.dp, weekActionBorder, CircleShape)
                    .clickable(
                        onClick = remember { StateToggleAction(8, weekDropdownExpanded) }.let { a -> { a.invoke(); Unit } },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // A filled icon with the primary tint marks the highlighted state, and an outlined
                // icon with a muted onSurface tint marks the normal state.
                Icon(
                    imageVector =
                    if (isBackToToday) {
                        Icons.Filled.CalendarMonth
                    } else {
                        Icons.Outlined.CalendarMonth
                    },
                    contentDescription = "选择日期",
                    modifier = Modifier.size(21.dp),
                    tint =
                    if (isBackToToday) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f)
                    },
                )
            }
        }
        // The dialog exists only while the flag is true. Both actions passed to it hold that same
        // flag, so either one can close the dialog.
        if (weekDropdownExpanded.value) {
            WeekPickerDialog(
                uiState.value,
                remember { StateToggleAction(9, weekDropdownExpanded) }.let { a -> { a.invoke(); Unit } },
                remember(viewModel) { DatePickerCallback(viewModel, weekDropdownExpanded, 1) }.let { a -> { d: java.time.LocalDate -> a.invoke(d); Unit } },
            )
        }
    }
}
