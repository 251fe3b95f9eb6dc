/*
 * Button whose click action is built from the value 0 and the shared selected-cell dialog state.
 */
package com.example.schedule.ui.game

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun SlipMessageButton(dialogState: MutableState<Pair<Int, Int>?>) {
    Button(onClick = DialogStateSetter(1, dialogState), content = GamePlayScreenSingletons.playSlipMessageLambda)
}
