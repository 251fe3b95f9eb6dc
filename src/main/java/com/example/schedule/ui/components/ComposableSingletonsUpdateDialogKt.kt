/*
 * Holds the label of the update dialog's skip button, created once. Its RowScope receiver matches
 * a Button's content slot. It uses the error colour and the bodyMedium style.
 */
package com.example.schedule.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsUpdateDialogKt {

    // Label of the button that skips the offered version.
    @JvmField
    val skipVersionText: @Composable RowScope.() -> Unit = {
        Text(
            "跳过这个版本（不再自动弹出）",
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
