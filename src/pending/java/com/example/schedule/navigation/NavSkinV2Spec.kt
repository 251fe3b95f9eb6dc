package com.example.schedule.navigation

import androidx.compose.ui.graphics.Color

/**
 * A theme's complete visual description for the v2 navigation bar.
 */
data class NavSkinV2Spec(
    // ── Geometry ────────────────────────────────────────────────
    val geometry: NavSkinV2Geo = NavSkinV2Geo.DOCK,
    val barHeightDp: Float = 64f,
    val radiusDp: Float = 32f,
    /** Horizontal inset of the bar from the screen edges. */
    val hPadDp: Float = 12f,
    /** Row (icon+label) vertical padding. */
    val vPadDp: Float = 8f,
    /** Horizontal padding of the row. */
    val rowPadH: Float = 2f,
    /** Labels show by default; a theme may turn them off. */
    val labels: Boolean = true,
    /** When true (and [labels]), the active item shows its label only while
     *  inactive items show their icon only. Off by default. */
    val textOnly: Boolean = false,
    val labelSp: Float = 10f,

    // ── Pane (the bar surface) ──────────────────────────────────
    val fill: Color = Color.g,
    val hairline: Color? = null,
    /** Glass hairline border color. */
    val borderColor: Color? = null,
    val borderWidthDp: Float = 1f,
    /** Inner top edge light. */
    val topHighlight: Color? = null,
    /** Inner glow toward the bottom. */
    val innerGlow: Color? = null,
    val shadowDp: Float = 10f,
    val shadowAlpha: Float = 0.14f,
    /** >0 = a paper-grain overlay over the pane, this many dots. */
    val grain: Int = 0,

    // ── Selection (keyed to the selected tab) ───────────────────
    val selMode: NavSkinV2Sel = NavSkinV2Sel.TINT,
    val tint: Color = Color(0xFF007AFF),
    val unsel: Color = Color(0xFF3C3C43),
    val unselAlpha: Float = 0.6f,
    /** Selected-tab background. */
    val pillBg: Color? = null,
    /** The pill slides to the selected tab. */
    val pillSlide: Boolean = false,

    // ── Modules ─────────────────────────────────────────────────
    /** Trailing search button. */
    val searchFab: Boolean = false,
    /** Circular trailing add button. */
    val fab: Boolean = false,
    val fabColor: Color = Color(0xFF3E82F7),
    /** Merged mini-player morph. */
    val miniPlayer: Boolean = false,
    val miniColors: List<Color> = listOf(Color(0xFFFB5C74), Color(0xFFFA233B)),
    /** Expand to Now Playing. */
    val nowPlaying: Boolean = false,
    val npColors: List<Color> = listOf(Color(0xFF1DB954), Color(0xFF128A3E)),
    /** Fixed center slot between left and right tabs. */
    val centerAction: NavSkinV2Center? = null,
    val centerColor: Color = Color(0xFFFE2C55),

    // ── Badges ──────────────────────────────────────────────────
    /** Stat key to read the badge count from, null = no badge. */
    val badgeKey: String? = null,
    val badgeText: String = "3",

    // ── Mockup-derived ──────────────────────────────────────────
    /** Unselected icons adapt to the bar's own luminance rather than the
     *  global theme. */
    val unselAdaptive: Boolean = false,
    /** Scrolling collapses the FAB into a circle. */
    val collapseToCircle: Boolean = false,

    /** This bar is the app's top bar. */
    val isTop: Boolean = false,
)
