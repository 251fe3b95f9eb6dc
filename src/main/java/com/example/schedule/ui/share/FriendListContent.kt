/*
 * Lists the user's saved friends from uiState as tappable rows, each with a letter avatar, the
 * name and a one-line status. Tapping a row navigates to that friend's route friend/{id}. Tapping the trash icon deletes nothing by itself: it stores the entity in
 * pendingDeleteState, and whoever observes that state handles confirmation and removal. Rows are
 * emitted with forEach inside a plain Column, so every friend is composed at once and nothing is
 * lazily recycled.
 */
package com.example.schedule.ui.share

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.example.schedule.data.db.SharedScheduleEntity
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** 好友列表 */
internal class FriendListContent(
    val uiState: State<ShareUiState>,
    val navController: NavController,
    val pendingDeleteState: MutableState<SharedScheduleEntity?>
) {
    /**
     * Recomposes whenever uiState.value changes, because the friend list is read from it.
     */
    @Composable
    fun Content() {
        Column {
            // An empty friends list renders an empty Column with no placeholder text.
            uiState.value.friends.forEach { item ->
                val frd = item.entity
                // clip comes before clickable so the ripple follows the 14dp rounded corners.
                // Padding comes after clickable so the touch area includes the padding.
                Row(
                    modifier = Modifier.fillMaxWidth(1f)
                        .clip(RoundedCornerShape(14.dp))
                        .clickable { navController.navigate("friend/${frd.id}") }
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Box(
                        modifier = Modifier.size(42.dp).clip(CircleShape)
                            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.16f)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Unlike the header avatar, there is no fallback name here, so takeLast(1)
                        // on an empty name leaves the circle blank.
                        Text(
                            text = frd.name.takeLast(1),
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = frd.name,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // A positive freeCount shows shared free periods and shared courses; for
                        // example, freeCount 4 and overlapCount 2 give "本周共同空闲 4 个大节 · 一起上课 2 门".
                        // Otherwise the line shows the semester name (or "未标注学期") and the day the
                        // friend was added. That day comes from createdAt in epoch milliseconds,
                        // converted in the device's time zone. The "M/d" pattern does not
                        // zero-pad, and the Chinese suffix is copied through as-is because only
                        // ASCII letters are pattern letters.
                        Text(
                            text = if (item.freeCount > 0) {
                                "本周共同空闲 ${item.freeCount} 个大节 · 一起上课 ${item.overlapCount} 门"
                            } else {
                                "${frd.semesterName.ifBlank { "未标注学期" }} · ${Instant.ofEpochMilli(frd.createdAt).atZone(ZoneId.systemDefault()).toLocalDate().format(DateTimeFormatter.ofPattern("M/d 添加"))}"
                            },
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                    // The icon's own clickable consumes the tap, so it does not also trigger the
                    // row's navigation; it only records this friend in pendingDeleteState.
                    Icon(
                        imageVector = Icons.Filled.Delete,
                        contentDescription = "删除",
                        modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable { pendingDeleteState.value = frd }.padding(6.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                    )
                }
            }
        }
    }
}
