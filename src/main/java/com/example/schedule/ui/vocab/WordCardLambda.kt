/*
 * Renders one vocabulary card from the values held in a WordCardLambda instance, which is called
 * as a composable through invoke. Everything comes in through the constructor: the word, its
 * optional extra data, the ui state for the progress line, and flags for the hide, listen and
 * shortcut modes. Every user action goes back out through the callback fields, so the card keeps
 * no state of its own except the drag total during a swipe. The hidden flag decides, step by step,
 * whether the word, forms, meaning and hints are masked or shown.
 */
package com.example.schedule.ui.vocab

import com.example.schedule.ui.components.noRippleClickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.vocab.VocabExtra
import com.example.schedule.data.vocab.VocabWord
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.theme.quirkFreeText

// 单词卡片内容：进度、单词与发音、释义、记忆提示、认识/不认识按钮和前后切换
internal class WordCardLambda(
    val onNext: () -> Unit,
    val onPrev: () -> Unit,
    val progress: Float,
    val uiState: VocabUiState,
    val totalCount: Int,
    val extra: VocabExtra?,
    val hidden: Boolean,
    val word: VocabWord,
    val onReveal: () -> Unit,
    val onPlayWord: (String) -> Unit,
    val listenModeOn: Boolean,
    val listenModeState: MutableState<Boolean>,
    val showKnownShortcut: Boolean,
    val onMarkKnown: (() -> Unit)?,
    val playState: PlayState,
    val onPlaySentence: (String) -> Unit,
    val hideModeOn: Boolean,
    val onToggleHideMode: () -> Unit,
    val onToggleListenMode: () -> Unit,
    val onMark: (Int) -> Unit,
) {
    /**
     * Lays out one column from top to bottom. Swipes and the two nav buttons call onPrev or
     * onNext, the mark buttons call onMark, and taps on masked text call onReveal.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) {
                    // 横向滑动切换单词：向左为下一个，向右为上一个
                    var dragTotal = 0f
                    // dragTotal is reset at each drag start and summed from every horizontal
                    // delta, then compared with touchSlop only when the drag ends. A net drag
                    // smaller than the slop changes nothing; with a slop of 8 px, a net -40 px
                    // calls onNext.
                    detectHorizontalDragGestures(
                        onDragStart = { dragTotal = 0f },
                        onDragEnd = {
                            if (dragTotal < -viewConfiguration.touchSlop) {
                                onNext()
                            } else if (dragTotal > viewConfiguration.touchSlop) {
                                onPrev()
                            }
                        },
                    ) { change, dragAmount ->
                        change.consume()
                        dragTotal += dragAmount
                    }
                },
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LiquidProgressBar(progress, Modifier.fillMaxWidth())
            val pos = uiState.pos
            val dailyCount = uiState.dailyCount
            // Mode 1 shows a day plan: with pos 23 and dailyCount 10 it reads Day 3, today's word
            // 4/10, total 24. Other modes show the count of known plus unknown marks.
            val tip = if (uiState.mode == 1) {
                "Day ${pos / dailyCount + 1} · 今日第 ${pos % dailyCount + 1}/${dailyCount} 词 · 总进度 ${pos + 1}/${totalCount}"
            } else {
                "已标记 ${uiState.knownTotal + uiState.unknownTotal}/${totalCount} · 认识 ${uiState.knownTotal} · 不认识 ${uiState.unknownTotal}"
            }
            Text(
                tip,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            Spacer(Modifier.height(2.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The audio button takes the remaining width, and the two mode toggles keep their
                // own size.
                WordAudioButton(word.word, playState, { onPlayWord(word.word) }, Modifier.weight(1f))
                ModeToggle("\uD83D\uDC41", hideModeOn, onToggleHideMode)
                ModeToggle("\uD83C\uDFA7", listenModeOn, onToggleListenMode)
            }
            if (extra != null) {
                val frequency = extra.frequency
                // The badge appears only for a positive frequency.
                if (frequency > 0) {
                    FrequencyBadge(frequency)
                }
            }
            val text = word.word
            // 隐藏时用圆点遮住单词，圆点数取 3..10
            val display = if (hidden) "•".repeat(text.length.coerceIn(3, 10)) else text
            // Longer words get smaller text: 10 letters stay at 42sp, 12 get 36sp and 14 get 30sp.
            // The text stays on one line and is ellipsized if it is still too wide.
            val fontSize = if (text.length > 13) 30.sp else if (text.length > 10) 36.sp else 42.sp
            Text(
                display,
                modifier = Modifier.fillMaxWidth().noRippleClickable {
                    // On a masked card the first tap reveals it, and once it is shown the same tap
                    // plays the pronunciation.
                    if (hidden) onReveal() else onPlayWord(word.word)
                },
                color = MaterialTheme.colorScheme.primary,
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Only while masked, the letter count is shown as a hint, and tapping it also reveals
            // the card.
            if (hidden) {
                Text(
                    "共 ${text.length} 个字母 · 点击显示",
                    modifier = Modifier.noRippleClickable(onReveal),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            val usPhonetic = word.us
            // The line depends only on the US phonetic, so the UK one is printed as it is, even
            // when blank.
            if (usPhonetic.isNotBlank()) {
                Text(
                    "美 [" + usPhonetic + "]    英 [" + word.uk + "]",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 14.sp,
                )
            }
            // Word forms are left out while masked because they would give the word away.
            if (!hidden) {
                val forms = word.forms
                if (forms.isNotBlank()) {
                    Text(
                        "⟳ $forms",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            // Once the meaning is shown, tapping it does nothing.
            val meaning = if (hidden) "释义已隐藏 · 点击显示" else word.meaning
            Text(
                meaning,
                modifier = Modifier.fillMaxWidth().noRippleClickable {
                    if (hidden) onReveal()
                },
                color = if (hidden) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
                fontSize = 17.sp,
                textAlign = TextAlign.Center,
                lineHeight = 26.sp,
            )
            // Root and mnemonic hints need both extra data and an unmasked card, and each one
            // appears only if it is non-blank.
            if (extra != null && !hidden) {
                val root = extra.root
                if (root.isNotBlank()) {
                    HintLine("\uD83E\uDDE9", "词根拆解：$root")
                }
                val mnemonic = extra.mnemonic
                if (mnemonic.isNotBlank()) {
                    HintLine("\uD83D\uDCA1", "联想助记：$mnemonic")
                }
            }
            if (listenModeOn) {
                // Closing the dictation panel writes false straight into listenModeState rather
                // than going through onToggleListenMode.
                DictationPanel(word, { listenModeState.value = false })
            }
            Spacer(Modifier.height(6.dp))
            // The shortcut needs both the flag and a non-null onMarkKnown. Its label says it marks
            // the word as known without moving to the next one.
            if (showKnownShortcut) {
                if (onMarkKnown != null) {
                    ActionButton(
                        quirkFreeText("\uD83C\uDF89 我已认识（标记为认识，不切词）"),
                        KnownContainer,
                        KnownContent,
                        onMarkKnown,
                        Modifier.fillMaxWidth(),
                    )
                    Spacer(Modifier.height(6.dp))
                }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // onMark receives 1 for known and 2 for unknown.
                ActionButton("✓ 认识", KnownContainer, KnownContent, { onMark(1) }, Modifier.weight(1f))
                ActionButton("✗ 不认识", UnknownContainer, UnknownContent, { onMark(2) }, Modifier.weight(1f))
            }
            Spacer(Modifier.height(4.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                GlassButton("‹ 上一个", onPrev, Modifier.weight(1f))
                GlassButton("下一个 ›", onNext, Modifier.weight(1f))
            }
            Text(
                "← 左右滑动切换单词 →",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
            // Related words do not depend on hidden and appear whenever extra has any.
            if (extra != null && extra.confusables.isNotEmpty()) {
                RelatedWordsSection(text, extra)
            }
            if (word.sentences.isNotEmpty()) {
                // Sentences receive the hidden flag and onReveal as well as playState and
                // onPlaySentence.
                SentencesSection(word, hidden, playState, onPlaySentence, onReveal)
            }
        }
    }
}
