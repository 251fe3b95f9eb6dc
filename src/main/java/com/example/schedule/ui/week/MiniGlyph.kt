/*
 * The small inline marks drawn by MiniGlyphIcon beside course times, teachers, lists and rooms.
 * Drawn by ordinal, so the order matches the painter's branches.
 */
package com.example.schedule.ui.week

enum class MiniGlyph {
    CLOCK,
    PERSON,
    LIST,
    PLACE
}
