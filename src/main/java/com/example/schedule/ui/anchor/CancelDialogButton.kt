/*
 * A composable lambda for a dialog's cancel Button. Its FlagSetterAction over the given flag is
 * created once per call site, because remember has no keys.
 */
package com.example.schedule.ui.anchor

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class CancelDialogButton(
    private val state: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Button(
            onClick = remember { FlagSetterAction(2, state) }::invoke,
            content = cancelButtonText
        )
    }
}
