/*
 * Lets a lazy list get an item key from its position alone by looking up the item and passing both
 * to the key function.
 */
package com.example.schedule.ui.campus

// Item key for an indexed lazy list: hands index and item to the key function.
class IndexedKeyLambda(
    private val keyFunction: (Int, Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return keyFunction(index, item)
    }
}
