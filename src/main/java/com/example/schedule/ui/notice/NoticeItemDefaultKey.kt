/*
 * Reads items[index], then NoticeItemKeyNull makes the key always null.
 */
package com.example.schedule.ui.notice

class NoticeItemDefaultKey(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = NoticeItemKeyNull(items[index])
}
