/*
 * Labels for one wheel column, its starting index and relative weight.
 */
package com.example.schedule.ui.components

data class WheelColumn(
    val labels: List<String>,
    val initialIndex: Int,
    val weight: Float = 1f)
