package com.example.schedule.navigation

import androidx.compose.ui.graphics.Color

/**
 * A theme's complete visual description for the v2 navigation bar.
 */
data class NavSkinV2Spec(
    // ── Geometry ────────────────────────────────────────────────
    val geo: NavSkinV2Geo = NavSkinV2Geo.DOCK,
    val height: Float = 64f,
    val cornerRadius: Float = 32f,
    /** Horizontal inset of the bar from the screen edges. */
    val sideMargin: Float = 12f,
    /** Gap under a floating bar. */
    val bottomMargin: Float = 8f,
    /** Horizontal padding of the row. */
    val rowPadding: Float = 2f,
    /** Labels show by default; a theme may turn them off. */
    val showLabels: Boolean = true,
    /** When true (and [showLabels]), the active item shows its label only while
     *  inactive items show their icon only. Off by default. */
    val condensedLabels: Boolean = false,
    val labelSp: Float = 10f,

    // ── Pane (the bar surface) ──────────────────────────────────
    val fill: Color = Color.Transparent,
    val topHairline: Color? = null,
    /** Glass hairline border color. */
    val border: Color? = null,
    val borderWidth: Float = 1f,
    /** Inner top edge light. */
    val highlight: Color? = null,
    /** A wash laid over the fill. */
    val overlay: Color? = null,
    val shadowElevation: Float = 10f,
    val shadowAlpha: Float = 0.14f,
    /** >0 = a paper-grain overlay over the pane, this many dots. */
    val grainCount: Int = 0,

    // ── Selection (keyed to the selected tab) ───────────────────
    val selection: NavSkinV2Sel = NavSkinV2Sel.TINT,
    val activeColor: Color = Color(0xFF007AFF),
    val idleColor: Color = Color(0xFF3C3C43),
    val idleAlpha: Float = 0.6f,
    /** Selected-tab background. */
    val activeFill: Color? = null,
    /** The pill slides to the selected tab. */
    val pillSlide: Boolean = false,

    // ── Modules ─────────────────────────────────────────────────
    /** Trailing search button. */
    val searchFab: Boolean = false,
    /** Circular trailing add button. */
    val fab: Boolean = false,
    val fabColor: Color = Color(0xFF3E82F7),
    /** Song card above a docked bar. */
    val songCard: Boolean = false,
    val songCardColors: List<Color> = listOf(Color(0xFFFB5C74), Color(0xFFFA233B)),
    /** Expand to Now Playing. */
    val nowPlaying: Boolean = false,
    val nowPlayingColors: List<Color> = listOf(Color(0xFF1DB954), Color(0xFF128A3E)),
    /** Fixed center slot between left and right tabs. */
    val center: NavSkinV2Center? = null,
    val centerColor: Color = Color(0xFFFE2C55),

    // ── Badges ──────────────────────────────────────────────────
    /** Key of the tab that carries the badge, null = no badge. */
    val noticeTabKey: String? = null,
    val badgeText: String = "3",

    // ── Mockup-derived ──────────────────────────────────────────
    /** Unselected icons use a fixed grey in light theme rather than
     *  the recipe's idle colour. */
    val mutedIdleLight: Boolean = false,
    /** Scrolling collapses the bar into a circle. */
    val collapsible: Boolean = false,
    /** The active tab takes a double slot with its label beside the icon. */
    val expanded: Boolean = false,

    /** The bottom bar is not drawn; the skin serves as the app's top bar. */
    val hidden: Boolean = false,
    /** A frosted pane. */
    val frosted: Boolean = false,
)
