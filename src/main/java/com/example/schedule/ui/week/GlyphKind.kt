/*
 * The course icons that glyphForCourse picks from a course name. The drawing code chooses the
 * shape by ordinal, so the order matches the branches of the glyph painter.
 */
package com.example.schedule.ui.week

enum class GlyphKind {
    ATOM,
    CHIP,
    GEAR,
    CODE,
    GLOBE,
    FLASK,
    CALC,
    BRUSH,
    MUSIC,
    BALL,
    LEAF,
    BOOK
}
