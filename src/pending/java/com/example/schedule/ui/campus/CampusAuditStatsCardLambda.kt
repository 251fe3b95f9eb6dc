/*
 * Renders a tappable, emphasized card as a lazy list item that shows two headline figures: the
 * total user count and the online user count. Both figures come from the userCounts state, whose
 * pair holds the total first and the online count second. Reading .value during composition makes
 * the card recompose whenever that state changes. Tapping the card runs a CampusAdminActionTask
 * built from the view model, the current query, the shared selectedFilter state and the constant
 * 2.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.toQuirkFreeText

internal class CampusAuditStatsCardLambda(
    private val viewModel: CampusViewModel,
    private val query: String,
    private val selectedFilter: MutableState<Int>,
    private val userCounts: State<Pair<Int, Int>?>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        GlassCard(modifier = Modifier.fillMaxWidth(), cornerRadius = 14.dp, emphasize = true) {
            // remember is keyed on viewModel and query, so the same task instance is kept across
            // recompositions for as long as neither of them changes.
            val onClick = remember(viewModel, query) { CampusAdminActionTask(viewModel, query, selectedFilter, 2) }
            // The click handler and padding sit on the full-width column, so the whole content
            // area inside the card responds to taps.
            val modifier = Modifier
                    .fillMaxWidth()
                    .clickableNoRipple(onClick)
                    .padding(vertical = 4.dp)
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Both stat columns take weight 1, so the row's width is split evenly between
                    // the total and the online figure.
                    Column(
                        modifier = Modifier.weight(1f, fill = true),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text("👥 用户总数".toQuirkFreeText(), fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        // A null pair, which is the state before any counts arrive, shows "--"
                        // instead of a number; for example, Pair(120, 8) shows 120 here.
                        Text(
                            text = userCounts.value?.first?.toString() ?: "--",
                            fontSize = 18.sp,
                            color = MaterialTheme.colorScheme.primary,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f, fill = true),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text("🟢 在线用户".toQuirkFreeText(), fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        // This figure uses a fixed color literal rather than a theme color, so it
                        // keeps the same hue in every theme.
                        Text(
                            text = userCounts.value?.second?.toString() ?: "--",
                            fontSize = 18.sp,
                            color = Color(0xFF43A047),
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    "按教务学号去重 · 最近 10 分钟有心跳视为在线 · 点击查看名单",
                    fontSize = 10.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)
                )
            }
        }
    }
}
