/*
 * Returns null for any argument; serves as the per-book content-type function.
 */
package com.example.schedule.ui.tw

// Book items have no content type.
internal object BookItemKeyLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
