/*
 * Renders one row of the lazy user list. It takes the CampusUserRow at the given index from the
 * list passed to the constructor. It lays out, in one vertically centred Row, a status dot, then
 * the name and last-seen text, then the app version and a status emoji. The online flag drives the
 * dot colour, the second text line and the trailing emoji together, so the three always agree.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.campus.CampusUserRow

internal class UserItemLambda(val items: List<CampusUserRow>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws IndexOutOfBoundsException unless index is within 0 until items.size,
        // so callers must pass an index taken from this same list.
        val u = items[index]
        // One 8.dp value sizes both the dot and the two spacers, so changing it keeps each gap
        // equal to the dot's width.
        val size = 8.dp
        // The Column's weight of 1f takes all leftover width, which pushes the version text and
        // the emoji to the right edge.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // 在线状态点：在线为绿色，离线为灰色
            Box(
                Modifier.size(size).clip(CircleShape).background(
                    color = if (u.online) {
                        Color(0xFF43A047)
                    } else {
                        Color(0xFF9E9E9E)
                    }
                )
            )
            // 状态点和内容的间隙
            Spacer(Modifier.width(size))
            // 内容
            Column(Modifier.weight(1f)) {
                // 名字
                // 名字为空时不显示空括号
                val shownName = if (u.name.isBlank()) u.studentId else "${u.name}（${u.studentId}）"
                // For example, name "Li" with studentId "2023" shows Li（2023）, while a blank or
                // whitespace-only name shows just 2023.
                Text(shownName, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                // 最后在线
                val onlineLabel = if (u.online) "在线" else "活跃于 ${formatRelative(u.lastSeen)}"
                // Only offline rows format lastSeen through formatRelative(), and online rows never read it.
                Text(onlineLabel, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
            }
            // 版本号为空时显示破折号
            val shownVersion = u.appVersion.ifBlank { "—" }
            // ifBlank also replaces a version made only of whitespace with the dash.
            Text(shownVersion, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 10.sp)
            Spacer(Modifier.width(size))
            // 在线点
            Text(if (u.online) "🟢" else "💤", fontSize = 13.sp)
        }
    }
}
