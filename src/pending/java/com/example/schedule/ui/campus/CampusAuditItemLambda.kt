/*
 * Draws the crash-log card used as one LazyColumn item, reading crash rows and report status from
 * Compose state and writing the user's choices back into shared MutableState holders. The header
 * shows the row count, or "--" while the rows are null, beside search and clear icons that flip
 * searchExpanded and crashListState. While search is open, the keyword field writes into
 * detailText, and the button asks viewModel to search under campusId. Up to four rows go through
 * CrashRowCard with callbacks for reporting, copying, sharing and opening the related post, which
 * lands in selectedPost. An empty list shows a stable-running message, while a null list shows
 * nothing below the header.
 */
package com.example.schedule.ui.campus

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.DeleteSweep
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.campus.CampusCrashRow
import com.example.schedule.data.campus.CampusPost
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.GlassTextField
import com.example.schedule.ui.theme.toQuirkFreeText
import kotlin.Pair

/**
 * 本地崩溃日志 GlassCard（LazyColumn 的 item 内容）。
 */
internal class CampusAuditItemLambda(
    private val viewModel: CampusViewModel,
    private val searchExpanded: MutableState<Boolean>,
    private val detailText: MutableState<String>,
    private val reportStatus: State<Pair<String, String>?>,
    private val context: Context,
    private val crashListState: MutableState<Boolean>,
    private val showAllFlag: MutableState<Boolean>,
    private val selectedPost: MutableState<CampusPost?>,
    private val crashRows: State<List<CampusCrashRow>?>,
    private val campusId: String,
) : @Composable LazyItemScope.() -> Unit {
    /**
     * The scope argument is never read. The body works only from the captured state objects, so
     * reads of crashRows, reportStatus, searchExpanded and detailText drive recomposition.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
            GlassCard(modifier = Modifier.fillMaxWidth(), cornerRadius = 14, highlighted = true) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text("\uD83E\uDDE9 崩溃日志".toQuirkFreeText(), color = MaterialTheme.colorScheme.onSurface, fontSize = 12.sp)
                            val cr = crashRows.value
                            // A null list means nothing has loaded yet, so the count falls back to
                            // 0 and keeps the primary color. For example, 3 rows show "3" in red,
                            // and null shows "--" in primary.
                            val crashCount = cr?.size ?: 0
                            Text(
                                text = cr?.let { "${it.size}" } ?: "--",
                                color = if (crashCount > 0) Color(0xFFE53935)
                                        else MaterialTheme.colorScheme.primary,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                        AuditActionIcon(Icons.Outlined.Search, contentDescription = "搜索崩溃日志", active = searchExpanded.value) {
                            searchExpanded.value = !searchExpanded.value
                            // 收起搜索栏时清空关键词并恢复完整列表
                            if (!searchExpanded.value && detailText.value.isNotEmpty()) {
                                // Clearing the text and issuing an empty query means the field
                                // reopens blank, and the list is no longer filtered by the old
                                // keyword.
                                detailText.value = ""
                                viewModel.searchCrashLogs(campusId, "")
                            }
                        }
                        Spacer(Modifier.width(2.dp))
                        AuditActionIcon(Icons.Outlined.DeleteSweep, contentDescription = "清空崩溃日志") {
                            // The icon only flips crashListState; any clearing or confirmation
                            // that depends on that flag is handled outside this card.
                            crashListState.value = !crashListState.value
                        }
                    }
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = "闪退自动上报 · 同版本同异常聚合 ×N · 点击条目看堆栈",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        fontSize = 10.sp,
                    )
                    // Typing only updates detailText. No query is sent until the button is
                    // pressed, so the list keeps its last results while the keyword is being
                    // edited.
                    if (searchExpanded.value) {
                        Spacer(Modifier.height(6.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            GlassTextField(
                                value = detailText.value,
                                onValueChange = { detailText.value = it },
                                label = { DefaultTextLabel("崩溃日志关键词") },
                                modifier = Modifier.weight(1f),
                                singleLine = true,
                            )
                            Spacer(Modifier.width(8.dp))
                            // The current detailText is passed as is, so an empty field sends an
                            // empty query.
                            GlassButton("搜索", onClick = { viewModel.searchCrashLogs(campusId, detailText.value) })
                        }
                    }
                    // 崩溃条目
                    crashRows.value?.takeIf { it.isNotEmpty() }?.let { rows ->
                        Spacer(Modifier.height(6.dp))
                        // This block runs only when the rows are non-null and non-empty; the empty
                        // case is handled separately below.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            val collapsedLimit = 4
                            // Only the first collapsedLimit rows are drawn. For example, 7 rows
                            // give 4 cards followed by "…共 7 条".
                            rows.take(collapsedLimit).forEach { row ->
                                val rowStatus = reportStatus.value
                                // reportStatus pairs a row id with a message. Every card receives
                                // that id, but only the card whose id matches gets the message;
                                // the others get null.
                                val statusMsg = if (rowStatus?.first == row.id) rowStatus?.second else null
                                // The open callback gives viewModel a continuation that stores the
                                // resolved post in selectedPost, which is how a crash row leads to
                                // the post view.
                                CrashRowCard(
                                    row,
                                    rowStatus?.first,
                                    statusMsg,
                                    { viewModel.reportCrash(campusId, row) },
                                    { text -> clipboardCopy(context, text) },
                                    { text -> shareCrashRow(context, row, text) },
                                    { viewModel.openCrashPost(campusId, row) { post -> selectedPost.value = post } },
                                )
                            }
                            if (rows.size > collapsedLimit) {
                                // 超过 4 条折叠，显示全部入口
                                Text("…共 ${rows.size} 条", color = MaterialTheme.colorScheme.onSurface, fontSize = 10.sp)
                            }
                            // The full-list button is shown whenever there are rows, even four or
                            // fewer, and each press flips showAllFlag.
                            AuditActionButton(
                                "全部 ${rows.size} 条",
                                Icons.Outlined.ChevronRight
                            ) { showAllFlag.value = !showAllFlag.value }
                        }
                    }
                    // An empty list is checked separately from null: empty means loading finished
                    // with no crashes, while null shows no message at all.
                    if (crashRows.value?.isEmpty() == true) {
                        Spacer(Modifier.height(4.dp))
                        Text(
                            "暂无崩溃上报，运行稳定 ✅".toQuirkFreeText(),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 11.sp,
                        )
                    }
                }
            }
    }
}
