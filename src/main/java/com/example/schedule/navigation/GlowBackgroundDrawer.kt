/*
 * Draws with two layouts behind one DrawScope lambda, chosen by which public constructor built it.
 * Kind 0 paints two soft glows, a capsule gradient outline and a moving shine band, all scaled by
 * intensity and driven by an optional animation. Kind 1 paints a full background ring in color
 * with a progress arc in the skin's primary colour on top.
 */
package com.example.schedule.navigation

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.theme.SkinSpec

/**
 * kind 0：辉光背景（drawBehind）：两团径向辉光 + 胶囊渐变描边 + 流动高光。
 * kind 1：环形进度（Canvas）：整圈底环 + 按进度扫过的前景弧。
 */
class GlowBackgroundDrawer private constructor(
    val kind: Int,
    val color: Color,
    val source: Any?,
    val amount: Float,
) : (DrawScope) -> Unit {
    /**
     * Builds kind 1. source holds the SkinSpec and amount holds the progress.
     */
    constructor(color: Color, spec: SkinSpec, progress: Float) : this(1, color, spec, progress)

    /**
     * Builds kind 0. source holds the shine animation state, which may be null, and amount holds
     * the intensity.
     */
    constructor(
        shineAnim: InfiniteTransition.TransitionAnimationState<Float, *>?,
        intensity: Float,
        color: Color,
    ) : this(0, color, shineAnim, intensity)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(draw: DrawScope) {
        when (kind) {
            0 -> {
                val shineAnim = source as State<Float>?
                val intensity = amount
                // With no animation the shine sits at progress 0, which places the band just off
                // the left edge, so nothing shows.
                val shineProgress = shineAnim?.value ?: 0f

                with(draw) {
                    // A corner radius of half the height turns the outline into a capsule for any
                    // width.
                    val cornerRadius = CornerRadius(size.height / 2f, size.height / 2f)
                    // Both glows are sized from orbitRadius, so they grow and shrink together.
                    val orbitRadius = size.height * (0.16f + 0.4f * intensity)

                    // The oval's centre is at 14% of the width, because topLeft x is 0.14w − r and
                    // its width is 2r. It starts 0.75r above the top edge and ends 0.35r below it,
                    // so only its lower part falls inside the bar.
                    drawOval(
                        brush =
                            Brush.radialGradient(
                                colors =
                                    listOf(
                                        color.copy(alpha = 0.95f * intensity),
                                        Color.Transparent,
                                    ),
                            ),
                        topLeft = Offset(size.width * 0.14f - orbitRadius, -orbitRadius * 0.75f),
                        size = Size(orbitRadius * 2f, orbitRadius * 1.1f),
                    )
                    // The second glow is smaller and dimmer. It is 1.4r wide and shifted left by
                    // 0.7r so it centres at 86% of the width. It spans from −0.7r to 0.1r
                    // vertically.
                    drawOval(
                        brush =
                            Brush.radialGradient(
                                colors =
                                    listOf(
                                        color.copy(alpha = 0.65f * intensity),
                                        Color.Transparent,
                                    ),
                            ),
                        topLeft =
                            Offset(
                                size.width * 0.86f - orbitRadius * 0.7f,
                                -orbitRadius * 0.7f,
                            ),
                        size = Size(1.4f * orbitRadius, orbitRadius * 0.8f),
                    )
                    // The alpha floors of 0.25 and 0.12 keep the outline visible at intensity 0.
                    // The stroke width runs from 1.5dp at intensity 0 to 3.7dp at intensity 1.
                    drawRoundRect(
                        brush =
                            Brush.linearGradient(
                                colors =
                                    listOf(
                                        Color.White.copy(alpha = 0.68f * intensity + 0.25f),
                                        Color.Transparent,
                                        Color.White.copy(alpha = 0.38f * intensity + 0.12f),
                                    ),
                                start = Offset(0f, 0f),
                                end = Offset(size.width, 0f),
                            ),
                        cornerRadius = cornerRadius,
                        style = Stroke(width = (2.2f * intensity + 1.5f).dp.toPx()),
                    )
                    // The band is 42% of the width and travels from fully left of the bar to fully
                    // right of it. For example, with width 100, trackW is 42, and progress 0.5
                    // gives shineX = −42 + 184 × 0.5 = 50, so the band covers 50 to 92.
                    val trackW = size.width * 0.42f
                    val shineX = -trackW + (size.width + trackW * 2f) * shineProgress
                    // The colour peaks at the middle of the band and fades to transparent at both
                    // ends, so the band has no hard edges.
                    drawRect(
                        brush =
                            Brush.linearGradient(
                                colors =
                                    listOf(
                                        Color.Transparent,
                                        color.copy(alpha = intensity * 0.34f + 0.16f),
                                        Color.Transparent,
                                    ),
                                start = Offset(shineX, 0f),
                                end = Offset(shineX + trackW, 0f),
                            ),
                        topLeft = Offset(shineX, 0f),
                        size = Size(trackW, size.height),
                    )
                }
            }
            else -> {
                // This branch needs source to be a SkinSpec; the kind-1 constructor guarantees it.
                val spec = source as SkinSpec

                with(draw) {
                    val strokeWidth = 4.dp.toPx()
                    // With no topLeft or size given, the arc fills the whole draw area. A start
                    // angle of −90° begins at twelve o'clock.
                    drawArc(
                        color = color,
                        startAngle = -90f,
                        sweepAngle = 360f,
                        useCenter = false,
                        style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
                    )
                    // The progress is clamped, so 0.25 sweeps 90° clockwise from the top, while
                    // 1.3 or −0.2 give a full ring or no visible arc.
                    drawArc(
                        color = spec.primary,
                        startAngle = -90f,
                        sweepAngle = amount.coerceIn(0f, 1f) * 360f,
                        useCenter = false,
                        style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
                    )
                }
            }
        }
    }
}
