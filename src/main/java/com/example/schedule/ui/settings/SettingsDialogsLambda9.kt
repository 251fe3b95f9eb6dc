/*
 * Holds a no-receiver composable that emits a single Text with a fixed string.
 */
package com.example.schedule.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** SettingsDialogs 侧 · Lambda #9 · 文本「管理员密钥」 */
internal object SettingsDialogsLambda9 {
    val instance: @Composable () -> Unit = { Text("管理员密钥") }
}
