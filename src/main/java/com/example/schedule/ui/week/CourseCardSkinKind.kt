/*
 * The course card skins of the week timetable. rememberCardStyle picks a recipe by ordinal, so the
 * order is fixed; id is the value stored under course_card_skin, and FOLLOW (the tint card) is the
 * default. description is the one-line text the settings style picker shows under each skin.
 */
package com.example.schedule.ui.week

enum class CourseCardSkin(val id: Int, val displayName: String, val description: String) {
    CLASSIC(0, "纯色描边", "白底细描边，课色文字"),
    MIST(1, "磨砂玻璃", "课色渐变玻璃，顶部一道白光"),
    CIRCUIT(2, "深色电路板", "深色底，底部走线与节点"),
    CARDSTOCK(3, "卡纸", "纸面斑点，大卡带胶带、横线与回形针"),
    WARM(4, "暖柔光", "课色渐白渐蓝，两团柔光"),
    NOTE(5, "便签", "便签纸，横线与右下折角"),
    NEON(6, "深色霓虹", "深色底，霓虹弧线光带"),
    INK(7, "水墨", "斜竹、远山与朱印"),
    PASTEL(8, "粉彩", "白色柔光与几颗泡泡"),
    MOUNTAIN(9, "山景", "小云与山峦"),
    EDITORIAL(10, "顶线极简", "素底小圆角，无装饰"),
    FOLLOW(11, "色调卡", "底色与文字取自课程色调（默认）"),
    DASHED(12, "透明顶线", "透明底，顶部一道色线"),
    MIDNIGHT(13, "午夜玻璃", "深色玻璃，仅深色主题");
}
