/*
 * Renders one course row of a lazy list by index. It looks up the course, remembers an expand
 * anchor keyed by the course id, and wraps a CourseEntry in a Box. Both the layout callback and
 * the toggle handler are built from that anchor.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.navigation.NavController
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.ui.components.rememberExpandAnchor

// Path: com/example/schedule/ui/week/TermOverviewItemsContent.kt
class TermOverviewItemsContent(
    courses: ArrayList<CourseEntity>,
    private val navController: NavController,
) {
    private val courses: List<CourseEntity> = courses

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within courses; this list is the same one passed to the constructor,
        // not a copy.
        val course = courses[index]
        val expanded = rememberExpandAnchor(key = course.id)
        Box(
            modifier = Modifier.onGloballyPositioned(remember(expanded) { TermOverviewAnchor(expanded) })
        ){
            CourseEntry(
                onExpandToggle = remember(expanded, course, navController) {
                    TermOverviewClick(expanded,course,navController)
                },
                course = course
            )
        }
    }

}
