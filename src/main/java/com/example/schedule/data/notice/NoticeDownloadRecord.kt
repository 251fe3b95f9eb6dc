package com.example.schedule.data.notice

/**
 * 本应用登记过的一次通知附件下载：DownloadManager 的下载 id，
 * 加上附件名、直链、所属通知标题与来源标签。
 */
data class NoticeDownloadRecord(
    val downloadId: Long,
    val name: String,
    val url: String,
    val noticeTitle: String,
    val sourceLabel: String,
    val enqueuedAt: Long
)
