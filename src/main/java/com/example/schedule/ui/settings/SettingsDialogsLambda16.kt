/*
 * Exposes a shared composable emitting one Text that carries a fixed string.
 */
package com.example.schedule.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** SettingsDialogs 侧 · Lambda #16 · 文本「首页样式」 */
internal object SettingsDialogsLambda16 {
    val instance: @Composable () -> Unit = { Text("首页样式") }
}
