/*
 * One file linked from a notice's detail page: its shown name, its direct address and the page it
 * was found on, which the download sends as its Referer.
 */
package com.example.schedule.data.notice

/** 公告附件：文件名、直链，以及所在详情页（下载时作 Referer）。 */
data class NoticeAttachment(
    val name: String,
    val url: String,
    val referer: String,
)
