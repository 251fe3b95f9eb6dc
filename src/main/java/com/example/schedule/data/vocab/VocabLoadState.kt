/*
 * State of the word list of the selected book: not on the device, downloading (progress 0..1),
 * parsing, ready with its words, or failed with a reason.
 */
package com.example.schedule.data.vocab

sealed class VocabLoadState {
    data object NotDownloaded : VocabLoadState()
    data class Downloading(val progress: Float) : VocabLoadState()
    data object Loading : VocabLoadState()
    data class Ready(val book: VocabBook, val words: List<VocabWord>) : VocabLoadState()
    data class Failed(val reason: String) : VocabLoadState()
}
