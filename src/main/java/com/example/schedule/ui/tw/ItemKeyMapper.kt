/*
 * Turns a list index into a key by applying transform to items[p1]. An out-of-range index throws
 * IndexOutOfBoundsException.
 */
package com.example.schedule.ui.tw

internal class ItemKeyMapper(
    private val items: List<Any?>,
    private val transform: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? =
        transform.invoke(items[p1])
}
