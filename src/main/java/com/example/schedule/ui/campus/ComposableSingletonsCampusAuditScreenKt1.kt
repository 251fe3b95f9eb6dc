/*
 * Holds one shared composable that shows a 12sp search hint naming body text, contact details and
 * nickname as the fields to search.
 */
package com.example.schedule.ui.campus

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCampusAuditScreenKt1 {
    @JvmField
    val `lambda-1`: @Composable () -> Unit =
        {
            Text(
                text = "搜正文 / 联系方式 / 昵称",
                fontSize = 12.sp,
            )
        }
}
