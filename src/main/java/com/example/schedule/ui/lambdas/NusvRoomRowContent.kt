/*
 * Builds the composable body of a lobby row: the host's avatar, a name column that takes the free
 * width, and a trailing join label, with fallbacks for blank host data.
 */
package com.example.schedule.ui.lambdas

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.campus.CampusAvatar
import com.example.schedule.ui.game.GomoRoom
import com.example.schedule.ui.theme.skinAccent
import com.example.schedule.ui.theme.skinSpecLocal

/** Content of a lobby room row: host avatar, host name, room number and a join hint. */
fun NusvRoomRowContent(room: GomoRoom): @Composable () -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A blank avatar string falls back to a fixed glyph, so the avatar slot is never drawn
        // empty.
        CampusAvatar(room.hostAvatar.ifBlank { "⚫" }, 36f, 16)
        Spacer(Modifier.width(10.dp))
        // Weight 1 gives this column all the width left after the avatar, spacer and join label,
        // which keeps the label at the row's end.
        Column(Modifier.weight(1f)) {
            // A blank host name is replaced with a fixed placeholder, and the text is limited to a
            // single line.
            Text(
                room.hostName.ifBlank { "无名棋手" },
                color = skinSpecLocal.current.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
            Text(
                "房间 ${room.roomId} · 等待对手…",
                color = skinSpecLocal.current.textSecondary,
                fontSize = 11.sp,
                maxLines = 1
            )
        }
        Text("加入 ›", color = skinAccent(), fontSize = 13.sp, fontWeight = FontWeight.Bold)
    }
}
