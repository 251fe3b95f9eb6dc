/*
 * A key function that returns null for every item it receives.
 */
package com.example.schedule.ui.notice

object SlateItemsIdentity : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
