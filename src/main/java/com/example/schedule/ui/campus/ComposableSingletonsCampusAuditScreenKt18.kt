/*
 * Holds a shared RowScope composable labelled for dismissing a report, suited to a Material3
 * button's content slot.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCampusAuditScreenKt18 {
    @JvmField
    val `lambda-18`: @Composable RowScope.() -> Unit =
        {
            Text("驳回举报")
        }
}
