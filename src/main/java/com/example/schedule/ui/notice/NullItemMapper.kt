/*
 * Shared singleton function that ignores its argument and always returns null.
 */
package com.example.schedule.ui.notice

internal object NullItemMapper : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
