/*
 * A composable function object that draws a cancel button. Its click handler is a SetFlagLambda
 * built from 17 and the given state.
 */
package com.example.schedule.ui.settings

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class ShowStateButton(private val state: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Button(onClick = SetFlagLambda(17, state), content = { Text("取消") })
    }
}
