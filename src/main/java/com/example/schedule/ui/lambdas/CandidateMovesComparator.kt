/*
 * Orders cell pairs by squared distance from the point (center, center), nearest first; ties
 * compare equal.
 */
package com.example.schedule.ui.lambdas

import kotlin.comparisons.compareValues

class CandidateMovesComparator(private val center: Int) : Comparator<Pair<Int, Int>> {
    /**
     * With center 7, (7,8) scores 1 and (9,9) scores 8, so (7,8) sorts first.
     */
    override fun compare(o1: Pair<Int, Int>, o2: Pair<Int, Int>): Int = compareValues(
        ((o1.first - center) * (o1.first - center) + (o1.second - center) * (o1.second - center)),
        ((o2.first - center) * (o2.first - center) + (o2.second - center) * (o2.second - center)),
    )
}
