/*
 * Holds eight fixed ARGB colors, so loaders drawn on light backgrounds look the same whatever
 * theme or skin is active.
 */
package com.example.schedule.ui.components

import androidx.compose.ui.graphics.Color

/**
 * Fixed colors for loaders shown on light backgrounds (literal values, not theme tokens).
 */
object LoaderOnLightPalette {
  val highlight = Color(0xFFF4F8FD)
  val shadow = Color(0xFF0E1626)
  val charcoal = Color(0xFF23272E)
  val darkSlate = Color(0xFF1C2129)
  val slateGray = Color(0xFF7E8797)
  val teal = Color(0xFF0090AC)
  val purple = Color(0xFF8E24C9)
  val violet = Color(0xFF6346E8)
}
