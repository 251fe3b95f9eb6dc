/*
 * Holds three unrelated week screen callbacks, chosen by kind. Kind 0 copies a value from a text
 * layout result into an int state, kind 1 stores a measured width, and any other kind navigates to
 * the course route for an id.
 */
package com.example.schedule.ui.week

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavController
import com.example.schedule.navigation.Screen

/** Layout and navigation callbacks of the week screen; [kind] selects which one runs. */
class WeekLayoutCallback(
    val kind: Int,
    val target: Any,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            val intState = target as MutableIntState
            val layout = p1 as TextLayoutResult
            intState.intValue = layout.lineCount
            Unit
        }
        1 -> {
            val intState = target as MutableIntState
            val size = p1 as IntSize
            // Only the width is kept, so a change in height alone does not update the state.
            intState.intValue = size.width
            Unit
        }
        else -> {
            val navController = target as NavController
            val id = p1 as Long
            navController.navigate(Screen.courseRoute(id))
        }
    }
}
