/*
 * Supplies a receiverless composable that emits one Text with a constant string.
 */
package com.example.schedule.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** SettingsDialogs 侧 · Lambda #14 · 文本「主题皮肤」 */
internal object SettingsDialogsLambda14 {
    val instance: @Composable () -> Unit = { Text("主题皮肤") }
}
