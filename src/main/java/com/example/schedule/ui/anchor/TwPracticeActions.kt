/*
 * Maps a fixed mode number to one practice-screen action, so each instance works as a no-argument
 * click handler. Modes start or resume practice, speak the current word, mark it mastered or
 * favourite, reveal typed answers, and set the seconds value. Mode 3 opens batch marking with the
 * engine's active words, mode 11 toggles marks, mode 12 closes it and mode 13 submits. Stepping
 * modes resume the timer, cancel the auto-next job and clear the sentence flow before moving the
 * engine, then save a snapshot. Any unlisted mode marks the current word mastered.
 */
package com.example.schedule.ui.anchor

import androidx.lifecycle.viewModelScope
import com.example.schedule.util.Haptics
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.example.schedule.ui.tw.completeBatchCoroutine
import com.example.schedule.ui.tw.markMasteredCoroutine
import com.example.schedule.ui.tw.nextSessionCoroutine

class TwPracticeActions(
    private val viewModel: TwPracticeViewModel,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Nothing starts when the book store holds no words.
        if (mode == 0) { if (viewModel.bookStore.getWords().isNotEmpty()) viewModel.viewModelScope.launch { viewModel.nextSessionCoroutine() } }
        else if (mode == 1) viewModel.resumeTimer()
        else if (mode == 2) (viewModel.mutableState.value?.word?.word?.let { viewModel.audio.playWord(it) })
        else if (mode == 3) {
        Haptics.tapLight()
        // Batch mode opens with category 1 preselected and no marks, and never opens without an
        // engine.
        viewModel.engine?.let { e ->
            viewModel.mutableState.update { it.copy(
                batchMode = true, batchCategory = 1, batchMarks = emptyMap(), batchWords = e.activeWords
            ) }
        }
    }
        else if (mode == 4) (viewModel.mutableState.value?.word?.let { viewModel.viewModelScope.launch { viewModel.markMasteredCoroutine(it) } })
        else if (mode == 5) (viewModel.mutableState.value?.word?.let { viewModel.viewModelScope.launch { viewModel.toggleFavorite(it) } })
        else if (mode == 6) viewModel.typing?.let { t ->
            if (!t.completed) {
                // Evaluation runs only once, so a second press on an evaluated answer does
                // nothing. The shake counter is incremented, so each reveal yields a new value.
                t.evaluate()
                viewModel.identifyPicked = true
                viewModel.mutableState.update { it.copy(revealed = true, shake = it.shake + 1) }
                viewModel.refreshHint()
            }
        }
        else if (mode == 7) {
            // 恢复计时，进入下一组
            viewModel.resumeTimer()
            viewModel.autoNextJob?.cancel()
            viewModel.sentenceFlow = null
            viewModel.mutableState.update { it.copy(completed = false) }
            // The engine advances before the snapshot is saved, so the snapshot holds the new
            // position.
            viewModel.engine?.advance()
            viewModel.saveSnapshot()
            viewModel.advanceOrFinish()
        }
        else if (mode == 8) viewModel.setSeconds(1)
        else if (mode == 9) viewModel.setSeconds(0)
        else if (mode == 10) viewModel.setSeconds(2)
        else if (mode == 11) viewModel.mutableState.update { m ->
            val got = m.batchMarks.toMutableMap()
            // Marks are keyed by lowercase word. Example: with category 2 and words a and b where
            // only a is marked, b gets 2. Pressing again removes both, while a word marked with
            // another category keeps its mark.
            val unset = m.batchWords.filter { it.word.lowercase() !in got }
            // 选区内还有未选的 → 把它们标成当前分类；否则（全选中）→ 清空该分类的标记
            if (unset.isNotEmpty()) unset.forEach { got[it.word.lowercase()] = m.batchCategory }
            else m.batchWords.forEach { if (got[it.word.lowercase()] == m.batchCategory) got.remove(it.word.lowercase()) }
            m.copy(batchMarks = got)
        }
        else if (mode == 12) viewModel.mutableState.update { it.copy(batchMode = false) }
        else if (mode == 13) viewModel.engine?.let { e ->
            val marks = viewModel.mutableState.value.batchMarks
            viewModel.viewModelScope.launch { viewModel.completeBatchCoroutine(marks, e) }
        }
        else if (mode == 14) {
        Haptics.tapLight()
        viewModel.resumeTimer()
        viewModel.autoNextJob?.cancel(); viewModel.sentenceFlow = null
        viewModel.engine?.let { engine ->
            if (engine.phase == 1) {
                if (engine.wordIndex > 0) { engine.wordIndex--; viewModel.saveSnapshot(); viewModel.presentWord(); return@let }
            } else {
                if (engine.wordIndex > engine.batchStart) { engine.wordIndex--; viewModel.saveSnapshot(); viewModel.presentWord(); return@let }
                // At the first word of a batch outside phase 1, the handler steps back through
                // sub-phases. Sub-phase 1 returns to sub-phase 0 at the batch's last word, and
                // sub-phase 0 moves to the previous batch in sub-phase 1. Example: with group size
                // 5, batchStart 5, 12 step words and sub-phase 0, the result is batchStart 0,
                // sub-phase 1 and wordIndex min(5, 12) − 1 = 4.
                val n = engine.currentStep()?.groupSize ?: 0
                if (n > 0) {
                    if (engine.subPhase == 1) {
                        engine.subPhase = 0
                        engine.wordIndex = minOf(engine.batchStart + n, engine.stepWords.size) - 1
                        viewModel.saveSnapshot(); viewModel.presentWord(); return@let
                    } else if (engine.batchStart > 0) {
                        engine.batchStart -= n
                        engine.subPhase = 1
                        engine.wordIndex = minOf(engine.batchStart + n, engine.stepWords.size) - 1
                        viewModel.saveSnapshot(); viewModel.presentWord(); return@let
                    }
                }
            }
            // Reached only when an engine exists and no branch could step back.
            viewModel.messages.tryEmit("已经是第一个了~")
        }
    }
        else if (mode == 15) {
        Haptics.tapLight()
        viewModel.resumeTimer()
        viewModel.autoNextJob?.cancel(); viewModel.sentenceFlow = null
        viewModel.mutableState.update { it.copy(completed = false) }
        viewModel.engine?.advance()
        viewModel.saveSnapshot()
        viewModel.advanceOrFinish()
    }
        else if (mode == 16) {
        viewModel.audio.stopAll()
        viewModel.checkAnswer(true)
    }
        else if (mode == 17) viewModel.typing?.let { t ->
        if (!t.completed) t.evaluate()
        // Unlike mode 6, this reveals even when the answer is already evaluated, and it also
        // speaks the current word.
        viewModel.identifyPicked = true
        val ans = viewModel.mutableState.value.word?.word ?: ""
        viewModel.audio.playWord(ans)
        viewModel.mutableState.update { it.copy(revealed = true, shake = it.shake + 1) }
        viewModel.refreshHint()
    }
        else (viewModel.mutableState.value?.word?.let { viewModel.viewModelScope.launch { viewModel.markMasteredCoroutine(it) } })
    }
}
