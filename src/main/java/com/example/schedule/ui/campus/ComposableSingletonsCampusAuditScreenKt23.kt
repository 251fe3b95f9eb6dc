/*
 * Holds a shared 12sp search hint that suggests searching by exception message, giving NullPointer
 * as an example.
 */
package com.example.schedule.ui.campus

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCampusAuditScreenKt23 {
    @JvmField
    val `lambda-23`: @Composable () -> Unit =
        {
            Text(text = "搜异常消息，如 NullPointer", fontSize = 12.sp)
        }
}
