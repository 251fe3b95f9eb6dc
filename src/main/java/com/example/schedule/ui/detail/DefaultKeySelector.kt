/*
 * Key selector that ignores its argument and always returns null.
 */
package com.example.schedule.ui.detail

object DefaultKeySelector : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
