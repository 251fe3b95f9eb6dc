/*
 * Reads items[index], then NoticeScreenItemKeyNull makes every chip key null.
 */
package com.example.schedule.ui.notice

class NoticeScreenItemDefaultKey(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = NoticeScreenItemKeyNull(items[index])
}
