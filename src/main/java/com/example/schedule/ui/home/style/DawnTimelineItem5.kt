/*
 * Supplies a lazy-list item that passes the held state's course list and isToday flag to
 * DawnTimeline, together with a tap handler built from actions.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.schedule.ui.home.HomeUiState

// Timeline of today's courses; the tap handler is remembered per actions instance.
internal class DawnTimelineItem5(val state: HomeUiState, val actions: HomeStyleActions) {
    val content: @Composable LazyItemScope.() -> Unit = {
        val c = state
        DawnTimeline(
            c.courses,
            c.isToday,
            remember(actions) {
                // Because remember is keyed on actions, one handler is kept across recompositions
                // and is rebuilt only when a different actions object arrives.
                actions.onOpenCourse
            })
    }
}
