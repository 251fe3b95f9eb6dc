/*
 * Maps an index to its item's key via DefaultKeySelector, so in-range indices yield null.
 */
package com.example.schedule.ui.detail

class ItemKeyLambda(
    private val items: List<Any?>,
) : (Int) -> Any? {
    private val keySelector: (Any?) -> Any? = DefaultKeySelector

    override fun invoke(index: Int): Any? {
        val item = items[index]
        return keySelector(item)
    }
}
