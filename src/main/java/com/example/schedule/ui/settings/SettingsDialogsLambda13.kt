/*
 * Holds a single RowScope composable that shows one constant Text.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** SettingsDialogs 侧 · Lambda #13 · TextButton 内容「取消」（与 #5/#6 同文案独立 instance） */
internal object SettingsDialogsLambda13 {
    /**
     * Allocated once, together with the object.
     */
    val instance: @Composable RowScope.() -> Unit = { Text("取消") }
}
