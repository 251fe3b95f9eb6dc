/*
 * Shows a full-width outlined text field, 150 dp tall, whose value is textState, with rounded 14
 * dp corners, the body-large text style and the InkPlaceholderText hint.
 */
package com.example.schedule.ui.ink

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class InkScreenTextFieldContent(private val textState: MutableState<String>) {

    @Composable
    fun ColumnScope.Content() {
        OutlinedTextField(
            value = textState.value,
            onValueChange = remember { CallbackAdapter(0, textState) },
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp),
            textStyle = MaterialTheme.typography.bodyLarge,
            placeholder = { InkPlaceholderText() },
            shape = RoundedCornerShape(14.dp),
        )
    }

}
