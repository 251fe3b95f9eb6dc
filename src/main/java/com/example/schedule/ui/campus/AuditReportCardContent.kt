/*
 * Renders one reported campus post as a moderation card: a header with the author, the latest
 * report time and a report-count badge, then the post text, up to three images, any contact
 * handles, a capped list of report reasons and the cancel and delete actions. The class is itself
 * a composable function value, so all its data arrives through the constructor and invoke only
 * reads it, with no state of its own. The selected flag only changes the badge tint. The two
 * callbacks go straight to the buttons and are never called here.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import com.example.schedule.data.campus.CampusPost
import com.example.schedule.data.campus.CampusReportItem
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.theme.skinGradient

internal class AuditReportCardContent(
    private val post: CampusPost,
    private val selected: Boolean,
    private val onDismiss: () -> Unit,
    private val onDelete: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Fixed 36dp circle that clips the avatar and puts it on the skin gradient.
                Box(
                    modifier = Modifier.size(36.dp).clip(CircleShape).background(skinGradient()),
                    contentAlignment = Alignment.Center,
                ) { CampusAvatar(post.avatarEmoji, 36f, 16) }
                Spacer(Modifier.width(10.dp))
                Column(Modifier.weight(1f)) {
                    Text(post.author, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                    // Shows the newest report time rather than the post time: reports created at
                    // 100 and 250 give 250. With no reports, maxOfOrNull returns null and the
                    // post's own createdAt is used instead.
                    val reportedAt = "举报于 ${formatRelative(post.reports.maxOfOrNull { it.createdAt } ?: post.createdAt)}"
                    Text(reportedAt, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
                }
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xFFE53935).copy(alpha = if (selected) 0.28f else 0.12f))
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                ) { Text("举报 ${post.reportCount} 次", color = Color(0xFFE53935), fontSize = 11.sp, fontWeight = FontWeight.Bold) }
            }
            Spacer(Modifier.height(10.dp))
            // Long bodies are cut to five lines with an ellipsis, which keeps the card height
            // bounded.
            Text(post.content, fontSize = 14.sp, lineHeight = 20.sp, overflow = TextOverflow.Ellipsis, maxLines = 5)
            if (post.images.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // At most three images are shown. Each uses the thumbnail at the same index
                    // and falls back to the full image when that thumbnail is missing or blank.
                    // For example, images [a, b] with thumbs [t] render t and b.
                    post.images.take(3).forEachIndexed { index, full ->
                        LocalImage(post.thumbs.getOrNull(index).orEmpty().ifBlank { full }, Modifier.size(96.dp, 70.dp), 10f, 400)
                    }
                }
            }
            // Null handles are dropped, so the line appears only when at least one exists. Both
            // present give "微信 x · QQ y".
            val contact = listOfNotNull(post.contactWechat?.let { "微信 $it" }, post.contactQq?.let { "QQ $it" })
            if (contact.isNotEmpty()) {
                Spacer(Modifier.height(6.dp))
                Text(contact.joinToString(" · "), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
            if (post.reports.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                    // Only the first five reports are listed, one line each. A blank reason shows
                    // a placeholder instead of an empty line.
                    post.reports.take(5).forEach { report ->
                        Text(
                            "• ${report.reporter}：${report.reason.ifBlank { "未填写理由" }}",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    // The overflow line gives the total, not the remainder: seven reports show
                    // five lines plus "…等 7 条举报".
                    if (post.reports.size > 5) {
                        Text("…等 ${post.reports.size} 条举报", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
                    }
                }
            }
            Spacer(Modifier.height(12.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Cancel forwards onDismiss and delete forwards onDelete. Both are right-aligned
                // by the End arrangement.
                TextButton(onDismiss) { Text("取消") }
                Spacer(Modifier.width(8.dp))
                GlassButton("删除帖子", onDelete, Modifier, true)
            }
        }
    }
}
