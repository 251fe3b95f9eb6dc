/*
 * Provides Row-scoped content that renders one fixed Text label.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** SettingsDialogs 侧 · Lambda #6 · TextButton 内容「取消」（与 #5 同文案独立 instance） */
internal object SettingsDialogsLambda6 {
    /**
     * This is an object property, so every read returns the same lambda.
     */
    val instance: @Composable RowScope.() -> Unit = { Text("取消") }
}
