/*
 * Switches whether the word question is shown, saves the setting, and rebuilds the quiz options
 * for the current step.
 */
package com.example.schedule.ui.anchor

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.tw.TwQuiz
import com.example.schedule.data.tw.TwStepType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun TwPracticeViewModel.setShowWordQuestion(showWord: Boolean) {
    viewModelScope.launch {
        settings.put { this[booleanPreferencesKey("tw_show_word_question")] = showWord }
        prefs = prefs.copy(showWordQuestion = showWord)
        val current = state.value.word
        // Options exist only when the setting is on, the step is Identify and a word is present;
        // otherwise the quiz is cleared.
        val quiz = if (showWord && state.value.type == TwStepType.Identify && current != null) {
            // An empty option list falls back to the current word alone.
            TwQuiz.options(current, allWords).let { if (it.isEmpty()) listOf(current) else it }
        } else emptyList()
        // Resetting the selection and answered flag restarts the question.
        mutableState.update { it.copy(prefs = prefs, quiz = quiz, chosen = -1, answerVisible = false) }
    }
}
