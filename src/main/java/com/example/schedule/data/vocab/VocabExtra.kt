/*
 * Extra study notes for one word: how often it appears in the exams, a root breakdown, a
 * memory hook and confusable words with their meanings.
 */
package com.example.schedule.data.vocab

data class VocabExtra(
    val frequency: Int,
    val root: String,
    val mnemonic: String,
    val confusables: List<Confusable>,
) {
    /** A word often mixed up with this one. */
    data class Confusable(val word: String, val translation: String)
}
