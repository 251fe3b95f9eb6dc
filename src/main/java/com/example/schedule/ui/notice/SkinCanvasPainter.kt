/*
 * Paints a notice-screen backdrop for one skin and one style. It first fills the whole draw area
 * with the skin's background color. It then layers decoration for the chosen style on top. That
 * decoration is mostly soft radial glows tinted from the skin's accent, accent2, gold, rose or ink
 * colors, plus ruled lines for ARCHIVE and a grid for DESK. The painter is a plain (DrawScope) ->
 * Unit, so it can go wherever a draw lambda is expected. It keeps no state beyond its two
 * constructor values, and most positions and radii are fractions of the current size, so the
 * picture stretches with the area.
 */
package com.example.schedule.ui.notice

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class SkinCanvasPainter(
    private val skin: RedesignSkin,
    private val style: NoticeStyle
) : (DrawScope) -> Unit {
    /**
     * Order matters here: every shape after the first fill is painted over it, and within a style
     * each later shape covers the earlier ones.
     */
    override fun invoke(scope: DrawScope) {
        with(scope) {
            drawRect(skin.bg)
            // isDark only picks between two alpha values per layer; GALLERY and the ARCHIVE highlight
            // ignore it.
            val isDark = skin.dark
            val accent = skin.accent
            val accent2 = skin.accent2

            // Any style without a branch here gets only the bg fill.
            when (style) {
                NoticeStyle.AURORA -> {
                    // Each glow pairs a radial gradient and a circle with the same center and
                    // radius, so the color fades to fully transparent right at the circle's edge;
                    // on a 400px-wide area this glow has radius 360px centered at (8, 0.08 ×
                    // height), so most of it lies beyond the top-left corner.
                    val c1 = if (isDark) accent.copy(alpha = 0.16f) else accent.copy(alpha = 0.13f)
                    drawCircle(
                        brush = Brush.radialGradient(
                            listOf(c1, Color.Transparent),
                            center = Offset(size.width * 0.02f, size.height * 0.08f),
                            radius = size.width * 0.9f
                        ),
                        radius = size.width * 0.9f,
                        center = Offset(size.width * 0.02f, size.height * 0.08f)
                    )

                    // This glow takes the skin's gold rather than the accent and sits near the
                    // bottom-right corner; the light theme gets the stronger alpha here (0.16 vs
                    // 0.12), the reverse of the first glow.
                    val c2 = if (isDark) skin.gold.copy(alpha = 0.12f) else skin.gold.copy(alpha = 0.16f)
                    drawCircle(
                        brush = Brush.radialGradient(
                            listOf(c2, Color.Transparent),
                            center = Offset(size.width * 0.98f, size.height * 0.94f),
                            radius = size.width * 0.8f
                        ),
                        radius = size.width * 0.8f,
                        center = Offset(size.width * 0.98f, size.height * 0.94f)
                    )
                }

                NoticeStyle.ARCHIVE -> {
                    // The light theme uses a fainter line alpha (0.028) than the dark one (0.05).
                    val ruleColor = skin.ink.copy(alpha = if (!isDark) 0.028f else 0.05f)
                    var y = 0f
                    // Horizontal rules fall every 4dp from y = 0 and stop before the bottom edge;
                    // at density 2.5 the step is 10px, so a 300px-tall area gets 30 lines at y =
                    // 0, 10, ..., 290, and a zero height draws none.
                    while (y < size.height) {
                        drawLine(
                            color = ruleColor,
                            start = Offset(0f, y),
                            end = Offset(size.width, y),
                            strokeWidth = 1f
                        )
                        y += 4.dp.toPx()
                    }

                    // A single top-left glow is drawn over the rules, with the same alpha in both
                    // themes.
                    val highlightColor = accent.copy(alpha = 0.1f)
                    drawCircle(
                        brush = Brush.radialGradient(
                            listOf(highlightColor, Color.Transparent),
                            center = Offset(size.width * 0.04f, 0f),
                            radius = size.width * 0.9f
                        ),
                        radius = size.width * 0.9f,
                        center = Offset(size.width * 0.04f, 0f)
                    )
                }

                NoticeStyle.GALLERY -> {
                    // GALLERY uses fixed alphas for all three glows, whatever isDark is.
                    val c1 = accent.copy(alpha = 0.16f)
                    drawCircle(
                        brush = Brush.radialGradient(
                            listOf(c1, Color.Transparent),
                            center = Offset(size.width * 0.05f, size.height * 0.08f),
                            radius = size.width * 0.8f
                        ),
                        radius = size.width * 0.8f,
                        center = Offset(size.width * 0.05f, size.height * 0.08f)
                    )

                    val c2 = skin.rose.copy(alpha = 0.14f)
                    drawCircle(
                        brush = Brush.radialGradient(
                            listOf(c2, Color.Transparent),
                            center = Offset(size.width * 0.9f, size.height * 0.95f),
                            radius = size.width * 0.75f
                        ),
                        radius = size.width * 0.75f,
                        center = Offset(size.width * 0.9f, size.height * 0.95f)
                    )

                    // The third tint is a fixed color literal, not taken from the skin, so it
                    // stays the same for every skin.
                    val c3 = Color(0xFF12B886).copy(alpha = 0.09f)
                    drawCircle(
                        brush = Brush.radialGradient(
                            listOf(c3, Color.Transparent),
                            center = Offset(size.width * 0.18f, size.height * 0.72f),
                            radius = size.width * 0.66f
                        ),
                        radius = size.width * 0.66f,
                        center = Offset(size.width * 0.18f, size.height * 0.72f)
                    )
                }

                NoticeStyle.PRISM -> {
                    // Both PRISM glows sit on the left edge, one near the bottom and one near the
                    // top.
                    val c1 = accent.copy(alpha = if (isDark) 0.14f else 0.12f)
                    drawCircle(
                        brush = Brush.radialGradient(
                            listOf(c1, Color.Transparent),
                            center = Offset(size.width * 0.02f, size.height * 0.98f),
                            radius = size.width * 0.72f
                        ),
                        radius = size.width * 0.72f,
                        center = Offset(size.width * 0.02f, size.height * 0.98f)
                    )

                    val c2 = accent2.copy(alpha = if (isDark) 0.1f else 0.09f)
                    drawCircle(
                        brush = Brush.radialGradient(
                            listOf(c2, Color.Transparent),
                            center = Offset(size.width * 0.06f, size.height * 0.02f),
                            radius = size.width * 0.66f
                        ),
                        radius = size.width * 0.66f,
                        center = Offset(size.width * 0.06f, size.height * 0.02f)
                    )
                }

                NoticeStyle.SLATE -> {
                    // SLATE draws a single glow, the faintest of any style, centered on the top
                    // edge.
                    val c1 = accent.copy(alpha = if (isDark) 0.08f else 0.07f)
                    drawCircle(
                        brush = Brush.radialGradient(
                            listOf(c1, Color.Transparent),
                            center = Offset(size.width * 0.04f, 0f),
                            radius = size.width * 0.72f
                        ),
                        radius = size.width * 0.72f,
                        center = Offset(size.width * 0.04f, 0f)
                    )
                }

                NoticeStyle.VIOLET -> {
                    // The center sits slightly above the top edge (negative y) and is centered
                    // horizontally, so only the lower part of the glow falls inside the area.
                    val c1 = accent.copy(alpha = if (isDark) 0.13f else 0.11f)
                    drawCircle(
                        brush = Brush.radialGradient(
                            listOf(c1, Color.Transparent),
                            center = Offset(size.width * 0.5f, -size.height * 0.02f),
                            radius = size.width * 0.8f
                        ),
                        radius = size.width * 0.8f,
                        center = Offset(size.width * 0.5f, -size.height * 0.02f)
                    )

                    val c2 = accent2.copy(alpha = if (isDark) 0.08f else 0.07f)
                    drawCircle(
                        brush = Brush.radialGradient(
                            listOf(c2, Color.Transparent),
                            center = Offset(size.width * 0.02f, size.height * 0.92f),
                            radius = size.width * 0.56f
                        ),
                        radius = size.width * 0.56f,
                        center = Offset(size.width * 0.02f, size.height * 0.92f)
                    )
                }

                NoticeStyle.CLOUD -> {
                    // CLOUD paints over the earlier bg fill with its own vertical gradient: c1
                    // at the top, skin.bg at 46% of the height, bgDeep at the bottom.
                    val c1 = if (isDark) Color(0xFF1E1B45) else Color(0xFFE1E3FF)
                    drawRect(
                        brush = Brush.verticalGradient(
                            0f to c1,
                            0.46f to skin.bg,
                            1f to skin.bgDeep
                        )
                    )

                    // CLOUD's glow radii are fixed in dp rather than scaled to the width, and
                    // each gradient reaches transparent at its 0.7 stop, so the visible color ends
                    // at 70% of the radius; for 314dp that is about 220dp, and the outer ring
                    // draws transparent.
                    val radius1 = 314.dp.toPx()
                    val center1 = Offset(size.width * 0.04f, -size.height * 0.02f)
                    val c2 = accent.copy(alpha = if (isDark) 0.30f else 0.26f)
                    drawCircle(
                        brush = Brush.radialGradient(
                            0f to c2,
                            0.7f to Color.Transparent,
                            center = center1,
                            radius = radius1
                        ),
                        radius = radius1,
                        center = center1
                    )

                    val radius2 = 283.dp.toPx()
                    val center2 = Offset(size.width * 0.98f, 0f)
                    // Here the dark theme gets the stronger alpha (0.26 vs 0.22), with the
                    // condition written as !isDark.
                    val c3 = accent2.copy(alpha = if (!isDark) 0.22f else 0.26f)
                    drawCircle(
                        brush = Brush.radialGradient(
                            0f to c3,
                            0.7f to Color.Transparent,
                            center = center2,
                            radius = radius2
                        ),
                        radius = radius2,
                        center = center2
                    )

                    val radius3 = 259.dp.toPx()
                    // The third CLOUD glow sits near the middle of the area rather than at an
                    // edge.
                    val center3 = Offset(size.width * 0.4f, size.height * 0.52f)
                    val c4 = accent2.copy(alpha = if (isDark) 0.10f else 0.08f)
                    drawCircle(
                        brush = Brush.radialGradient(
                            0f to c4,
                            0.7f to Color.Transparent,
                            center = center3,
                            radius = radius3
                        ),
                        radius = radius3,
                        center = center3
                    )
                }

                NoticeStyle.DESK -> {
                    // DESK tints both glows from accent2, and the light theme's alpha is double
                    // the dark one's on the first glow.
                    val c1 = accent2.copy(alpha = if (isDark) 0.10f else 0.20f)
                    drawCircle(
                        brush = Brush.radialGradient(
                            listOf(c1, Color.Transparent),
                            center = Offset(size.width * 0.10f, 0f),
                            radius = size.width * 0.75f
                        ),
                        radius = size.width * 0.75f,
                        center = Offset(size.width * 0.10f, 0f)
                    )

                    val c2 = accent2.copy(alpha = if (isDark) 0.07f else 0.13f)
                    drawCircle(
                        brush = Brush.radialGradient(
                            listOf(c2, Color.Transparent),
                            center = Offset(size.width * 0.88f, 0f),
                            radius = size.width * 0.55f
                        ),
                        radius = size.width * 0.55f,
                        center = Offset(size.width * 0.88f, 0f)
                    )

                    // Faint grid drawn with the ink color
                    val c3 = skin.ink.copy(alpha = if (isDark) 0.045f else 0.035f)
                    // The grid is drawn after the glows, so its lines sit on top; lines start at 0
                    // on both axes and stop before the far edges, so a 360dp-wide area gets 13
                    // vertical lines at 0, 28, ..., 336dp.
                    val step = 28.dp.toPx()
                    var y = 0f
                    while (y < size.height) {
                        drawLine(
                            color = c3,
                            start = Offset(0f, y),
                            end = Offset(size.width, y),
                            strokeWidth = 1f
                        )
                        y += step
                    }
                    var x = 0f
                    while (x < size.width) {
                        drawLine(
                            color = c3,
                            start = Offset(x, 0f),
                            end = Offset(x, size.height),
                            strokeWidth = 1f
                        )
                        x += step
                    }
                }

                else -> Unit
            }
        }
    }
}
