/*
 * Holds a shared RowScope composable showing the cancel label, which matches the content slot of a
 * Material3 button.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCampusAuditScreenKt13 {
    @JvmField
    val `lambda-13`: @Composable RowScope.() -> Unit =
        {
            Text("取消")
        }
}
