/*
 * Handles a tap on quiz option idx for the current word. It resumes the timer, records the choice
 * and reveals the answer. A correct pick launches chooseQuiz; a wrong one sets identifyPicked and
 * increments shake. The word is spoken in both cases.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.TwPracticeViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** TypingCard 选项点击处理 */
internal class TypingCardAnswerHandler(
    private val viewModel: TwPracticeViewModel
) : (Int) -> Unit {
    override fun invoke(idx: Int) {
        viewModel.resumeTimer()
        val eng = viewModel.engine ?: return
        val w = eng.currentWord() ?: return
        val cur = viewModel.mutableState.value
        // Once chosen is non-negative the card is already answered, so later taps are ignored.
        if (cur.chosen >= 0) return
        val picked = cur.quiz.getOrNull(idx) ?: return
        // The comparison ignores case, so "Apple" matches "apple".
        val right = picked.word.equals(w.word, ignoreCase = true)
        viewModel.mutableState.update { it.copy(chosen = idx, answerVisible = true) }
        if (right) {
            viewModel.audio.playWord(w.word)
            viewModel.viewModelScope.launch { viewModel.chooseQuizCoroutine() }
        } else {
            viewModel.identifyPicked = true
            viewModel.mutableState.update { s -> s.copy(shake = s.shake + 1) }
            viewModel.audio.playWord(w.word)
        }
    }
}
