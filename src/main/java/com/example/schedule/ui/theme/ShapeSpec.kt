package com.example.schedule.ui.theme

import androidx.compose.ui.unit.Dp

/** Size tokens for the app's shaped surfaces, one per kind of surface. */
data class ShapeSpec(
    val courseCard: Dp,
    val container: Dp,
    val timeBlock: Dp,
    val nav: Dp,
    val listRow: Dp,
    val toolbar: Dp
)
