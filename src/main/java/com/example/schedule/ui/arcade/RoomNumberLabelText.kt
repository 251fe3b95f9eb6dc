/*
 * Receiverless composable label 房间号 at 13.sp, the same font size as RoomNumberHintText.
 */
package com.example.schedule.ui.arcade

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val RoomNumberLabelText: @Composable () -> Unit = {
    Text("房间号", fontSize = 13.sp)
}
