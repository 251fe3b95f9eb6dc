/*
 * Declares file-private, fully opaque ARGB color constants; each literal's leading FF byte is the
 * alpha. The names are only numbered, so a value is identified by its literal, and several
 * literals repeat under different names.
 */
package com.example.schedule.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Same value as color8, color10 and color20. Changing one of these leaves the others unchanged.
 */
private val color1 = Color(0xFF1E3A5F)

/**
 * Equal to color21. Likewise, color5 matches color39, color7 matches color25, color12 matches
 * color24, and color23 matches color27.
 */
private val color2 = Color(0xFF5D7690)

private val color3 = Color(0xFF4A6585)

private val color4 = Color(0xFF8FA4B8)

private val color5 = Color(0xFF5B8DEF)

/**
 * All four channels are at maximum, and color18 holds the same literal.
 */
private val color6 = Color(0xFFFFFFFF)

private val color7 = Color(0xFFDCE7FB)

private val color8 = Color(0xFF1E3A5F)

/**
 * Same value as color26 and color40.
 */
private val color9 = Color(0xFFA7C7FF)

private val color10 = Color(0xFF1E3A5F)

private val color11 = Color(0xFFEAF1FE)

private val color12 = Color(0xFF2C4A73)

private val color13 = Color(0xFF48BB78)

private val color14 = Color(0xFF10381F)

private val color15 = Color(0xFFE2F6EA)

private val color16 = Color(0xFF1E5C3A)

private val color17 = Color(0xFFEAF4FF)

private val color18 = Color(0xFFFFFFFF)

private val color19 = Color(0xFFEFF5FC)

private val color20 = Color(0xFF1E3A5F)

private val color21 = Color(0xFF5D7690)

private val color22 = Color(0xFF8FB3FF)

private val color23 = Color(0xFF14294A)

private val color24 = Color(0xFF2C4A73)

private val color25 = Color(0xFFDCE7FB)

private val color26 = Color(0xFFA7C7FF)

private val color27 = Color(0xFF14294A)

private val color28 = Color(0xFF27405F)

private val color29 = Color(0xFFD6E4F7)

private val color30 = Color(0xFF6FD39B)

private val color31 = Color(0xFF0E2E1D)

private val color32 = Color(0xFF1F4433)

private val color33 = Color(0xFFC9EED9)

private val color34 = Color(0xFF0E1626)

private val color35 = Color(0xFF14213A)

private val color36 = Color(0xFF1D2B45)

private val color37 = Color(0xFFE4EDF9)

private val color38 = Color(0xFF9FB3CC)

private val color39 = Color(0xFF5B8DEF)

private val color40 = Color(0xFFA7C7FF)

private val color41 = Color(0xFF4ECDC4)

private val color42 = Color(0xFFF0A500)

private val color43 = Color(0xFFFF6B6B)
