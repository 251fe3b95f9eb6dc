/*
 * Pairs a course container color with its matching foreground text color.
 */
package com.example.schedule.util

import androidx.compose.ui.graphics.Color

data class CourseTonal(val container: Color, val onContainer: Color)
