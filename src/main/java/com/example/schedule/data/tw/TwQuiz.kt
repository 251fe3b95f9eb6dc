/*
 * Builds multiple-choice options for a word, using a spelling-similarity score to pick distractors
 * that look like the answer.
 */
package com.example.schedule.data.tw

import java.util.Locale
import kotlin.random.Random

object TwQuiz {
    // Same first letter scores 2, same length 1, plus 1 per matching position.
    fun similarityScore(a: String, b: String): Int {
        val left = a.lowercase(Locale.ROOT)
        val right = b.lowercase(Locale.ROOT)
        var score = 0
        // Example: cat vs car scores 2 + 1 + 2 = 5; two empty strings also get the 2, since both
        // first characters are null.
        if (left.firstOrNull() == right.firstOrNull()) score += 2
        if (left.length == right.length) score += 1
        for (i in 0 until minOf(left.length, right.length)) {
            if (left[i] == right[i]) score += 1
        }
        return score
    }

    // Up to four choices: the correct word, the most similar distractors, then random candidates.
    fun options(correct: TwWord, all: List<TwWord>): List<TwWord> {
        val candidates = all.asSequence()
            .filter { it.word != correct.word }
            .filter { it.trans.isNotEmpty() }

        // Distractors sharing either phonetic with the answer are avoided, but only when at least
        // three remain.
        val strict = candidates
            .filter { it.phoneticUk != correct.phoneticUk }
            .filter { it.phoneticUs != correct.phoneticUs }
            .toList()

        val source = if (strict.size >= 3) {
            strict
        } else {
            candidates.toList()
        }

        // Keyed by word, so duplicates in all collapse, and the answer, inserted first, is never
        // displaced.
        val pool = mutableMapOf<String, TwWord>()
        pool[correct.word] = correct
        source.sortedByDescending { similarityScore(it.word, correct.word) }.forEach {
            if (pool.size < 4) {
                pool[it.word] = it
            }
        }
        // With fewer than three distinct candidates, the result holds fewer than four entries.
        if (pool.size < 4) {
            candidates
                .toList()
                .shuffled(Random)
                .forEach {
                    if (pool.size < 4) {
                        pool[it.word] = it
                    }
                }
        }
        // Shuffling keeps the answer from always coming first.
        return pool.values.toList().shuffled(Random)
    }
}
