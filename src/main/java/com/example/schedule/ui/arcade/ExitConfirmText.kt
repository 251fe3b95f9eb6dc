/*
 * Receiverless composable that shows 退出对局？ in Color.d, usable as any slot content.
 */
package com.example.schedule.ui.arcade

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val ExitConfirmText: @Composable () -> Unit = {
    Text("退出对局？", color = Color.White)
}
