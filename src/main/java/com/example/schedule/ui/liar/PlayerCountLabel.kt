/*
 * Shows the start prompt once two players exist; otherwise it shows how many are missing.
 */
package com.example.schedule.ui.liar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
fun RowScope.playerCountLabel(state: LiarState) {
    Text(
        text = if (state.players.size >= 2) "发牌，开局！" else "还差 ${2 - state.players.size} 位玩家",
        fontWeight = FontWeight.Bold
    )
}
