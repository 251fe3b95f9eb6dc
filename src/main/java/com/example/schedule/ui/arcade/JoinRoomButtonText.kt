/*
 * RowScope button content for 加入房间, styled with FontWeight.Bold like PlayAgainButtonText, default
 * color.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal val JoinRoomButtonText: @Composable RowScope.() -> Unit = {
    Text("加入房间", fontWeight = FontWeight.Bold)
}
