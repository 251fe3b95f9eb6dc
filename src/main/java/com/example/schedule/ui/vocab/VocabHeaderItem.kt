/*
 * Draws the vocab screen's header row, with a bold title and a subtitle on the left and a tappable
 * history chip on the right. The subtitle reads the shared VocabUiState. Only a Ready load state
 * yields the book title, the mode and the word count; any other state shows a fixed
 * offline-library caption. Tapping the chip moves the navigation stack to the "vocabHistory/0"
 * route.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.example.schedule.data.vocab.VocabLoadState
import com.example.schedule.ui.components.staggeredAppear
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.skinSpecLocal
import com.example.schedule.ui.theme.toQuirkFreeText

@Composable
internal fun LazyItemScope.VocabHeaderItem(navController: NavController, s: State<VocabUiState>) {
    // Stagger index 0 makes this the first of the staggered items: search uses 1 and results use
    // 2.
    Row(Modifier.fillMaxWidth().staggeredAppear(0, key = null).padding(start = 4.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text("背单词", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
            // The safe cast gives null for every other load state, so the elvis fallback caption
            // is shown while loading or on failure.
            val ready = s.value.load as? VocabLoadState.Ready
            Text(
                ready?.run {
                    // Day is pos / dailyCount + 1 using integer division, so pos 45 with
                    // dailyCount 20 shows Day 3. Any mode other than 1 shows random mode.
                    val mode = if (s.value.mode == 1) "计划模式 Day ${s.value.pos / s.value.dailyCount + 1}" else "随机模式"
                    "${book.title} · $mode · 共 ${words.size} 词"
                } ?: "CET 四六级词汇 · 离线词库",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // 历史按钮
        val isDarkBg = isBackgroundDark()
        // On a dark background the chip uses the skin's glassBase at 45% alpha, and otherwise
        // white at 50%.
        val spec = skinSpecLocal.current
        Box(
            Modifier.clip(RoundedCornerShape(14.dp)).background(if (isDarkBg) spec.glassBase.copy(alpha = 0.45f) else Color.White.copy(alpha = 0.5f)).clickable(onClick = {
                navController.navigate("vocabHistory/0") {
                    // Pops back to "home" but keeps it (inclusive = false), so pressing back from
                    // history lands on home and not on whatever was above it.
                    popUpTo("home") {
                        inclusive = false
                    }
                    // Single-top stops repeated taps from stacking several history screens.
                    launchSingleTop = true
                }
            }).padding(horizontal = 14.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(toQuirkFreeText("🕘 历史"), color = MaterialTheme.colorScheme.primary, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        }
    }
}
