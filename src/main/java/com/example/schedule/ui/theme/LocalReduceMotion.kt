/*
 * Whether the system asks for reduced motion; entrance animations read it and start finished when
 * it is set. Nothing provides it yet, so it stays false.
 */
package com.example.schedule.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalReduceMotion = staticCompositionLocalOf { false }
