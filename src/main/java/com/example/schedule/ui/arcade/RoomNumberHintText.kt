/*
 * Receiverless composable hint text that states the 2–12 character room number rule at 13.sp.
 */
package com.example.schedule.ui.arcade

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val RoomNumberHintText: @Composable () -> Unit = {
    Text("房间号（2-12 位字母/数字/汉字）", fontSize = 13.sp)
}
