/*
 * Composable button label reading save, with a RowScope receiver so it fits a Material Button's
 * content slot.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object SettingsScreenLambda38 {
    val lambda38: @Composable RowScope.() -> Unit = {
        Text("保存")
    }
}
