/*
 * Renders one user row for the audit screen from a CampusUserRow, reading its fields and holding
 * no state. The online flag drives the dot color, the status line and the trailing emoji together,
 * so all three always agree.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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

internal class AuditUserRowContent(
    private val user: CampusUserRow,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier.size(8.dp).clip(CircleShape)
                    .background(if (user.online) Color(0xFF43A047) else Color(0xFF9E9E9E)),
            )
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                // The student ID is always shown. The name is added in front, with the ID in
                // parentheses, only when the name is not blank.
                Text(
                    if (user.name.isNotBlank()) "${user.name}（${user.studentId}）" else user.studentId,
                    fontSize = 13.5.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // Online users show a fixed label. Everyone else shows their lastSeen time passed
                // through formatRelative.
                Text(
                    if (user.online) "在线" else "活跃于 ${formatRelative(user.lastSeen)}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 10.5.sp,
                )
            }
            // A blank app version shows a dash, so the column never collapses to empty text.
            Text(user.appVersion.ifBlank { "—" }, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 10.sp)
            Spacer(Modifier.width(8.dp))
            Text(if (user.online) "🟢" else "💤", fontSize = 13.sp)
        }
    }
}
