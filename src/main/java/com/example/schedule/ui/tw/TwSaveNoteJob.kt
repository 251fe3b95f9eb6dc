/*
 * Saves a word's note through updateMark, trimming surrounding whitespace so blank input is stored
 * as empty.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.TwViewModel

internal class TwSaveNoteJob(
    private val viewModel: TwViewModel,
    private val word: String,
    private val note: String,
) {
    suspend fun run() {
        // The two middle parameters keep their default values
        viewModel.repository.updateMark(word, note = note.trim())
    }
}
