/*
 * Orders pairs by their NoticeListItem dateText in reverse natural order, because b is compared
 * with a, so null dates sort last.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem

internal class NoticeRedesignScreenLambda51<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val aDate = (a as Pair<*, NoticeListItem>).second.dateText
        val bDate = (b as Pair<*, NoticeListItem>).second.dateText
        return compareValues(bDate, aDate)
    }
}
