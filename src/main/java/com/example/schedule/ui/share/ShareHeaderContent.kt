/*
 * Renders the top of the share screen: a round avatar showing the last character of the user's
 * nickname, the nickname with an edit icon, a summary line about the current semester's courses,
 * and two action buttons. Every value is read from uiState.value during composition, so any change
 * to the held ShareUiState redraws it. The only things written are nicknameDialogVisible and the
 * system clipboard. Whoever owns nicknameDialogVisible must observe it to show the dialog. Both
 * buttons are disabled whenever myCourses is empty.
 */
package com.example.schedule.ui.share

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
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
import com.example.schedule.ui.components.GlassButton

/** 分享区域顶部：头像 + 昵称 + 分享按钮 */
internal class ShareHeaderContent(
    val uiState: State<ShareUiState>,
    val nicknameDialogVisible: MutableState<Boolean>,
    val context: Context,
    val shareCode: String
) {
    /**
     * Has no state of its own; reading uiState.value here is what makes this recompose when the
     * share state changes.
     */
    @Composable
    fun Content() {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Box(
                    modifier = Modifier.size(46.dp).clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.16f)),
                    contentAlignment = Alignment.Center
                ) {
                    // A blank name falls back to "我", so takeLast(1) below always yields one
                    // character; for example, "李明" shows "明" in the circle.
                    val displayName = uiState.value.myName.ifBlank { "我" }
                    Text(
                        text = displayName.takeLast(1),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) gives this column whatever width is left after the 46dp avatar and
                // 12dp spacer, so long names are ellipsized rather than pushing the row wider.
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A blank nickname shows a prompt in place of an empty title.
                        Text(
                            text = uiState.value.myName.ifBlank { "点我设置昵称" },
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // Only the 15dp icon is clickable, not the name text; tapping it sets the
                        // flag the caller uses to open the nickname dialog.
                        Icon(
                            imageVector = Icons.Filled.Edit,
                            contentDescription = "编辑昵称",
                            modifier = Modifier.padding(start = 6.dp).size(15.dp).clickable { nicknameDialogVisible.value = true },
                            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)
                        )
                    }
                    Text(
                        text = when {
                            // An empty course list switches the subtitle to an import hint.
                            // Otherwise it reads, for example, "8 门课 · 第 3 周 · " for 8 courses in
                            // week 3, followed by currentSemesterName, or "当前学期" when that is
                            // blank.
                            uiState.value.myCourses.isEmpty() -> "当前学期暂无课程（去课表页导入后才能分享）"
                            else -> "${uiState.value.myCourses.size} 门课 · 第 ${uiState.value.currentWeek} 周 · ${uiState.value.currentSemesterName.ifBlank { "当前学期" }}"
                        },
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Enabled only when there is at least one course. Its click sets the same
                // nicknameDialogVisible flag as the edit icon.
                GlassButton(
                    "出示二维码",
                    onClick = { nicknameDialogVisible.value = true },
                    modifier = Modifier.weight(1f),
                    enabled = uiState.value.myCourses.isNotEmpty()
                )
                // Copies shareCode to the system clipboard as plain text under a fixed label.
                // shareCode is fixed at construction, so it does not follow later uiState changes.
                GlassButton(
                    "复制分享码",
                    onClick = {
                        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                        cm.setPrimaryClip(android.content.ClipData.newPlainText("SJTU课表分享码", shareCode))
                    },
                    modifier = Modifier.weight(1f),
                    enabled = uiState.value.myCourses.isNotEmpty()
                )
            }
        }
    }
}
