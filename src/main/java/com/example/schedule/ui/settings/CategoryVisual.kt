package com.example.schedule.ui.settings

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.CloudQueue
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.Today

/** Icon and gradient colours for a settings category. */
data class CategoryVisual(
    val icon: ImageVector,
    val from: Color,
    val to: Color
) {
    /** [LinearGradient] from [from] to [to] with the default start, end and tile mode. */
    fun toGradient(): LinearGradient = Brush.linearGradient(listOf(from, to)) as LinearGradient
}

/** The icon tile of a category key ("study", "today", "look", "data", "about"). */
fun categoryVisual(key: String): CategoryVisual = when (key) {
    "study" -> CategoryVisual(Icons.Outlined.CalendarMonth, Color(0xFF10AEEF), Color(0xFF5AC8FA))
    "today" -> CategoryVisual(Icons.Outlined.Today, Color(0xFFFA9D3B), Color(0xFFFFC36B))
    "look" -> CategoryVisual(Icons.Outlined.Palette, Color(0xFF6467F0), Color(0xFFA78BFA))
    "data" -> CategoryVisual(Icons.Outlined.CloudQueue, Color(0xFF07C160), Color(0xFF5EDB9A))
    else -> CategoryVisual(Icons.Outlined.Info, Color(0xFF8E8E93), Color(0xFFC7C7CC))
}
