/*
 * Flips a word's favorite mark in the repository, reloads the cached marks map, and shows the
 * stored result.
 */
package com.example.schedule.ui.anchor

import androidx.lifecycle.viewModelScope
import com.example.schedule.data.tw.TwWord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun TwPracticeViewModel.toggleFavorite(word: TwWord) {
    viewModelScope.launch(Dispatchers.IO) {
        // The new value negates the screen state's favorite flag.
        val updated = repo.updateMark(word.word, favorite = !state.value.favorite)
        marks = repo.marksMap()
        mutableState.update { it.copy(favorite = updated.favorite) }
    }
}
