/*
 * Renders the game library card inside a lazy list item, switching between a loader, an empty
 * notice and one row per library entry. Each row gets its trailing status from two shared states
 * keyed by the entry's file: the installed list and the progress map. Only a row that is neither
 * installed nor in progress offers a clickable download label. That label hands the coroutine
 * scope, model, entry, context and the shared progress, installed and status states to
 * LibraryDownloadAction. Because these states are read during composition, any update to them
 * recomposes the card.
 */
package com.example.schedule.ui.emu

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.arcade.ArcadeViewModel
import com.example.schedule.ui.arcade.NesLibEntry
import com.example.schedule.ui.components.drawBallLoader
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.theme.successInk
import kotlinx.coroutines.CoroutineScope

// Game library card: lists downloadable games with their install/download state.
private class EmuLobbyItemLambda(
    private val context: Context,
    private val downloading: MutableState<Boolean>,
    private val entries: MutableState<List<NesLibEntry>>,
    private val installed: MutableState<List<String>>,
    private val progress: MutableState<Map<String, Int>>,
    private val scope: CoroutineScope,
    private val model: ArcadeViewModel,
    private val skinSpec: SkinSpec,
    private val downloadStatus: MutableState<String?>,
) {
    @Composable
    fun Item(scope: LazyItemScope) {
        GlassCard {
            Column {
                Text("游戏库 · 在线下载", color = skinSpec.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text("免费/授权游戏，点一下直接下载入库（仅收录可合法分发的游戏）", color = skinSpec.textSecondary, fontSize = 12.sp, modifier = Modifier.padding(top = 2.dp, bottom = 10.dp))
                // The downloading flag is checked first, so the loader hides the list even when
                // entries are already present.
                if (downloading.value) {
                    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                        drawBallLoader(size = 2.dp, modifier = Modifier.size(16.dp))
                        Spacer(Modifier.width(8.dp))
                        Text("加载游戏库…", color = skinSpec.textSecondary, fontSize = 12.sp)
                    }
                } else if (entries.value.isEmpty()) {
                    Text("暂无可下载的游戏", color = skinSpec.textMuted, fontSize = 12.sp)
                } else {
                    // Rows are emitted with forEach rather than as separate lazy items, so the
                    // whole library lives inside this single card item.
                    entries.value.forEach { e ->
                        val done = installed.value.contains(e.file)
                        val pct = progress.value[e.file]
                        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text("🎮", fontSize = 16.sp)
                            Spacer(Modifier.width(8.dp))
                            Column(Modifier.weight(1f)) {
                                Text(e.name, color = skinSpec.textPrimary, fontSize = 14.sp, maxLines = 1)
                                Text(e.description, color = skinSpec.textSecondary, fontSize = 11.sp, maxLines = 1)
                            }
                            when {
                                // Order matters here. Installed wins over progress, so an entry
                                // whose file is installed shows the tick even if the progress map
                                // still holds, say, 100 for it. An entry missing from installed
                                // with progress 42 shows "42%", and only an entry with neither
                                // gets the download action.
                                done -> Text("✓ 已入库", color = successInk(), fontSize = 12.sp, fontWeight = FontWeight.Bold)
                                pct != null -> Text("$pct%", color = MaterialTheme.colorScheme.primary, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                                else -> Text("下载", color = MaterialTheme.colorScheme.primary, fontSize = 12.sp, fontWeight = FontWeight.Bold, modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable(onClick = remember(this@EmuLobbyItemLambda.scope, model, e, context) {
        LibraryDownloadAction(this@EmuLobbyItemLambda.scope, model, e, context, progress, installed, downloadStatus)
    }).padding(horizontal = 10.dp, vertical = 6.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}
