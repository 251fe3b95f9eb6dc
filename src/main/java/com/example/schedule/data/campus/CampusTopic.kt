/*
 * The topics a campus post belongs to; the feed filters by them and each chip shows the emoji and
 * label. The server receives and returns the constant's name.
 */
package com.example.schedule.data.campus

/**
 * 帖子话题。
 */
enum class CampusTopic(val emoji: String, val label: String) {
    STUDY("📚", "学习"),
    LIFE("☕", "生活"),
    TRADE("🛒", "二手"),
    LOST_FOUND("🔍", "失物招领"),
    CHAT("💬", "闲聊"),
}
