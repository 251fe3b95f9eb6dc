/*
 * Emits one lazy-list item that puts every record inside a single compact GlassCard, then adds a
 * centered note with the full count, but only when the list exceeds the 200 rows RecordRowsContent
 * draws.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.example.schedule.data.db.VocabRecordEntity
import com.example.schedule.data.vocab.VocabWord
import com.example.schedule.ui.components.GlassCard

/** 记录卡片列表项（超过 200 条时附带提示）。 */
@Composable
internal fun LazyItemScope.RecordListItem(
    records: List<Pair<VocabWord, VocabRecordEntity>>,
    filterMode: Int,
    navController: NavController,
    groupId: Int
) {
    // 所有记录放在同一张 GlassCard 内
    GlassCard(
        modifier = Modifier.fillMaxWidth(),
        verticalPadding = 8, compact = true,
        content = { RecordRowsContent(records, filterMode, navController, groupId) }
    )
    // This limit has to match take(200) in RecordRowsContent; with 350 records, 200 rows show and
    // the note reports 350.
    if (records.size > 200) {
        // The note is placed below the card, not inside it, within the same lazy item.
        Text(
            text = "… 仅显示最近 200 词（共 ${records.size}）",
            modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp, textAlign = TextAlign.Center
        )
    }
}
