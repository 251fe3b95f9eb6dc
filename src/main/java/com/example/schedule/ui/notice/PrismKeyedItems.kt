/*
 * Looks up the item at a numeric index and returns its key from PrismItemsIdentity, so every key
 * is null.
 */
package com.example.schedule.ui.notice

class PrismKeyedItems(private val items: List<Any?>) : (Any?) -> Any? {
    private val keyProvider: (Any?) -> Any? = PrismItemsIdentity
    override fun invoke(index: Any?): Any? {
        val item = items[(index as Number).toInt()]
        return keyProvider(item)
    }
}
