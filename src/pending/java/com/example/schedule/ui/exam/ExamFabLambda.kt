/*
 * Draws the floating button for adding an exam. A click runs ExamStateSetter with 1 and the shared
 * Boolean state.
 */
package com.example.schedule.ui.exam

import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.example.schedule.ui.components.pressScale

internal class ExamFabLambda(
    private val state: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FloatingActionButton(
            onClick = remember { ExamStateSetter(1, state) },
            modifier = Modifier.pressScale(),
            content = addExamIcon,
        )
    }
}
