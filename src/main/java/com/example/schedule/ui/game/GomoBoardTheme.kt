/*
 * Colour palette for the board: eleven named tones, plus the fifteen column letters.
 */
package com.example.schedule.ui.game

import androidx.compose.ui.graphics.Color

object GomoBoardTheme {
    val BoardGradientStart = Color(0xFFEFD9A7)
    val BoardGradientEnd = Color(0xFFE0BC7E)
    val BoardLine = Color(0xFF6B4A22)
    val StarPoint = Color(0xFF4A3113)
    val StoneBlackBase = Color(0xFF1B1B1B)
    val StoneBlackHighlight = Color(0xFF4A4A5E)
    val StoneWhiteBase = Color(0xFFF5F5F5)
    val StoneWhiteEdge = Color(0xFFBDBDBD)
    val TianyuanDot = Color(0xFFE53935)
    val WinLineColor = Color(0xFFFF5722)
    val Selection = Color(0xFFD4AF37)
    /**
     * Holds one letter per column index, 0 to 14.
     */
    val columnLabels = listOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O")
    private val rowLabelColor = Color(0xFF6B4A22)
}
