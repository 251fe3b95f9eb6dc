/*
 * The surface decorations a course card recipe can carry; drawCardDecor paints one per card and
 * CourseCard decides whether it goes under or over the content.
 */
package com.example.schedule.ui.week

enum class CardDecor {
    NONE,
    GLASS,
    CAPSULE_GLASS,
    CIRCUIT,
    PAPER,
    SOFT_LIGHT,
    NOTE,
    NEON_ARC,
    INK,
    PASTEL,
    SCENERY,
    TOP_LINE,
    MIDNIGHT_GLASS
}
