/*
 * Composables for the vocabulary screens: a tinted emoji-and-text row, a gradient badge showing a
 * frequency count, and a flash-card quiz dialog. RandomQuizDialog keeps its own shuffled copy of
 * the entries, plus a current index and revealed and finished flags, all reset whenever a
 * different entries list is passed in. Each card starts hidden, a tap reveals it, and marking or
 * skipping moves to the next card until the round finishes. Marks are only reported through
 * onMark; the dialog never changes the entries itself.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.vocab.VocabWord
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassCard

/**
 * Fills the width the caller gives it and pins the emoji to the top, so wrapped multi-line text
 * hangs beside it instead of centring.
 */
@Composable
public fun VocabChip(emoji: String, text: String, modifier: Modifier = (Modifier)) {
    (Row(modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color(0xFF7A5A18).copy(alpha = 0.08f)).padding(horizontal = 10.dp, vertical = 6.dp), verticalAlignment = Alignment.Top, content = {
        (Text(emoji, fontSize = (13.sp)))
        (Spacer(Modifier.width(6.dp)))
        (Text(text, color = (MaterialTheme.colorScheme.onSurfaceVariant), fontSize = ((12.5).sp), lineHeight = (19.sp)))
    }))
}

@Composable
public fun HighFreqBadge(count: Int, modifier: Modifier = (Modifier)) {
    // A zero or negative count draws nothing at all, so callers can place the badge without
    // checking the count first.
    val hidden: Boolean = count <= 0
    if (hidden) {
        return
    }
    (Box(modifier.clip(RoundedCornerShape(10.dp)).background(Brush.horizontalGradient(listOf(Color(0xFFF6A83C), Color(0xFFE2821B)))).border(1.dp, Color.White.copy(alpha = 0.42f), (RoundedCornerShape(10.dp))).padding(horizontal = 8.dp, vertical = 3.dp), content = {
        (Text("\uD83D\uDD25\u9AD8\u9891 · 真题约${count}次", color = Color.White, fontSize = (11.sp), fontWeight = (FontWeight.SemiBold)))
    }))
}

/**
 * The entries are read only for their words; the paired Boolean is not used when drawing or
 * marking a card.
 */
@Composable
public fun RandomQuizDialog(mode: Int, entries: List<Pair<VocabWord, Boolean>>, onDismiss: () -> Unit, onMark: (VocabWord, Boolean) -> Unit) {
    // Only mode 1 gets the first title; every other value, including 0 or negatives, falls to the
    // second.
    val title: String = when (mode) {
        1 -> "随机抽查 · 认识的词"
        else -> "随机抽查 · 不认识的词"
    }
    // Keying remember on entries means a new list reshuffles and resets the round, while
    // recompositions with the same list keep the current order.
    val quiz: MutableState<List<Pair<VocabWord, Boolean>>> = (remember(entries) { mutableStateOf(entries.shuffled()) })
    // Zero-based position into quiz; advance keeps it below the list size, so indexing quiz.value
    // stays in range while a round is running.
    val idx: MutableState<Int> = (remember(entries) { mutableIntStateOf(0) })
    // False hides the meaning and the mark buttons, and advance sets it back to false for each new
    // card.
    val revealed: MutableState<Boolean> = (remember(entries) { mutableStateOf(false) })
    val finished: MutableState<Boolean> = (remember(entries) { mutableStateOf(false) })
    (AlertDialog(onDismissRequest = { onDismiss() }, confirmButton = {}, dismissButton = {}, containerColor = Color.Transparent, tonalElevation = 0.dp, text = {
        (GlassCard(Modifier.fillMaxWidth(), cornerRadius = 16.dp, highlighted = true) {
            // The last card finishes the round instead of moving the index past the end. With 3
            // cards and idx 2, 2 + 1 < 3 is false, so finished becomes true and idx stays at 2.
            val advance: () -> Unit = {
                if (idx.value + 1 < quiz.value.size) idx.value = idx.value + 1
                else finished.value = true
                revealed.value = false
            }
            (Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp), content = {
                (Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, content = {
                    (Text(title, modifier = Modifier.weight(1f), fontSize = (17.sp), fontWeight = (FontWeight.Bold)))
                    (Text("✕", modifier = Modifier.clip(RoundedCornerShape(10.dp)).plainClickable { onDismiss() }.padding(horizontal = 8.dp, vertical = 4.dp), color = (MaterialTheme.colorScheme.onSurfaceVariant), fontSize = (16.sp)))
                }))
                (Text("第 ${kotlin.math.min(idx.value + 1, quiz.value.size)} / ${quiz.value.size} 题", color = (MaterialTheme.colorScheme.onSurfaceVariant), style = MaterialTheme.typography.labelMedium))
                val done: Boolean = finished.value || quiz.value.isEmpty()
                if (done) {
                    // An empty list and a completed round share this branch, so the empty case has
                    // to be tested first to show the right text.
                    val msg: String = if (quiz.value.isEmpty()) "这个词单还没有词，先去学习标记吧" else "🎉 本轮抽查完成！"
                    (Text(msg, modifier = Modifier.padding(vertical = 16.dp), fontSize = (16.sp), fontWeight = (FontWeight.Medium)))
                    val buttonLabel: String = if (quiz.value.isEmpty()) "返回" else "再来一轮"
                    (GlassButton(buttonLabel, {
                        val empty: Boolean = quiz.value.isEmpty()
                        // With no words a new round cannot start, so the button closes the dialog
                        // instead.
                        if (empty) onDismiss()
                        else {
                            // The reshuffle starts from the caller's entries, not the previous
                            // order, so each round gets a fresh random order of the same words.
                            quiz.value = entries.shuffled()
                            // All four values go back to their starting state together; leaving
                            // finished true would keep the completion screen showing.
                            idx.value = 0
                            revealed.value = false
                            finished.value = false
                        }
                    }, accent = true))
                    // Leaving the card lambda here stops the code below from indexing quiz.value,
                    // which would fail on an empty list.
                    return@GlassCard
                }
                val entry: Pair<VocabWord, Boolean> = quiz.value[idx.value]
                val word: VocabWord = entry.first
                (Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(if (revealed.value) MaterialTheme.colorScheme.primary.copy(alpha = 0.06f) else Color.White.copy(alpha = 0.3f), (RectangleShape)).plainClickable { revealed.value = !revealed.value }.padding(horizontal = 12.dp, vertical = 18.dp), horizontalAlignment = Alignment.CenterHorizontally, content = {
                    (Text(word.word, color = MaterialTheme.colorScheme.primary, fontSize = (34.sp), fontWeight = (FontWeight.Bold), textAlign = (TextAlign.Center)))
                    (Spacer(Modifier.height(8.dp)))
                    if (!(revealed.value)) {
                        (Text("点击卡片核对释义", color = (MaterialTheme.colorScheme.onSurfaceVariant), style = MaterialTheme.typography.labelMedium))
                        } else {
                            // The phonetic line appears only when the US phonetic is non-blank,
                            // and the UK value is then printed as it is, even if blank.
                            if (word.us.isNotBlank()) (Text("美 [${word.us}]  英 [${word.uk}]", color = (MaterialTheme.colorScheme.onSurfaceVariant), fontSize = (13.sp), textAlign = (TextAlign.Center)))
                            (Text(word.type, color = (MaterialTheme.colorScheme.onSurface), fontSize = (16.sp), lineHeight = (24.sp), textAlign = (TextAlign.Center)))
                        }
                }))
                if (revealed.value) {
                    (Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top, content = {
                        (VocabMarkButton("✓ 认识", KnownColor, KnownAccent, {
                            // The word was captured before advance changes the index, so the mark
                            // always goes to the card on screen.
                            onMark(word, true)
                            advance()
                        }, Modifier.weight(1f)))
                        (VocabMarkButton("✗ 不认识", UnknownColor, UnknownAccent, {
                            // A miss is reported the same way, with false, and then moves on
                            // through the same end-of-round check.
                            onMark(word, false)
                            advance()
                        }, Modifier.weight(1f)))
                    }))
                }
                // Skips the current word without marking it
                (Button(onClick = advance) {
                    // Unlike the mark buttons, this button is shown before the card is revealed
                    // too, so a word can be passed without looking.
                    Text("跳过")
                })
            }))
        })
    }))
}
