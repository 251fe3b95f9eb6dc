/*
 * Holds one notice entry of a list page: id and url (the same resolved link), title, date text,
 * an optional summary, and whether the link leaves the school's site.
 */
package com.example.schedule.data.notice

data class NoticeListItem(
    val id: String,
    val url: String,
    val title: String,
    val dateText: String,
    val summary: String? = null,
    val external: Boolean = false,
)
