/*
 * Runs one action on a single word when invoked. Kind 0 plays the word at once, kind 1 toggles its
 * favorite flag, and any other kind toggles mastered. Both toggles run in a viewModelScope
 * coroutine and are given only the word text.
 */
package com.example.schedule.ui.anchor

import com.example.schedule.ui.tw.toggleMastered
import com.example.schedule.ui.tw.toggleFavorite
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.tw.TwWord
import kotlinx.coroutines.launch

/** Word row actions: play (kind 0), toggle favorite (kind 1), toggle mastered (other kinds). */
class TwWordActionCallback(
    val viewModel: TwViewModel,
    val word: TwWord,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.audio.playWord(word.word)
            1 -> {
                val wordText = word.word
                viewModel.viewModelScope.launch { viewModel.toggleFavorite(wordText) }
            }
            else -> {
                val wordText = word.word
                viewModel.viewModelScope.launch { viewModel.toggleMastered(wordText) }
            }
        }
    }
}
