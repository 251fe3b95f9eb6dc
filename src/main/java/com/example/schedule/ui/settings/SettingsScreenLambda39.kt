/*
 * Composable button label reading cancel, with a RowScope receiver so it fits a Material Button's
 * content slot.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object SettingsScreenLambda39 {
    val lambda39: @Composable RowScope.() -> Unit = {
        Text("取消")
    }
}
