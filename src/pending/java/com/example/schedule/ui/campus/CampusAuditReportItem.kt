/*
 * Draws a compact card as a lazy-list item that shows how many entries reportList holds, with a
 * refresh icon on the right. Reading reportList.value makes the count recompose whenever the list
 * changes.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.GlassCard

/**
 * 待处理举报计数卡，附刷新按钮。
 */
internal class CampusAuditReportItem(private val viewModel: CampusViewModel, private val reportList: State<List<Any>>, private val targetId: String) : @Composable LazyItemScope.() -> Unit {
  @Composable override fun invoke(scope: LazyItemScope) {
        GlassCard(modifier = Modifier.fillMaxWidth(), cornerRadius = 14.dp, compact = true) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 lets the count text fill the row so the icon sits at the end, and an
                // empty list reads as 0.
                Text(
                    "待处理举报：${reportList.value.size} 条",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The refresh action is remembered per viewModel, so it keeps the targetId it was
                // built with until viewModel changes.
                AuditActionIcon(
                    Icons.Outlined.Refresh,
                    "刷新举报",
                    onClick = remember(viewModel) {
                        CampusStateActionLambda(viewModel, 0, targetId)
                    },
                )
            }
        }
    }
}
