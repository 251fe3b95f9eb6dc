/*
 * Keeps a receiverless composable that renders one Text with a fixed string.
 */
package com.example.schedule.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** SettingsDialogs 侧 · Lambda #18 · 文本「时钟皮肤」 */
internal object SettingsDialogsLambda18 {
    val instance: @Composable () -> Unit = { Text("时钟皮肤") }
}
