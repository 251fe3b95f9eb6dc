/*
 * Tracks one typing attempt against a target word and grades it once.
 */
package com.example.schedule.data.tw

class TwTyping(
    var word: String,
    var stepType: TwStepType?,
    var autoCheck: Boolean,
    val ignoreCase: Boolean
) {
    var input: String = ""
    var completed: Boolean = false
    var correct: Boolean = false
    var wrongChar: String = ""
    var pending: Boolean = false

    fun isCorrect(): Boolean = if (ignoreCase) input.equals(word, ignoreCase = true) else input == word

    /**
     * Only the first call does anything, so correct reflects input at that moment
     * and is set only for Dictation steps.
     */
    fun evaluate() {
        if (completed) return
        completed = true
        if (stepType == TwStepType.Dictation) correct = isCorrect()
    }
}
