/*
 * An example sentence and its Chinese translation.
 */
package com.example.schedule.data.vocab

data class VocabSentence(val english: String, val chinese: String)
