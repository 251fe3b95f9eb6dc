/*
 * Renders search hits as a plain, non-lazy full-width column of compact score rows in list order,
 * composing every entity at once.
 */
package com.example.schedule.ui.score

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.example.schedule.data.db.ScoreEntity

@Composable
fun SearchResultList(entities: List<ScoreEntity>) {
    Column(modifier = Modifier.fillMaxWidth()) {
        entities.forEach { score ->
            ScoreItem(item = score, isCompact = true)
        }
    }
}
