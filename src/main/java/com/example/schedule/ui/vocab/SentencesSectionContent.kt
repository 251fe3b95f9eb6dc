/*
 * Renders a collapsible list of a word's example sentences. A header row toggles the expanded
 * state, and while open each sentence becomes a numbered row that reports play and flip taps back
 * to the caller. The expanded flag is a MutableState owned by the caller, so the open or closed
 * choice outlives this composable's recompositions. The flipped and playing values pass straight
 * down, and nothing here keeps state of its own.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.clickable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.vocab.VocabSentence
import com.example.schedule.data.vocab.VocabWord
import com.example.schedule.ui.theme.toQuirkFreeText

/* ---------- 例句区（折叠） ---------- */

@Composable
internal fun SentencesSectionContent(
    expanded: MutableState<Boolean>,
    word: VocabWord,
    flipped: Boolean,
    playing: PlayState?,
    onSentence: (VocabSentence) -> Unit,
    onFlip: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tapping anywhere on the header inverts expanded.value, which both swaps the 展开/收起 label
        // and drives the AnimatedVisibility below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded.value = !expanded.value },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count comes from word.sentences.size, so an empty list still shows a header
            // reading 0 条.
            Text(
                text = toQuirkFreeText("📝 例句 · ${word.sentences.size} 条"),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1f)
            )
            Text(
                if (expanded.value) "收起 ▴" else "展开 ▾",
                color = MaterialTheme.colorScheme.primary,
                fontSize = 12.sp
            )
        }

        AnimatedVisibility(visible = expanded.value) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Numbering is 1-based through i + 1. A row is active only when playing is
                // non-null, marks sentence playback and its text equals this sentence's english,
                // so two sentences with identical english light up together.
                word.sentences.forEachIndexed { i, s ->
                    val active = playing?.sentence == true && playing.text == s.english
                    SentenceRow(
                        index = i + 1,
                        sentence = s,
                        flipped = flipped,
                        active = active,
                        onPlayClick = { onSentence(s) },
                        onFlipClick = onFlip
                    )
                }
            }
        }
    }
}
