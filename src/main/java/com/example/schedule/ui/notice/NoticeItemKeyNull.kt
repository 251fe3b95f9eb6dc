/*
 * Key selector that ignores its argument and always returns null.
 */
package com.example.schedule.ui.notice

// Default key for notice items: no explicit key.
object NoticeItemKeyNull : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = null
}
