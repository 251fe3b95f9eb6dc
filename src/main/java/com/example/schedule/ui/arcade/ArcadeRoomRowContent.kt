/*
 * Lays out the row for one waiting room: the host avatar, a column with the host name and a room
 * summary line, and a trailing join label. Blank host fields fall back to placeholders.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.ui.campus.CampusAvatar
import com.example.schedule.ui.theme.SkinSpec

@Composable
internal fun ArcadeRoomRowContent(
    room: ArcadeRoom,
    skin: SkinSpec,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A blank avatar string falls back to the game controller emoji, so the avatar is never
        // empty.
        CampusAvatar(size = 36f, inner = 16, avatar = room.hostAvatar.ifBlank { "🎮" })
        Spacer(Modifier.width(10.dp))
        // Weight 1 lets the text column fill the space between the avatar and the join label, and
        // maxLines = 1 keeps each text to a single line.
        Column(Modifier.weight(1f)) {
            Text(
                room.hostName.ifBlank { "无名玩家" },
                color = skin.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
            )
            // fromId can return null. In that case the game segment is empty, for example "房间 1234
            // ·  · 等待对手…".
            val game = ArcadeGameType.fromId(room.gameType)
            Text(
                "房间 ${room.roomId} · ${game?.label ?: ""} · 等待对手…",
                color = skin.textSecondary,
                fontSize = 11.sp,
                maxLines = 1,
            )
        }
        Text(
            "加入 ›",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
