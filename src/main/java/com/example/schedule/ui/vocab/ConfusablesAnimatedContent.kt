/*
 * Lists every confusable word of a VocabExtra in a column, with one row per entry holding a
 * marker, the word and its translation. An entry counts as matching when its word contains query
 * as a substring. A matching entry gets the arrow marker and a bold word, and any other entry gets
 * a dot and medium weight.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.vocab.VocabExtra

// 展开后的易混词列表：命中当前词的条目加粗并带 ▶ 标记
@Composable
internal fun ConfusablesList(extra: VocabExtra, query: String) {
    Column(Modifier.fillMaxWidth().padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        extra.confusables.forEach { c ->
            Row(verticalAlignment = Alignment.Top) {
                // The contains check is case-sensitive, and an empty query matches every word, so
                // then every row is marked and bold. For example, the query "affect" matches
                // "affect" and "affected" but not "effect".
                Text(
                    (if (c.word.contains(query)) "▶ " else "· "), fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold,
                )
                // The word's weight repeats the same contains test as the marker, so the marker
                // and the bold weight always agree.
                Text(
                    c.word, fontSize = 14.sp, color = MaterialTheme.colorScheme.primary,
                    fontWeight = if (c.word.contains(query)) FontWeight.Bold else FontWeight.Medium,
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    c.translation,
                    fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, lineHeight = 19.sp
                )
            }
        }
    }
}
