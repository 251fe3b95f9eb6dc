/*
 * Bundles colour inputs for a candy-styled element: an enabled flag, tint and shadow colours, and
 * a gradient brush. The companion holds shared gradients and flat colours.
 */
package com.example.schedule.navigation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient

class CandyColors(
    val enabled: Boolean,
    val tint: Color,
    gradient: LinearGradient,
    val shadowColor: Color,
) {

    /**
     * Exposes the constructor gradient only as a general Brush.
     */
    val brush: Brush = gradient

    companion object {
        /**
         * Runs diagonally from the origin to (24, 24) pixels; beyond that, default clamp tiling
         * repeats the end colour.
         */
        val primaryGradient: LinearGradient =
            Brush.linearGradient(
                listOf(Color(0xFF6467F2L), Color(0xFF38BDF8L)),
                Offset.Zero,
                Offset(24f, 24f),
            ) as LinearGradient
        val secondaryGradient: LinearGradient =
            Brush.linearGradient(
                listOf(Color(0xFF8B8DF6L), Color(0xFF5CC8FAL)),
                Offset.Zero,
                Offset(24f, 24f),
            ) as LinearGradient
        val colorOne = Color(0xFF8A8A9AL)
        val colorTwo = Color(0xFF9C9CB0L)
        val colorThree = Color(0xFF2F2A3AL)
        val colorFour = Color(0xFFE9E7F5L)
        val colorFive = Color(0xFF2F2A3AL)
    }
}
