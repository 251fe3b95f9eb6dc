/*
 * Draws the toolbar card that heads the feedback list as a lazy-list item. It shows a label, a
 * live count read from feedbackList, a search icon, a clear icon and a one-line hint. A search
 * field and button appear only while showSearch is true. All state belongs to the caller through
 * the State and MutableState objects passed in, so reading their values here makes the card
 * recompose when they change. Click handlers are objects built inside remember, so the same
 * instances survive recompositions.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DeleteSweep
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.campus.CampusFeedbackRow
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.GlassTextField

/** 意见反馈列表的工具栏卡：条目计数、搜索与清空按钮，以及可展开的搜索输入行 */
internal class CampusAuditSearchCard(
    private val viewModel: CampusViewModel,
    private val feedbackList: State<List<CampusFeedbackRow>?>,
    private val showSearch: MutableState<Boolean>,
    private val adminPass: String,
    private val searchText: MutableState<String>,
    private val feedbackPick: MutableState<CampusFeedbackRow?>,
) : @Composable LazyItemScope.() -> Unit {
  /**
   * The class is itself a LazyItemScope extension lambda, so an instance can be passed straight in
   * as item content, and the scope arrives as the receiver argument.
   */
  @Composable override fun invoke(scope: LazyItemScope) {
        GlassCard(modifier = Modifier.fillMaxWidth(), cornerRadius = 14.dp, compact = true) {
            Column(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Weight 1 gives this column all the width the icons leave, which pushes both
                    // icons to the right edge.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            auditLabel("💬 意见反馈"),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 12.sp,
                        )
                        // 列表尚未加载时显示占位符
                        Text(
                            feedbackList.value?.size?.toString() ?: "--",
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    // The search icon shows as active while showSearch is true. Its action is
                    // rebuilt only when viewModel changes, so a new adminPass with the same
                    // viewModel keeps the instance that was made first.
                    AuditActionIcon(
                        Icons.Outlined.Search,
                        "搜索反馈",
                        active = showSearch.value,
                        onClick = remember(viewModel) {
                            AdminAction(viewModel, adminPass, showSearch, searchText, 3)
                        },
                    )
                    Spacer(Modifier.width(2.dp))
                    // With no key, this remember builds the clear action once for the card's time
                    // in the composition, and it holds on to the feedbackPick state object.
                    AuditActionIcon(
                        Icons.Outlined.DeleteSweep,
                        "清空反馈",
                        onClick = remember { CampusStateUpdater(6, feedbackPick) },
                    )
                }
                Spacer(Modifier.height(4.dp))
                Text(
                    "设置页「意见反馈」提交 · 含类型/正文/联系方式/环境 · 点条目标记或删除",
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                    fontSize = 10.sp,
                )
                // The search row leaves the composition when showSearch turns false, but the typed
                // query survives because the caller owns searchText.
                if (showSearch.value) {
                    Spacer(Modifier.height(6.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The field shows searchText.value on each recomposition, and its change
                        // callback is remembered once with no key.
                        GlassTextField(
                            value = searchText.value,
                            onValueChange = remember { CampusAuditStateSetter(5, searchText) },
                            modifier = Modifier.weight(1f),
                            singleLine = true,
                            placeholder = { Text("搜索类型 / 正文 / 联系方式") },
                        )
                        Spacer(Modifier.width(8.dp))
                        // Like the search icon, this button's action is keyed on viewModel only,
                        // and it keeps the adminPass and searchText it was built with.
                        GlassButton(
                            "搜索",
                            onClick = remember(viewModel) {
                                CampusAdminActionTask(viewModel, adminPass, searchText, 1)
                            },
                        )
                    }
                }
            }
        }
    }
}
