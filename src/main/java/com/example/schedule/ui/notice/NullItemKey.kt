/*
 * Maps every input, null included, to null, as one shared function object.
 */
package com.example.schedule.ui.notice

internal object NullItemKey : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
