/*
 * A composable function object that draws a confirm button. Its click handler is a SettingsAction
 * built from the view model, the dialog and pending states, and the code 5.
 */
package com.example.schedule.ui.settings

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class SettingsActionButton(
    private val viewModel: SettingsViewModel,
    private val dialogState: MutableState<String>,
    private val pendingState: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new SettingsAction is constructed every time this button recomposes.
        Button(onClick = SettingsAction(viewModel, dialogState, pendingState, 5), content = { Text("确定") })
    }
}
