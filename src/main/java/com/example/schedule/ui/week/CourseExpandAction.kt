/*
 * Starts the anchor's expand with a colour built from course.color and passes a NavigateToCourse
 * action, leaving it to the anchor to decide when that navigation runs.
 */
package com.example.schedule.ui.week

import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.ui.components.ExpandAnchor

private class CourseExpandAction(
    private val anchor: ExpandAnchor, private val course: CourseEntity,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // Expands from the anchor in the course colour, then opens the course
        anchor.expandFrom(Color(course.color), NavigateToCourse(navController, course))
    }
}
