/*
 * The post card of the campus lists (feed, favourites, hot ranking, search): author with avatar,
 * age and topic, the text, the picture grid (thumbnails where the post has them), then the like,
 * dislike and comment counters and the heat. CampusPostReaction is one counter button, formatCount
 * the short count label, tapClickable the press-and-tick click the campus screens use.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.campus.CampusPost
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.util.Haptics

/**
 * 帖子卡片。A tap on the card opens the post; image taps go to [onOpenImages] with the index.
 */
@Composable
fun CampusPostCard(
    post: CampusPost,
    onClick: () -> Unit,
    onLike: () -> Unit,
    onDislike: () -> Unit,
    onComment: () -> Unit,
    onOpenImages: (Int) -> Unit = {},
) {
    GlassCard(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
        Column(Modifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                CampusAvatar(post.avatarEmoji, 38f, 18)
                Spacer(Modifier.width(10.dp))
                Column(Modifier.weight(1f)) {
                    Text(post.author, fontWeight = FontWeight.SemiBold, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(formatRelative(post.createdAt), fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                Text(
                    "${post.topic.emoji} ${post.topic.label}",
                    modifier = Modifier.clip(RoundedCornerShape(12.dp))
                        .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f))
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.primary,
                )
            }
            Spacer(Modifier.height(8.dp))
            Text(post.content, fontSize = 15.sp, lineHeight = 22.sp, maxLines = 6, overflow = TextOverflow.Ellipsis)
            if (post.images.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                CampusImageGrid(post.images, post.thumbs, onSelect = onOpenImages)
            }
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                CampusPostReaction("👍", "点赞", post.likeCount, post.likedByMe, Color(0xFFE53935), onLike)
                CampusPostReaction("👎", "拉踩", post.dislikeCount, post.dislikedByMe, Color(0xFF5C6BC0), onDislike)
                CampusPostReaction("💬", "评论", post.comments.size, false, MaterialTheme.colorScheme.primary, onComment)
                Spacer(Modifier.weight(1f))
                Text("🔥 ${formatCount(post.heat)}", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

/** One counter button; [active] marks the user's own like or dislike in [activeColor]. */
@Composable
fun CampusPostReaction(emoji: String, label: String, count: Int, active: Boolean, activeColor: Color, onClick: () -> Unit) {
    Row(
        modifier = Modifier.clip(RoundedCornerShape(14.dp))
            .background(if (active) activeColor.copy(alpha = 0.14f) else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f))
            .tapClickable(onClick)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(emoji, fontSize = 13.sp)
        Spacer(Modifier.width(4.dp))
        Text(
            if (count > 0) formatCount(count) else label,
            fontSize = 12.sp,
            color = if (active) activeColor else MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = if (active) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

/** Counts from ten thousand on read as 万 with one decimal, e.g. 12345 gives 1.2万. */
fun formatCount(count: Int): String =
    if (count >= 10_000) String.format("%.1f万", count / 10_000.0) else count.toString()

/** A click that first gives a light haptic tick. */
fun Modifier.tapClickable(onClick: () -> Unit): Modifier = clickable {
    Haptics.tapLight()
    onClick()
}
