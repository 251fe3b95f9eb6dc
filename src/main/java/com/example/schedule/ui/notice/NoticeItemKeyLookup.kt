/*
 * Maps an index to key(items[index]); out-of-range indices throw.
 */
package com.example.schedule.ui.notice

class NoticeItemKeyLookup(
    private val items: List<Any?>,
    private val key: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
