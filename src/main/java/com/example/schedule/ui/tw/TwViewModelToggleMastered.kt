/*
 * Flips a word's mastered mark based on its currently stored value.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.TwViewModel

suspend fun TwViewModel.toggleMastered(word: String) {
    val map = repository.marksMap()
    // Keys are matched in root-locale lowercase, and a missing mark reads as false.
    val current = map[word.lowercase(java.util.Locale.ROOT)]?.mastered == true
    repository.updateMark(word, mastered = !current)
}
