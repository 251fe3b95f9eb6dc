/*
 * Provides a Row-scoped composable whose body is one fixed Text.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** SettingsDialogs 侧 · Lambda #17 · TextButton 内容「取消」 */
internal object SettingsDialogsLambda17 {
    /**
     * Shared by all readers of this object.
     */
    val instance: @Composable RowScope.() -> Unit = { Text("取消") }
}
