/*
 * Pairs one page of notice items with a nullable next-page URL.
 */
package com.example.schedule.data.notice

data class NoticePage(
    val items: List<NoticeListItem>,
    val nextPageUrl: String?,
)
