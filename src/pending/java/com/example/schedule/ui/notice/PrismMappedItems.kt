/*
 * Turns a numeric index into itemContent's result for the item at that position; an index that is
 * not a Number fails the cast.
 */
package com.example.schedule.ui.notice

class PrismMappedItems(
    private val items: List<Any?>,
    private val itemContent: ItemMapper,
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = itemContent(items[(index as Number).toInt()])
}
