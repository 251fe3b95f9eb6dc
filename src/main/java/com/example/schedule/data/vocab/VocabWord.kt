/*
 * One word of a downloaded word list: UK and US phonetics, part of speech, Chinese meaning and
 * example sentences.
 */
package com.example.schedule.data.vocab

data class VocabWord(
    val word: String,
    val uk: String,
    val us: String,
    val type: String,
    val cn: String,
    val sentences: List<VocabSentence>,
) {
    /** The meaning line shown on the card: part of speech before the Chinese meaning. */
    val meaning: String get() = if (type.isBlank()) cn else "$type $cn"
}
