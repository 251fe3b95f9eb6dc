/*
 * The built-in photos of the photo palette, each reduced to the gradient its colours run along
 * (stops sorted by position) and the hue the skin's accents start from.
 */
package com.example.schedule.ui.theme

import androidx.compose.ui.graphics.Color

/** 照片取色的照片：渐变色带 + 主色相。 */
enum class PhotoTone(val label: String, val hue: Float, val stops: List<Pair<Float, Color>>) {
    DUSK("黄昏", 30f, listOf(0f to Color(0xFFF6C28B), 0.5f to Color(0xFFE88A8A), 1f to Color(0xFF7B6CB8))),
    SEA("海边", 220f, listOf(0f to Color(0xFFCFE8F6), 0.5f to Color(0xFF7FB7E0), 1f to Color(0xFF2E6E9E))),
    FOREST("森林", 140f, listOf(0f to Color(0xFFDCEBC8), 0.5f to Color(0xFF8FBF70), 1f to Color(0xFF3E5A2E))),
    SNOW("雪山", 250f, listOf(0f to Color(0xFFF8FAFD), 0.5f to Color(0xFFD6E2F0), 1f to Color(0xFF8CA0BC))),
    NIGHT("夜城", 280f, listOf(0f to Color(0xFF3A2E5E), 0.5f to Color(0xFF1E1B3A), 1f to Color(0xFF0E0E1A)));

    /** The colour in the middle of the photo's gradient. */
    val baseColor: Color get() = interpolateStops(0.5f, stops)

    companion object {
        /** Every photo in ordinal order; the stored photo index indexes this list. */
        @JvmField val ALL: List<PhotoTone> = entries.toList()
    }
}
