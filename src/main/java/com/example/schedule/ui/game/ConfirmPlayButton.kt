/*
 * Play-confirm button whose click action is built from the view model, the shared selected-cell
 * state and the argument 2.
 */
package com.example.schedule.ui.game

import androidx.compose.material3.Button
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable

@Composable
private fun ConfirmPlayButton(viewModel: GomoViewModel, dialogState: MutableState<Pair<Int, Int>?>) {
    Button(onClick = GameMoveAction(viewModel, dialogState, 2), content = GamePlayScreenSingletons.playConfirmButtonLambda)
}
