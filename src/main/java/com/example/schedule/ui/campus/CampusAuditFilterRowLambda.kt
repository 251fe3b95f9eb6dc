/*
 * Draws a two-segment toggle that switches the audit list between all users (filter 0) and online
 * users (filter 1). Each segment's label carries a count, taken from the reported userCounts pair
 * when present and otherwise computed from the loaded userRows. Tapping a segment writes its index
 * into selectedFilter. The summary, empty-state and stats card items share that same MutableState,
 * so they all recompose to match.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.campus.CampusUserRow

internal class CampusAuditFilterRowLambda(
    private val selectedFilter: MutableState<Int>,
    private val userCounts: State<Pair<Int, Int>?>,
    private val userRows: State<List<CampusUserRow>?>,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.55f))
                .padding(3.dp),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Without reported totals, fall back to counting the loaded rows.
            val total = userCounts.value?.first ?: userRows.value?.size ?: 0
            // The online figure uses the same fallback chain. With counts null and 5 loaded rows,
            // 2 of them online, the label reads 2; with both null it reads 0.
            val accepted =
                userCounts.value?.second ?: userRows.value?.count { it.online } ?: 0
            // Each pair couples a label with the filter index that selects it, and the list order
            // fixes the left-to-right order of the segments.
            listOf(
                "用户总数 $total" to 0,
                "在线用户 $accepted" to 1
            ).forEach { (text, filter) ->
                val selected = selectedFilter.value == filter
                // Equal weights give both segments the same width. The selected segment is filled
                // with onSurface, while the others stay transparent so the row's translucent
                // surface shows through.
                Box(
                    modifier = Modifier
                            .weight(1f, fill = true)
                            .clip(RoundedCornerShape(9.dp))
                            .background(
                                if (selected) MaterialTheme.colorScheme.onSurface
                                else Color.Transparent
                            )
                            .clickable { selectedFilter.value = filter }
                            .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text,
                        fontSize = 12.sp,
                        color = if (selected) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
                    )
                }
            }
        }
    }
}
