/*
 * Supplies a 13 sp hint asking for a QQ number, with a sample numeric value, styled like the
 * WeChat hint.
 */
package com.example.schedule.ui.campus

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val qqHintLambda: @Composable () -> Unit = @Composable {
    Text(text = "QQ 号，如 12345678", fontSize = 13.sp)
}
