/*
 * Index-to-key mapper fixed to DefaultItemKey, so every valid index yields null. The list is still
 * indexed, so a bad index throws.
 */
package com.example.schedule.ui.tw

internal class DefaultItemKeyMapper(
    private val items: List<Any?>,
) : (Int) -> Any? {
    private val transform: (Any?) -> Any? = DefaultItemKey
    override fun invoke(index: Int): Any? = (transform)(items[index])


}
