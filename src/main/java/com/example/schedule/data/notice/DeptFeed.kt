package com.example.schedule.data.notice

/** 学院通知公告页的一个列表频道（一个学院可有「通知」「新闻」等多个频道）。 */
data class DeptFeed(
    val kind: String,       // 频道名：通知 / 新闻
    val url: String,
    /** 为 true 时该频道只在网页中打开。 */
    val webOnly: Boolean = false,
)
