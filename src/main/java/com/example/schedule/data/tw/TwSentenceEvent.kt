/*
 * What one keystroke did in TwSentenceFlow: nothing, a character typed, a wrong character, a
 * sentence finished, or every sentence finished.
 */
package com.example.schedule.data.tw

enum class TwSentenceEvent { None, Typed, Wrong, SentenceDone, Done }
