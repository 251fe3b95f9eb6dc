/*
 * The glass bar skins (settings values 8 to 13 of the bar style) and the numbers the glass bars
 * are drawn with: a skin's fill, highlight, border, shadow and grain (NavGlassTone, from
 * skinTone), and an optional paper palette that tints a glass bar.
 */
package com.example.schedule.navigation

import androidx.compose.ui.graphics.Color

/**
 * 玻璃底栏皮肤，顺序与 skinTone / drawSkinBackground 的分支一致。[isAnimated] 的皮肤带循环动效，
 * [seed] 定下颗粒图案。
 */
enum class NavGlassSkin(val isAnimated: Boolean, val seed: Int) {
    FROSTED(false, 11),
    EDGE_FLOW(true, 23),
    GRADIENT_DISSOLVE(false, 37),
    LIGHT_FLOAT(false, 41),
    GLASS_STROKE(false, 53),
    LIQUID_RIPPLE(true, 67),
}

/** 一种玻璃皮肤的底色透明度、高光、描边倍数、阴影高度与透明度、颗粒透明度与数量。 */
data class NavGlassTone(
    val fillAlpha: Float,
    val highlightAlpha: Float,
    val borderScale: Float,
    val elevation: Float,
    val shadowAlpha: Float,
    val grainAlpha: Float,
    val grainCount: Int,
)

/** 纸张色板：给玻璃底栏染色的纸色、强调色、弱化色及各层颜色。 */
data class NavGlassPaperPalette(
    val paper: Color,
    val accent: Color,
    val muted: Color,
    val darkTone: Color,
    val fillTint: Color,
    val specular: Color,
    val grain: Color,
    val selected: Color,
    val unselected: Color,
    val shadow: Color,
)
