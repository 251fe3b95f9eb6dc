/*
 * Colour palette for the board: eleven numbered tones, plus the fifteen column letters.
 */
package com.example.schedule.ui.game

import androidx.compose.ui.graphics.Color

object GomoBoardTheme {
    val colorTone1 = Color(0xFFEFD9A7)
    val colorTone2 = Color(0xFFE0BC7E)
    val colorTone3 = Color(0xFF6B4A22)
    val colorTone4 = Color(0xFF4A3113)
    val colorTone5 = Color(0xFF1B1B1B)
    val colorTone6 = Color(0xFF4A4A5E)
    val colorTone7 = Color(0xFFF5F5F5)
    val colorTone8 = Color(0xFFBDBDBD)
    val colorTone9 = Color(0xFFE53935)
    val colorTone10 = Color(0xFFFF5722)
    val colorTone11 = Color(0xFFD4AF37)
    /**
     * Holds one letter per column index, 0 to 14.
     */
    val columnLabels = listOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O")
    private val rowLabelColor = Color(0xFF6B4A22)
}
