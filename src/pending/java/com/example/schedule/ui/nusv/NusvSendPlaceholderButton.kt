/*
 * Builds a text button that concedes the finished game and then hides the dialog or panel driven
 * by the shared nullable state.
 */
package com.example.schedule.ui.nusv

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.example.schedule.ui.game.GomoViewModel

/** Button whose click acts on the view model and clears [state]. */
private class NusvSendPlaceholderButton<T>(
    private val viewModel: GomoViewModel,
    private val state: MutableState<T?>,
) {
    @Composable
    operator fun invoke() {
        val viewModel = this.viewModel
        val state = this.state
        // The view model call runs before state is cleared. The game-over dismissal is counted as
        // a loss (countAsLoss = true) every time this button is clicked.
        TextButton(
            onClick = { viewModel.dismissGameOver(countAsLoss = true); state.value = null },
            content = concedeButtonLambda,
        )
    }
}
