/*
 * Supplies Row-scoped slot content drawing one fixed Text label.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** SettingsDialogs 侧 · Lambda #10 · TextButton 内容「取消」（与 #15/#17 不同 instance） */
internal object SettingsDialogsLambda10 {
    /**
     * Every read returns this same lambda, built once.
     */
    val instance: @Composable RowScope.() -> Unit = { Text("取消") }
}
