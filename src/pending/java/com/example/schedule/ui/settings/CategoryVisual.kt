package com.example.schedule.ui.settings

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.vector.ImageVector

/** Icon and gradient colours for a settings category. */
data class CategoryVisual(
    val icon: ImageVector,
    val from: Color,
    val to: Color
) {
    /** [LinearGradient] from [from] to [to] with the default start, end and tile mode. */
    fun toGradient(): LinearGradient = Brush.linearGradient(listOf(from, to))
}
