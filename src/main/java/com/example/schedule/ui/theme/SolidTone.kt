/*
 * The brightness tones of the solid skin: light tones have dark text on a pale page, dark tones
 * the reverse. lightness is the HSL lightness of the page (bgTop).
 */
package com.example.schedule.ui.theme

/** 纯色皮肤的明度档。 */
enum class SolidTone(val displayName: String, val dark: Boolean, val lightness: Float) {
    PAPER("纸白", false, 0.965f),
    MIST("雾灰", false, 0.92f),
    DUSK("暮色", true, 0.20f),
    INK("墨黑", true, 0.11f);

    companion object {
        /** The tone stored under [id]; an id outside the list gives [PAPER]. */
        fun fromId(id: Int): SolidTone = entries.getOrElse(id) { PAPER }
    }
}
