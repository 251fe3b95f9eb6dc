/*
 * Holds a RowScope composable rendering one fixed Text label.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** SettingsDialogs 侧 · Lambda #5 · TextButton 内容「取消」 */
internal object SettingsDialogsLambda5 {
    /**
     * Built once, so all callers share this reference.
     */
    val instance: @Composable RowScope.() -> Unit = { Text("取消") }
}
