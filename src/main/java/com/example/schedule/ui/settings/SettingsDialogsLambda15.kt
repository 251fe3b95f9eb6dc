/*
 * Holds reusable Row-scoped content made of one constant Text.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** SettingsDialogs 侧 · Lambda #15 · TextButton 内容「取消」 */
internal object SettingsDialogsLambda15 {
    /**
     * The same reference is returned on every read.
     */
    val instance: @Composable RowScope.() -> Unit = { Text("取消") }
}
