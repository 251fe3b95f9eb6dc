/*
 * Shows a one-line caption under the filter row, and its count follows the selected filter. Filter
 * 0 gives the number of loaded rows; any other value gives the number of rows whose isOnline is
 * true. Null rows count as 0, so 12 rows with 3 online show either 12 or 3.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.campus.CampusUserRow

internal class CampusAuditSummaryLambda(
    private val selectedFilter: MutableState<Int>,
    private val userRows: State<List<CampusUserRow>?>,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        Text(
            text = if (selectedFilter.value == 0) "按教务学号去重，共 ${userRows.value?.size ?: 0} 人" else "最近 10 分钟有心跳视为在线，共 ${userRows.value?.count { it.online } ?: 0} 人",
            modifier = Modifier.padding(start = 4.dp),
            fontSize = 10.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f)
        )
    }
}
