/*
 * Content-type transform that ignores its argument and returns null for every item.
 */
package com.example.schedule.ui.tw

internal object DefaultContentType : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = null
}
