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
    /** Inflected forms shown on the card; the word lists carry none, so it stays empty. */
    val forms: String = "",
) {
    /** The meaning line shown on the card: part of speech before the Chinese meaning. */
    val meaning: String get() = if (type.isBlank()) cn else "$type $cn"
}
