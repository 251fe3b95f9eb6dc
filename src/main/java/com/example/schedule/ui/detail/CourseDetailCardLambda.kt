/*
 * Wraps the delete confirmation buttons in an elevated, full-width GlassCard with 18dp inner
 * padding, and passes its four captured values straight through to CourseDetailButtonsLambda.
 */
package com.example.schedule.ui.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.ui.components.GlassCard

class CourseDetailCardLambda(
    private val course: CourseEntity,
    private val viewModel: CourseDetailViewModel,
    private val navController: NavController,
    private val dialogState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        GlassCard(
            modifier = Modifier.fillMaxWidth(),
            padding = 18.dp,
            highlighted = true
        ) {
            // A new buttons object is built and invoked on each recomposition; it holds no state
            // of its own, so this only rebinds the same references.
            CourseDetailButtonsLambda(course, viewModel, navController, dialogState)()
        }
    }
}
