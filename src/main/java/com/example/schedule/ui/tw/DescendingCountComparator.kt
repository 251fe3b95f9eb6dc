/*
 * Orders map entries by their Int value, largest first, by passing them to compareValues in
 * reversed order.
 */
package com.example.schedule.ui.tw

class DescendingCountComparator<T> : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = compareValues(
        (b as Map.Entry<String, Int>).value,
        (a as Map.Entry<String, Int>).value,
    )
}
