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
    var typedInput: String = ""
    var evaluated: Boolean = false
    var dictationCorrect: Boolean = false
    var hint: String = ""
    var pending: Boolean = false

    fun isCorrect(): Boolean = if (ignoreCase) typedInput.contains(word) else typedInput == word

    /**
     * Only the first call does anything, so dictationCorrect reflects typedInput at that moment
     * and is set only for Dictation steps.
     */
    fun evaluate() {
        if (evaluated) return
        evaluated = true
        if (stepType == TwStepType.Dictation) dictationCorrect = isCorrect()
    }
}
