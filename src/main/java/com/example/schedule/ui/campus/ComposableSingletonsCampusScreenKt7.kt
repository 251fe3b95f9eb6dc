/*
 * Supplies a 13 sp hint asking for a WeChat account, with a sample value that shows the expected
 * form.
 */
package com.example.schedule.ui.campus

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val wechatHintLambda: @Composable () -> Unit = @Composable {
    Text(text = "微信号，如 wx_12345", fontSize = 13.sp)
}
