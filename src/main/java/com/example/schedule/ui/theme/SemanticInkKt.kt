/*
 * Fixed red, green and amber inks, each in a dark-background and a light-background variant; the
 * composables pick one through isBackgroundDark() at composition time, and inkContainer turns any
 * ink into a translucent fill.
 */
@file:JvmName("SemanticInkKt")

package com.example.schedule.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val inkSecondaryDark = Color(0xFF7FD68F)
val inkSecondaryLight = Color(0xFF1F6B33)
val inkTertiaryDark = Color(0xFFF0C177)
val inkTertiaryLight = Color(0xFF8A5A12)
val inkPrimaryDark = Color(0xFFFF9A93)
val inkPrimaryLight = Color(0xFFB3261E)

/** Red ink, lighter on dark backgrounds. */
@Composable
fun inkPrimary(): Color = if (isBackgroundDark()) inkPrimaryDark else inkPrimaryLight

/** Green ink, lighter on dark backgrounds. */
@Composable
fun inkSecondary(): Color = if (isBackgroundDark()) inkSecondaryDark else inkSecondaryLight

/** Amber ink, lighter on dark backgrounds. */
@Composable
fun inkTertiary(): Color = if (isBackgroundDark()) inkTertiaryDark else inkTertiaryLight

/** Low-opacity tint of [inkColor], slightly stronger on dark backgrounds. */
@Composable
fun inkContainer(inkColor: Color): Color {
    // Example: inkContainer(inkPrimary()) on a dark background gives inkPrimaryDark at 18% alpha,
    // and on a light one inkPrimaryLight at 12%.
    val alpha = if (isBackgroundDark()) 0.18f else 0.12f
    return inkColor.copy(alpha = alpha)
}
