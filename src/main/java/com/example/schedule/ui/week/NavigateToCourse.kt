/*
 * When invoked, navigates the given controller to the detail route built from the course's id; it
 * holds no other state.
 */
package com.example.schedule.ui.week

import androidx.navigation.NavController
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.navigation.Screen

internal class NavigateToCourse(private val navController: NavController,
    private val course: CourseEntity
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.courseRoute(course.id))
    }
}
