/*
 * Index-to-content-type mapper. It reads items[p1], passes it to transform and returns the result
 * unchanged, and a bad index throws.
 */
package com.example.schedule.ui.tw

internal class ItemContentTypeMapper(
    private val items: List<Any?>,
    private val transform: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? =
        transform.invoke(items[p1])
}
