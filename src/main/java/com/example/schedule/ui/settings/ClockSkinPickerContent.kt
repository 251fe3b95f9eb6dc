/*
 * Renders only a close button that calls onDismiss when tapped and draws no other controls.
 */
package com.example.schedule.ui.settings

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
private fun ClockSkinPickerContent(
    onDismiss: () -> Unit,
) {
    TextButton(onClick = onDismiss) { Text("关闭") }
}
