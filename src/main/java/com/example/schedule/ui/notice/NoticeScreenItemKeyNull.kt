/*
 * Chip key selector that ignores its argument and always returns null.
 */
package com.example.schedule.ui.notice

// Default key for source chips: no explicit key.
object NoticeScreenItemKeyNull : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = null
}
