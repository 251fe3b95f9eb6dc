/*
 * A shared function object that ignores its argument and always yields null.
 */
package com.example.schedule.ui.notice

/**
 * Default content type of department picker items: none.
 */
internal object DeptPickerItemKeyNone : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
