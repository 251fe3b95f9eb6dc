/*
 * A word predicate whose rule is picked by kind, comparing each candidate with a fixed reference
 * word.
 */
package com.example.schedule.data.tw

class WordMatcher(val word: TwWord, val kind: Int) : (TwWord) -> Boolean {
    override fun invoke(other: TwWord): Boolean {
        if (this.kind == 0) {
            // E.g. reference "act" rejects "action" and accepts "run".
            return !other.word.contains(word.word)
        } else {
            val a = other.trans.firstOrNull()?.pos ?: ""
            val b = word.trans.firstOrNull()?.pos ?: ""
            // A missing or empty pos never matches, not even another empty one.
            return a.isNotEmpty() && a == b
        }
    }
}
