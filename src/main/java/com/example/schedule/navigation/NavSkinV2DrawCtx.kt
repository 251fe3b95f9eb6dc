package com.example.schedule.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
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
    val accent: Color = Color(0xFF0A84FF),
    val activeIndex: Int,
    val tabs: List<*>,
    /** True when the host renders this bar as a floating circle. */
    val round: Boolean = false,
    /** Optional fill override. */
    val fill: Color? = null,
    /** Frosted copy of the content behind the bar. */
    val backdrop: FrostBackdrop? = null,
    /** The bar's position in the root, where the backdrop is drawn from. */
    val origin: MutableState<Offset>? = null,
)
