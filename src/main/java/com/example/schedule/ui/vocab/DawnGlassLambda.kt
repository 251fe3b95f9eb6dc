/*
 * Turns one of three view-model actions into a single-argument callback, chosen by kind.
 */
package com.example.schedule.ui.vocab

/**
 * Kinds 0 and 3 play a word, 1 and 4 mark it, and any other value plays a sentence. p1 must be a
 * String or an Int to match, or the cast throws.
 */
class DawnGlassLambda(val viewModel: VocabViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> viewModel.playWord(p1 as String)
            1 -> viewModel.markWord(p1 as Int)
            2 -> viewModel.playSentence(p1 as String)
            3 -> viewModel.playWord(p1 as String)
            4 -> viewModel.markWord(p1 as Int)
            else -> viewModel.playSentence(p1 as String)
        }
    }
}
