/*
 * Builds the per-index content lambda for the source filter row: each index picks one NoticeSource
 * and draws it as a pill-shaped text chip. A chip counts as selected when its source equals
 * selectedSource.value, which switches its font weight, text colour and background. Because the
 * State is read inside the lambda, the chip recomposes when the selection changes. Tapping calls
 * viewModel.selectSource with that source and shows no ripple, since indication is null.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.NoticeSource
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.theme.isBackgroundDark

// Source filter chip; the selected source gets a gradient background.
fun CandyNoticeSourceChip(
    sources: List<NoticeSource>,
    spec: SkinSpec,
    viewModel: NoticeViewModel,
    selectedSource: State<NoticeSource?>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val source = sources[index]
    val selected = source == selectedSource.value
    val sourceLabel = source.label
    val sourceWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium
    val sourceTextColor = if (selected) Color.White else spec.textNote

    Text(
        text = sourceLabel,
        fontSize = 12.sp,
        color = sourceTextColor,
        fontWeight = sourceWeight,
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(
                if (selected) {
                    // Selected chip: a left-to-right gradient from spec.primary to spec.secondary.
                    Brush.horizontalGradient(listOf(spec.primary, spec.secondary))
                } else {
                    // Unselected chip: a translucent Color.White fill, with alpha 0.1 when
                    // isBackgroundDark() is true and 0.62 otherwise.
                    SolidColor(Color.White.copy(alpha = if (isBackgroundDark()) 0.1f else 0.62f))
                },
            )
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = { viewModel.selectSource(source) },
            )
            .padding(horizontal = 13.dp, vertical = 7.dp),
    )
}
