/*
 * Saves the word as auto-mastered, reloads the marks, adds the engine's current word to the
 * targets and shows the double-known state. The answer check runs in its own coroutine after 200
 * ms, so this returns before the check happens.
 */
package com.example.schedule.ui.tw

import androidx.lifecycle.viewModelScope
import com.example.schedule.ui.anchor.TwPracticeViewModel

import com.example.schedule.data.tw.TwWord
import com.example.schedule.data.tw.lowercaseKey
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun TwPracticeViewModel.markMasteredCoroutine(word: TwWord) {
    repo.updateMark(word.word, mastered = true)
    marks = repo.marksMap()
    engine?.currentWord()?.let { w -> engine?.targetWords?.add(w.lowercaseKey()) }
    mutableState.update { it.copy(mastered = true) }
    viewModelScope.launch {
        delay(200)
        checkAnswer(true)
    }
}
