/*
 * Lists each score entity in order as a full-width column of ScoreItem rows, passing the same
 * showCredits flag to every row.
 */
package com.example.schedule.ui.score

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.example.schedule.data.db.ScoreEntity

// 详情分项：逐条显示成绩条目。
internal class ScoreDetailEntriesContent(
    private val entities: List<ScoreEntity>,
    private val showCredits: Boolean,
) {
    @Composable
    fun Content() {
        Column(modifier = Modifier.fillMaxWidth()) {
            // An empty list yields an empty column with no placeholder row.
            entities.forEach { score ->
                ScoreItem(score, showCredits)
            }
        }
    }
}
