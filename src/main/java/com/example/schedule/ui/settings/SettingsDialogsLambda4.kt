/*
 * Supplies reusable button-style content that draws one fixed Text label.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** SettingsDialogs 侧 · Lambda #4 · TextButton 内容「完成」 */
internal object SettingsDialogsLambda4 {
    /**
     * The RowScope receiver fits Row-scoped content slots.
     */
    val instance: @Composable RowScope.() -> Unit = { Text("完成") }
}
