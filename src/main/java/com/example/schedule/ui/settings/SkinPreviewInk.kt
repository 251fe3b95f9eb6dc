/*
 * Carries four Compose colours as one value; data-class equality compares all of them.
 */
package com.example.schedule.ui.settings

data class SkinPreviewInk(
    val title: androidx.compose.ui.graphics.Color,
    val sub: androidx.compose.ui.graphics.Color,
    val note: androidx.compose.ui.graphics.Color,
    val bar: androidx.compose.ui.graphics.Color,
)
