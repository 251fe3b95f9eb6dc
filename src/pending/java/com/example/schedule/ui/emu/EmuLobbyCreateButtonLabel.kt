/*
 * Chooses the create-room button text from two conditions, with the identity check taking
 * precedence. While model.identity is not ready the label says so even if creating is true;
 * otherwise the creating flag shows a busy text, and failing both it shows the plain create label.
 */
package com.example.schedule.ui.emu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.example.schedule.ui.arcade.ArcadeViewModel

// Label of the create-room button.
private class EmuLobbyCreateButtonLabel(
    private val model: ArcadeViewModel,
    private val creating: MutableState<Boolean>,
) {
    @Composable
    fun RowScope.Label() {
        val txt = when {
                !model.identity.isReady() -> "身份获取中…"
                creating.value -> "创建中…"
                else -> "创建房间"
            }
        Text(txt, fontWeight = FontWeight.Bold)
    }
}
