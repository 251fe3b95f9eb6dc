/*
 * Holds fixed composable lambdas for the lobby screen, created once and reused by reference. Two
 * render row-scoped button labels, for cancelling a room and joining one. One renders a small hint
 * for the room-number field. One adds a 16 dp gap inside a lazy list item.
 */
package com.example.schedule.ui.emu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/* Shared composable lambdas used by the emulator lobby screen */
object ComposableSingletonsEmuLobbyScreenKt {

    val lambda1: @Composable RowScope.() -> Unit = {
        Text("取消该房间")
    }

    /**
     * Unlike its neighbours this lambda has no receiver, so it fits any slot typed as a bare
     * composable function. Its 13 sp size keeps it smaller than the button labels.
     */
    val lambda2: @Composable () -> Unit = { Text(text = "房间号（创建可留空随机 6 位）", fontSize = 13.sp) }

    val lambda3: @Composable RowScope.() -> Unit = {
        Text("加入房间", fontWeight = FontWeight.Bold)
    }

    val lambda4: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }
}
