/*
 * Shows a two-line hint, in the skin's note color, for when no room is waiting.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.ui.theme.SkinSpec

@Composable
internal fun ArcadeEmptyStateText(
    skin: SkinSpec,
) {
    // Full width plus centered alignment keeps both lines of the newline-split message centered
    // across the card.
    Text(
        "暂无等待中的房间\n创建一个，把房间号告诉朋友吧",
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        color = skin.textNote,
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
    )
}
