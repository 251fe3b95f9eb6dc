/*
 * A key function that returns null for every item, whatever is passed in.
 */
package com.example.schedule.ui.notice

object PrismItemsIdentity : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
