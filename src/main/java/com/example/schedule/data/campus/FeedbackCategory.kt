/*
 * The feedback kinds the feedback dialog offers, in the order of its hints: problem, feature,
 * content error, other. The server receives the lower-case constant name.
 */
package com.example.schedule.data.campus

/**
 * 反馈类型。
 */
enum class FeedbackCategory(val icon: String, val label: String) {
    BUG("🐞", "问题"),
    FEATURE("💡", "建议"),
    CONTENT("📝", "内容纠错"),
    OTHER("💬", "其他"),
}
