/*
 * Shows a tappable header with the confusable count and an expand or collapse hint. Tapping the
 * row toggles a remembered flag, and the flag animates ConfusablesList in or out below the header.
 */
package com.example.schedule.ui.vocab

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.example.schedule.data.vocab.VocabExtra
import com.example.schedule.ui.theme.toQuirkFreeText

@Composable
internal fun ConfusablesSection(extra: VocabExtra, query: String) {
    // The flag is remembered without keys, so it starts collapsed and survives recomposition. It
    // is not reset when extra or query changes, and it goes back to collapsed only when the
    // section leaves the composition.
    var expanded by remember { androidx.compose.runtime.mutableStateOf(false) }
    Column(Modifier.fillMaxWidth()) {
        Row(
            Modifier.fillMaxWidth()
                .withClick { expanded = !expanded },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count is confusables.size, so three entries show "3 词". The header still appears
            // with 0 when the list is empty.
            Text(
                toQuirkFreeText("\uD83D\uDD0D 易混辨析 · ${extra.confusables.size} 词"), Modifier.weight(1f),
                fontSize = 14.sp, fontWeight = FontWeight.Medium,
            )
            Text(
                if (expanded) "收起 ▴" else "展开 ▾",
                fontSize = 12.sp, color = MaterialTheme.colorScheme.primary
            )
        }
        // The list exists in the composition only while it is expanded or animating, and it
        // receives the same query so that matching entries stay highlighted.
        AnimatedVisibility(visible = expanded) {
            ConfusablesList(extra, query)
        }
    }
}
