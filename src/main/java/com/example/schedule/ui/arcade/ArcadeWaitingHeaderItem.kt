/*
 * Draws the header row of the lobby list. The title names the current game type, read from the
 * shared MutableState, so the row recomposes when that type changes. A fixed note about the
 * three-second auto refresh sits at the right end.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.example.schedule.ui.theme.SkinSpec

/** 大厅列表头：标题 + 自动刷新提示。 */
@Composable
internal fun LazyItemScope.ArcadeWaitingHeaderItem(
    skin: SkinSpec,
    gameTypeState: MutableState<ArcadeGameType>,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            "等待中的房间（${gameTypeState.value.label}）",
            color = skin.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
        // The weighted spacer takes all the leftover width, which pushes the refresh note to the
        // end of the row.
        Spacer(Modifier.weight(1f))
        Text("每 3 秒自动刷新", color = skin.textNote, fontSize = 11.sp)
    }
}
