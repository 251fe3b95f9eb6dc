/*
 * Fetches the book at the given position and returns whatever the supplied selector produces for
 * it; an out-of-range index throws.
 */
package com.example.schedule.ui.tw

import com.example.schedule.data.tw.TwBook

// Maps an item index to the key of the book at that position.
internal class IndexedItemLambda(private val items: List<TwBook>, private val transform: TwSelectorLambda) : (Int) -> Any {
    override fun invoke(p1: Int): Any { val item = items[p1]; return transform.invoke(item) }
}
