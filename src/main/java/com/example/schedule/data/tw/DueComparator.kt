/*
 * Sorts progress entities by ascending due value.
 */
package com.example.schedule.data.tw

import kotlin.comparisons.compareValues

class DueComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // Each element is cast to TwProgressEntity, whatever T is.
        val a = o1 as TwProgressEntity
        val b = o2 as TwProgressEntity
        return compareValues(a.due, b.due)
    }

}
