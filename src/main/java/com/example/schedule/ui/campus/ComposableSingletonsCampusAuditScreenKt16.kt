/*
 * Provides a second shared RowScope cancel label, usable as button content apart from the one in
 * Kt13.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCampusAuditScreenKt16 {
    @JvmField
    val `lambda-16`: @Composable RowScope.() -> Unit =
        {
            Text("取消")
        }
}
