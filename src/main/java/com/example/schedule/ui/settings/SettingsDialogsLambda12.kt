/*
 * Provides Row-scoped content rendering one fixed Text label.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** SettingsDialogs 侧 · Lambda #12 · TextButton 内容「完成」（与 #4 同文案独立 instance） */
internal object SettingsDialogsLambda12 {
    /**
     * It needs a RowScope receiver, so only Row-scoped slots accept it.
     */
    val instance: @Composable RowScope.() -> Unit = { Text("完成") }
}
