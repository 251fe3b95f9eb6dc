/*
 * Composes the row of topic chips at the top of the feed: an All chip followed by one chip per
 * CampusTopic entry, marking the selected one. Taps go to the view model's setTopic.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.data.campus.CampusTopic
import com.example.schedule.ui.theme.quirkFreeText

class CampusTopicTabsItem(
    val viewModel: CampusViewModel,
    val selectedTopic: State<CampusTopic?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The All chip comes first and is selected only when selectedTopic holds null.
            CampusChip(quirkFreeText("🌐 全部"), selectedTopic.value == null) { viewModel.setTopic(null) }
            // Chips follow CampusTopic declaration order, and each label is the emoji, a space, then
            // the label; e.g. emoji 📚 and label 学习 give "📚 学习". Selection uses equality with the
            // selected value, so at most one topic chip is marked, and never together with All.
            for (topic in CampusTopic.entries) {
                val label = "" + (topic.emoji + " ") + topic.label
                CampusChip(label, selectedTopic.value == topic) { viewModel.setTopic(topic) }
            }
        }
    }
}
