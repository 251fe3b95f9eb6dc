/*
 * Passes the current search text and all score entities to SearchResults; reading
 * searchQuery.value here makes the item recompose whenever the query changes.
 */
package com.example.schedule.ui.score

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.schedule.data.db.ScoreEntity

/** 按搜索词显示成绩（LazyListScope item）。 */
internal class SearchResultsItem(
    private val searchQuery: MutableState<String>,
    private val entities: List<ScoreEntity>,
) {
    @Composable
    fun LazyItemScope.Content() {
        SearchResults(searchQuery.value, entities)
    }
}
