/*
 * Holds fixed composable text for an in-game exit prompt. Three row-scoped button labels read
 * back, exit and keep playing, and a white title asks whether to quit.
 */
package com.example.schedule.ui.emu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/* Shared composable lambdas used by the NES emulator screen */
object ComposableSingletonsNesNativeScreenKt {

    val lambda1: @Composable RowScope.() -> Unit = {
        Text("返回", color = Color(0xFFE0B040))
    }

    val lambda2: @Composable RowScope.() -> Unit = {
        Text("退出", color = Color(0xFFE5695E))
    }

    val lambda3: @Composable RowScope.() -> Unit = {
        Text("继续玩", color = Color(0xFFE0B040))
    }

    /**
     * This lambda has no RowScope receiver, so it suits a title slot rather than a button row.
     */
    val lambda4: @Composable () -> Unit = {
        Text("退出游戏？", color = Color.White)
    }
}
