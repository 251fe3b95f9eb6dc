/*
 * Maps a list index to the per-item function's result for that item; an index outside items
 * throws.
 */
package com.example.schedule.ui.week

import kotlin.jvm.internal.Lambda

// Looks up the item at the given index and applies the per-item function to it
class TermOverviewItemContentType(
    private val items: ArrayList<*>, private val forItem: (Any?) -> Any?,
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? = forItem(items[index])
}
