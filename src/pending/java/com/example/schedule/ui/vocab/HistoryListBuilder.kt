/*
 * Lays out history as a lazy list with a header item and a card item for each distinct day,
 * followed by one trailing spacer.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import com.example.schedule.data.db.VocabHistoryEntity
import java.time.LocalDate

private class HistoryListBuilder(
    private val entities: List<VocabHistoryEntity>,
    private val navController: NavController,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val todayDay = LocalDate.now().toEpochDay()
        // groupBy keeps days in first-appearance order and lists each day once, so the day-based
        // keys stay unique.
        entities.groupBy { it.epochDay }.forEach { (day, recs) ->
            scope.item(key = "day-$day") { DayHeader(day, recs, todayDay) }
            scope.item(key = "day-card-$day") { DayCards(recs, navController) }
        }
        scope.item { spacerContent() }
    }
}
