/*
 * Flips a word's favorite mark by reading every stored mark first.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.TwViewModel

suspend fun TwViewModel.toggleFavorite(word: String) {
    val map = repository.marksMap()
    // A word with no stored mark counts as not favorite, so the first toggle sets it.
    val current = map[word.lowercase(java.util.Locale.ROOT)]?.favorite == true
    repository.updateMark(word, favorite = !current)
}
