/*
 * Packs one click handler into an object whose kind code picks the action and whose receiver and
 * argument are cast to the types that action needs. Kinds 0 to 2 act on the course detail view
 * model after a haptic tap, while any other kind navigates to the edit screen without one.
 */
package com.example.schedule.ui.detail

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.MemoEntity
import com.example.schedule.navigation.Screen
import com.example.schedule.util.Haptics

class CourseDetailActions(
    val receiver: Any?,
    val kind: Int,
    val argument: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = receiver as CourseDetailViewModel
                val memo = argument as MemoEntity
                Haptics.tap()
                viewModel.toggleMemo(memo)
            }
            1 -> {
                val viewModel = receiver as CourseDetailViewModel
                val input = argument as MutableState<String>
                Haptics.tap()
                viewModel.addMemo(input.value.trim())
                // The field is cleared only after addMemo has run, so the trimmed text is read
                // before the field empties.
                input.value = ""
            }
            2 -> {
                val viewModel = receiver as CourseDetailViewModel
                val navController = argument as NavController
                Haptics.tap()
                viewModel.delete { navController.popBackStack() }
            }
            else -> {
                val navController = receiver as NavController
                val course = argument as CourseEntity
                navController.navigate(Screen.editRoute(course.id))
            }
        }
    }
}
