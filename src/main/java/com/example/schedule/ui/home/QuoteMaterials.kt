/*
 * Holds the shared color palette as Compose Color values written as 0xAARRGGBB literals, so the
 * first byte of each literal is alpha.
 */
package com.example.schedule.ui.home

import androidx.compose.ui.graphics.Color

/**
 * As a singleton object, each color is built once and read from any composable in the package.
 */
internal object QuoteMaterials {
    val paperCream = Color(0xFFFBF6EA)
    val tanGlaze = Color(0x61BEA06E)
    val umberGlaze = Color(0x33AA8C5A)
    val inkBrown = Color(0xFF4A3B22)
    val khaki = Color(0xFF9A8A6A)
    val amber = Color(0xFFA8722E)
    val butter = Color(0xFFFFF3C4)
    val ochre = Color(0xFFB07A1A)
    val oliveInk = Color(0xFF5A4A1E)
    val wheat = Color(0xFFA08F5E)
    /**
     * Entries with a partial alpha byte, such as this one and the glaze entries, tint what lies
     * beneath instead of covering it.
     */
    val frostWhite = Color(0x9EFFFFFF)
    val nightInk = Color(0xFF101826)
    val mintGlaze = Color(0x387ADCA0)
    val mintGreen = Color(0xFF5FD68F)
    val paleMint = Color(0xFFD9F5E4)
    val apricot = Color(0xFFF2C17E)
    val sage = Color(0xFF7FA98F)
    val deepSage = Color(0xFF5E7A6E)
    val rust = Color(0xFFB3402E)
    val blush = Color(0xFFFFF6F0)
    val trafficRed = Color(0xFFFF5F57)
    val trafficYellow = Color(0xFFFEBC2E)
    val trafficGreen = Color(0xFF28C840)
}
