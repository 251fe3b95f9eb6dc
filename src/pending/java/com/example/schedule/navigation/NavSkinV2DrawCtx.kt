package com.example.schedule.navigation

import androidx.compose.ui.graphics.Color

/**
 * Drawing context for a nav bar: the active theme, its resolved spec and the
 * live selection state.
 */
data class NavSkinV2DrawCtx(
    /** Active theme. */
    val skin: NavSkinV2,
    val dark: Boolean,
    /** The resolved spec. */
    val spec: NavSkinV2Spec,
    /** Resolved brand accent. */
    val brand: Color,
    val selectedIndex: Int,
    val tabCount: Int,
    /** True when the host renders this bar as a floating circle. */
    val circle: Boolean = false,
    /** Optional fill override. */
    val fillOverride: Color? = null,
)
