/*
 * The adjectives of the adjective palette. spectrumPalette blends up to three of them by weight:
 * hue by circular mean, the other values linearly; the skin is dark when at least half of the
 * picked adjectives are dark.
 */
package com.example.schedule.ui.theme

/** 形容词配色的形容词：色相、彩度、圆润度、柔和度与明暗。 */
enum class Adjective(
    val label: String,
    val description: String,
    val hue: Float,
    val chroma: Float,
    val roundness: Float,
    val softness: Float,
    val dark: Boolean,
) {
    CLEAN("干净", "低彩度的冷白，留白多", 230f, 0.010f, 0.6f, 4f, false),
    WARM("温暖", "奶橙与米色，圆润柔和", 55f, 0.050f, 1.1f, 18f, false),
    FRESH("清新", "薄荷与浅青，轻快", 165f, 0.045f, 0.9f, 10f, false),
    GENTLE("温柔", "粉调低饱和，边角圆", 350f, 0.040f, 1.2f, 24f, false),
    VIVID("活泼", "高彩度的明亮色", 25f, 0.075f, 0.8f, 6f, false),
    ELEGANT("雅致", "灰紫与冷灰，克制", 290f, 0.030f, 0.5f, 12f, false),
    CALM("沉静", "深蓝夜色，低亮度", 245f, 0.040f, 0.7f, 8f, true),
    MYSTERIOUS("神秘", "深紫暗底，微光点缀", 300f, 0.055f, 0.9f, 16f, true);

    companion object {
        /** Every adjective in ordinal order; stored selections index this list. */
        @JvmField val ALL: List<Adjective> = entries.toList()
    }
}
