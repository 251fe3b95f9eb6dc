/*
 * The kinds of inbox notification; the label follows the actor's name in the message list.
 */
package com.example.schedule.data.campus

/**
 * 通知类型。
 */
enum class CampusNotifyType(val label: String) {
    COMMENT_MY("评论了你的帖子"),
    REPLY("回复了你的评论"),
    COMMENT_LIKE("赞了你的帖子"),
    DING("提醒了你"),
}
