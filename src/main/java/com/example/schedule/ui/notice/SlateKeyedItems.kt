/*
 * Fetches the item at a numeric index and returns its key from SlateItemsIdentity, so every key
 * comes back null.
 */
package com.example.schedule.ui.notice

class SlateKeyedItems(private val items: List<Any?>) : (Any?) -> Any? {
    private val keyProvider: (Any?) -> Any? = SlateItemsIdentity
    override fun invoke(index: Any?): Any? {
        val item = items[(index as Number).toInt()]
        return keyProvider(item)
    }
}
