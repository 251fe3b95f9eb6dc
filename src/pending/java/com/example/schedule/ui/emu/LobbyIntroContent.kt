/*
 * Draws the body of the built-in games card: a heading, a short note, then one clickable row for
 * each ROM that ships with the app. Each row gets a click handler built from the NavController and
 * that row's ROM file name, and the handler is kept across recompositions, so a tap anywhere on
 * the row starts that game.
 */
package com.example.schedule.ui.emu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.example.schedule.ui.theme.SkinSpec

/**
 * 内置游戏卡片内容：标题、说明文字，以及每个随 App 分发的 ROM 一行，点击即进入游玩。
 */
class LobbyIntroContent(
    private val navController: NavController,
    private val skin: SkinSpec,
) {
    @Composable
    operator fun invoke() {
        Column {
            Text("内置游戏", color = skin.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(
                "免费开源作品（随 App 分发），点一下直接玩",
                color = skin.textSecondary, fontSize = 12.sp,
                modifier = Modifier.padding(top = 2.dp, bottom = 10.dp),
            )
            // ROM 文件名 to 显示标题
            for ((romFile, title) in listOf(
                "lj65.nes" to "LJ65 · 方块动作解谜（Morgan Lee）",
                "croom.nes" to "Concentration Room · 记忆翻牌解谜（Morgan Lee）",
            )) {
                // Keyed on both navController and romFile, so the handler is rebuilt only when one
                // of them changes.
                val nav = remember(navController, romFile) {
                    BoardClickHandler(navController, romFile, 1)
                }
                // Modifier order matters here: clip comes before clickable so the press ripple
                // stays inside the rounded corners, and padding comes after clickable so the
                // vertical padding is part of the tap area.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .clickable(onClick = nav)
                        .padding(vertical = 6.dp),
                ) {
                    Text("🎮", fontSize = 16.sp)
                    Spacer(Modifier.width(8.dp))
                    // weight(1f) gives the title only the width left after the icon, spacer and
                    // play label, so the label always stays visible, and maxLines = 1 keeps each
                    // row one line high.
                    Text(title, modifier = Modifier.weight(1f), color = skin.textPrimary, fontSize = 13.sp, maxLines = 1)
                    Text("▶ 玩", color = MaterialTheme.colorScheme.primary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
