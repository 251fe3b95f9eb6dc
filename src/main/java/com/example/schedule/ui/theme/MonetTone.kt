/*
 * The tonal-palette characters of the monet palette. Each scales the seed's chroma by chroma / 36;
 * EXPRESSIVE also turns the hue a little with every step of the ramp (harmonyPalette).
 */
package com.example.schedule.ui.theme

/** 莫奈色调板的性格：彩度曲线。 */
enum class MonetTone(val label: String, val chroma: Float) {
    TONAL("标准", 36f),
    NEUTRAL("中性", 8f),
    VIVID("鲜艳", 52f),
    EXPRESSIVE("表现", 44f);

    companion object {
        /** Every tone in ordinal order; the stored tone indexes this list. */
        @JvmField val ALL: List<MonetTone> = entries.toList()
    }
}
