/*
 * The font themes: display styles take headingFont, every other Material style bodyFont, and
 * clocks and counters digitFamily. Only platform families are used, so no font files are needed.
 */
package com.example.schedule.ui.theme

import androidx.compose.ui.text.font.FontFamily

/** 字体主题。 */
enum class FontTheme(val label: String, val headingFont: FontFamily, val bodyFont: FontFamily, val digitFamily: FontFamily) {
    SYSTEM("系统默认", FontFamily.Default, FontFamily.Default, FontFamily.Default),
    SERIF("书卷衬线", FontFamily.Serif, FontFamily.Serif, FontFamily.Serif),
    MONO_DIGITS("等宽数字", FontFamily.Default, FontFamily.Default, FontFamily.Monospace);

    companion object {
        /** The theme stored under [id]; an id outside the list gives [SYSTEM]. */
        fun fromId(id: Int): FontTheme = entries.getOrElse(id) { SYSTEM }
    }
}
