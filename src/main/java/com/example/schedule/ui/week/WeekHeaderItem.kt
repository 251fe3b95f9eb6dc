/*
 * Draws a lazy-list header for one weekday group. It shows the day label looked up by index in
 * WeekHeaderLabels and the number of courses in the group, e.g. three courses give "3 门".
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.data.db.CourseEntity

private class WeekHeaderItem(
    private val index: Int, private val courses: List<CourseEntity>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // index must be a valid position in WeekHeaderLabels, or the lookup throws.
        Text(
            text = "周${WeekHeaderLabels[index]} · ${courses.size} 门",
            modifier = Modifier.padding(start = 4.dp, top = 8.dp),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.primary,
        )
    }
}
