/*
 * A notice's detail page as parsed: title, publication date, body blocks and attachments.
 */
package com.example.schedule.data.notice

/** 公告详情：标题、发布日期（可为空串）、正文块与附件。 */
data class NoticeDetail(
    val title: String,
    val date: String,
    val blocks: List<NoticeBlock>,
    val attachments: List<NoticeAttachment>,
)
