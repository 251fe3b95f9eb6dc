/*
 * Holds one notice entry; its private url and dateText are read through getUrl and getDateText.
 */
package com.example.schedule.data.notice

data class NoticeListItem(
    val id: String,
    private val url: String,
    val title: String,
    private val dateText: String,
    val summary: String? = null,
    val external: Boolean = false,
) {
    fun getDateText(): String = dateText
    fun getUrl(): String = url
}
