/*
 * Maps a numeric index to itemContent's result for the item at that position; a non-Number index
 * fails the cast.
 */
package com.example.schedule.ui.notice

class SlateMappedItems(private val items: List<Any?>, private val itemContent: ItemMapper) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = itemContent(items[(index as Number).toInt()])
}
