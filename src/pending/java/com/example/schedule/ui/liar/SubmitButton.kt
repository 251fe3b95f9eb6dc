/*
 * A button whose click only sets the pressed state to true, never back to false.
 */
package com.example.schedule.ui.liar

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun SubmitButton(pressed: MutableState<Boolean>) {
    Button(
        onClick = { pressed.value = true },
        content = confirmContent
    )
}
