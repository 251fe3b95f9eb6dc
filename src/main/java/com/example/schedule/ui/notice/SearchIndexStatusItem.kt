/*
 * Renders the search index status row: status text derived from the observed total on the left,
 * and a tappable label on the right that asks the view model to refresh its search metadata.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SearchIndexStatusItem(
    private val skin: RedesignSkin,
    private val viewModel: NoticeViewModel,
    private val state: State<NoticeViewModel.SearchUiState>,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Reading state.value here makes the row recompose whenever the SearchUiState total
        // changes.
        val total = state.value.total
        // A total of 0 or below shows the preparing message; a total of 120 shows the indexed text
        // with 120.
        val status = if (total > 0) "已索引 $total 条公告" else "索引准备中，可先输入关键词"
        // Remembered per viewModel so the click lambda keeps the same identity across
        // recompositions.
        val onRebuild: () -> Unit = remember(viewModel) { { viewModel.refreshSearchMeta() } }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(status, color = skin.faint, fontSize = 8.sp, letterSpacing = 0.4.sp)
            Spacer(Modifier.weight(1f))
            Text("重建索引", Modifier.clickableNoIndication(onRebuild), color = skin.accent, fontSize = 8.sp)
        }
    }
}
