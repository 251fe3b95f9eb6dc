/*
 * Holds a shared 13sp text composable that asks the user to filter entries by exception message.
 */
package com.example.schedule.ui.campus

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCampusAuditScreenKt17 {
    @JvmField
    val `lambda-17`: @Composable () -> Unit =
        {
            Text(text = "按异常消息过滤…", fontSize = 13.sp)
        }
}
