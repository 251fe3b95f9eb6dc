/*
 * The course card skins of the week timetable. rememberCardStyle picks a recipe by ordinal, so the
 * order is fixed; id is the value stored under course_card_skin, and FOLLOW (the tint card) is the
 * default.
 */
package com.example.schedule.ui.week

enum class CourseCardSkin(val id: Int, val displayName: String) {
    CLASSIC(0, "纯色描边"),
    MIST(1, "磨砂玻璃"),
    CIRCUIT(2, "深色电路板"),
    CARDSTOCK(3, "卡纸"),
    WARM(4, "暖柔光"),
    NOTE(5, "便签"),
    NEON(6, "深色霓虹"),
    INK(7, "水墨"),
    PASTEL(8, "粉彩"),
    MOUNTAIN(9, "山景"),
    EDITORIAL(10, "顶线极简"),
    FOLLOW(11, "色调卡"),
    DASHED(12, "透明顶线"),
    MIDNIGHT(13, "午夜玻璃");
}
