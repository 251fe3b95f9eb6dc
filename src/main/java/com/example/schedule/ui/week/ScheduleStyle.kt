/*
 * The recommended timetable styles: card skins whose colours come from the course name palette
 * (same course, same colour) rather than from each course's stored colour. cardSkinFor turns the
 * stored course_card_skin id into the skin to draw, with the dark-only MIDNIGHT style giving way to
 * the default tint card on light backgrounds.
 */
package com.example.schedule.ui.week

/** 推荐风格：按课名自动配色的课程卡皮肤。 */
enum class ScheduleStyle(val cardSkin: CourseCardSkin, val displayName: String, val description: String) {
    MIST(CourseCardSkin.MIST, "磨砂", "柔和磨砂色块"),
    PASTEL(CourseCardSkin.PASTEL, "粉彩", "白底彩字"),
    WARM(CourseCardSkin.WARM, "暖光", "顶线与暖色文字"),
    DASHED(CourseCardSkin.DASHED, "顶线", "透明底、彩色顶线"),
    MIDNIGHT(CourseCardSkin.MIDNIGHT, "午夜", "深色玻璃");

    companion object {
        /** 所有推荐风格，按声明顺序。 */
        val all: List<ScheduleStyle> = entries

        /** 存储的卡片皮肤 id 对应的皮肤；未知 id 为 FOLLOW，浅色背景下 MIDNIGHT 也退回 FOLLOW。 */
        fun cardSkinFor(skinId: Int, dark: Boolean): CourseCardSkin {
            val skin = CourseCardSkin.entries.find { it.id == skinId } ?: CourseCardSkin.FOLLOW
            return if (skin == CourseCardSkin.MIDNIGHT && !dark) CourseCardSkin.FOLLOW else skin
        }

        /** 该皮肤是否属于推荐风格，即按课名色相着色。 */
        fun usesNamePalette(skin: CourseCardSkin): Boolean = entries.any { it.cardSkin == skin }
    }
}
