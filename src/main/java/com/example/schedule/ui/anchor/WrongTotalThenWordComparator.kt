/*
 * Wraps any progress comparator and adds a word tiebreak, so entries get a repeatable order.
 */
package com.example.schedule.ui.anchor

import com.example.schedule.data.tw.TwProgressEntity

// Applies the given comparator first and breaks ties by word in ascending order.
class WrongTotalThenWordComparator(
    private val comparator: Comparator<TwProgressEntity>,
) : Comparator<TwProgressEntity> {
    override fun compare(a: TwProgressEntity, b: TwProgressEntity): Int {
        val c = comparator.compare(a, b)
        // A nonzero primary result wins, and only ties reach the word check.
        if (c != 0) return c
        // With the wrongTotal comparator, two entries that both have 3 wrong then sort
        // alphabetically by word.
        return compareValues(a.word, b.word)
    }
}
