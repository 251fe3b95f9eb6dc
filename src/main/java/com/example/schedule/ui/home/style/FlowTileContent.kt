/*
 * Stacks three single-line texts: a small medium-weight label, a large semi-bold value and a small
 * caption. The label and value take their colours from the Material colour scheme, while the
 * caption's colour comes from the supplied skin's textNote. Only the label and caption are given
 * an ellipsis for overflow.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.SkinSpec

/** 卡片内容槽：上 label → 大字 value → 下 caption。 */
@Composable
private fun FlowTileContent(
    label: String,
    value: String,
    skin: SkinSpec,
    caption: String,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = value,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 20.sp,
            lineHeight = 26.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
        // This is the only text here whose colour depends on the skin argument, so changing the
        // skin restyles just the caption.
        Text(
            text = caption,
            color = skin.textNote,
            fontSize = 11.sp,
            lineHeight = 16.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
