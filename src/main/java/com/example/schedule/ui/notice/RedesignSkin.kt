package com.example.schedule.ui.notice

import androidx.compose.ui.graphics.Color

/** Token set for the notice "redesign" skin. */
data class RedesignSkin(
    val bg: Color,
    val bgDeep: Color,
    val surface: Color,
    val ink: Color,
    val inkSoft: Color,
    val muted: Color,
    val faint: Color,
    val line: Color,
    val lineStrong: Color,
    val accent: Color,
    val accentDeep: Color,
    val accentSoft: Color,
    val gold: Color,
    val accent2: Color,
    val rose: Color,
    val onAccent: Color,    // content drawn on the accent
    val dark: Boolean,
    val serif: Boolean,     // serif display heads
)
