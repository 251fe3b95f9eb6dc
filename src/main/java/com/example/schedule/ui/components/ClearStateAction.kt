/*
 * Draws, transforms or supplies small Compose callback results from one function object, where the
 * integer kind fixed at construction picks a single branch of the when. The argument is cast to
 * the scope that branch expects. Drawing branches take a DrawScope and paint relative to its
 * current size, layer branches set GraphicsLayerScope properties, and one branch registers a
 * dispose handler on a DisposableEffectScope. An argument of the wrong type for the kind throws
 * ClassCastException at the cast, before anything is drawn or set.
 */
package com.example.schedule.ui.components

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** Small drawing, layer and effect callbacks sharing one class; [kind] selects which one runs. */
class ClearStateAction(val kind: Int) : (Any?) -> Any? {
    /**
     * Returns the cast argument for kinds 0 to 2, the onDispose result for kind 7, and Unit for
     * every other kind. Any kind not listed, including negative values, reaches the else branch.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kinds 0 to 2 return the same Int unchanged; a non-Int argument throws here.
            0 -> return arg as Int
            1 -> return arg as Int
            2 -> return arg as Int
            3 -> {
                arg as IntArray
            }
            // Draws an exclamation-mark badge. Radius is half the smaller side, so the circles fit
            // the area. For example, a 40 by 60 px area gives radius 20 and centerY 30, so the bar
            // runs from y 23 to y 33 and the dot sits at y 38. The faint 15% fill is drawn first
            // so the outline and glyph land on top of it.
            4 -> (arg as DrawScope).run {
                val radius = size.minDimension / 2f
                drawCircle(Color(0xFFFF6B6B).copy(alpha = 0.15f), radius)
                drawCircle(Color(0xFFFF6B6B), radius, style = Stroke(width = 3.dp.toPx()))
                val centerX = size.width / 2f
                val centerY = size.height / 2f
                drawLine(
                    Color(0xFFFF6B6B),
                    Offset(centerX, centerY - radius * 0.35f),
                    Offset(centerX, centerY + radius * 0.15f),
                    4.dp.toPx(),
                    StrokeCap.Round
                )
                drawCircle(Color(0xFFFF6B6B), 3.dp.toPx(), Offset(centerX, centerY + radius * 0.4f))
            }
            // Turns the layer 45 degrees about its pivot without changing its measured size.
            5 -> (arg as GraphicsLayerScope).rotationZ = 45f
            // Places the highlight's center at 0.7 r from the top-left corner, which is up-left of
            // the center in a square area, and fades it out over 0.8 r. For example, a 100 px
            // square has r 50, a highlight at (35, 35) and gradient radius 40. The two rings sit
            // at 72% and 40% of r.
            6 -> (arg as DrawScope).run {
                val radius = size.minDimension / 2
                val highlight = 0.7f * radius
                drawCircle(
                    Brush.radialGradient(
                        listOf(Color.White.copy(alpha = 0.45f), Color.Transparent),
                        Offset(highlight, highlight),
                        0.8f * radius
                    ),
                    radius
                )
                drawCircle(Color.White.copy(alpha = 0.18f), radius * 0.72f, style = Stroke(width = 1.5.dp.toPx()))
                drawCircle(Color.White.copy(alpha = 0.1f), radius * 0.4f, style = Stroke(width = 1.2.dp.toPx()))
            }
            // Registers an empty dispose block, so the effect does nothing when it leaves
            // composition.
            7 -> return (arg as DisposableEffectScope).onDispose { }
            // Uses a corner radius of half the height so the ends are fully round. Both rects
            // cover the whole area, but the default clamp tile mode holds each gradient's end
            // color. The first rect is therefore transparent below mid-height and the second above
            // it, so each tint shows only in its own half.
            8 -> (arg as DrawScope).run {
                val cornerRadius = CornerRadius(size.height / 2f, size.height / 2f)
                drawRoundRect(
                    Brush.verticalGradient(
                        listOf(Color(0xFF8A8A96).copy(alpha = 0.55f), Color.Transparent),
                        0f,
                        size.height * 0.5f
                    ),
                    cornerRadius = cornerRadius
                )
                drawRoundRect(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color.White.copy(alpha = 0.55f)),
                        size.height * 0.5f,
                        size.height
                    ),
                    cornerRadius = cornerRadius
                )
            }
            // Splits the area at mid-height like kind 8, with a white top sheen and a dark bottom
            // tint.
            9 -> (arg as DrawScope).run {
                drawRoundRect(
                    Brush.verticalGradient(
                        listOf(Color.White.copy(alpha = 0.7f), Color.Transparent),
                        0f,
                        size.height * 0.5f
                    ),
                    cornerRadius = CornerRadius(size.height / 2f, size.height / 2f)
                )
                drawRoundRect(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color(0x44000000)),
                        size.height * 0.5f,
                        size.height
                    ),
                    cornerRadius = CornerRadius(size.height / 2f, size.height / 2f)
                )
            }
            // Centers the glow, with a gradient radius of 0.9 times the smaller side. For example,
            // a 50 px square fades out at 45 px, so at the 25 px circle edge alpha is still about
            // 0.22 × (1 − 25/45) ≈ 0.1.
            10 -> (arg as DrawScope).run {
                drawCircle(
                    Brush.radialGradient(
                        listOf(Color.White.copy(alpha = 0.22f), Color.Transparent),
                        radius = size.minDimension * 0.9f
                    )
                )
            }
            // Scales the layer 6% on both axes about its pivot, so a 100 px item draws at 106 px.
            11 -> (arg as GraphicsLayerScope).run {
                scaleX = 1.06f
                scaleY = 1.06f
            }
            // Shades the top edge dark, fading to nothing at 45% of the height.
            12 -> (arg as DrawScope).run {
                drawRect(
                    Brush.verticalGradient(
                        listOf(Color.Black.copy(alpha = 0.22f), Color.Transparent),
                        0f,
                        size.height * 0.45f
                    )
                )
            }
            // Gives the disc a radius 1.5 px larger than half the smaller side, so it reaches 1.5
            // px past a circle inscribed in the area.
            13 -> (arg as DrawScope).run {
                drawCircle(Color.Black.copy(alpha = 0.25f), size.minDimension / 2f + 1.5f)
            }
            // Adds a white top sheen down to 45% of the height and a faint dark band from 55%
            // down, leaving the middle tenth untinted.
            14 -> (arg as DrawScope).run {
                drawRect(
                    Brush.verticalGradient(
                        listOf(Color.White.copy(alpha = 0.85f), Color.Transparent),
                        0f,
                        size.height * 0.45f
                    )
                )
                drawRect(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color.Black.copy(alpha = 0.12f)),
                        size.height * 0.55f,
                        size.height
                    )
                )
            }
            // Draws the 17 dp outline with a stroke, so only the border is painted. The sheen
            // below it is a plain rect and is not rounded to the corners.
            15 -> (arg as DrawScope).run {
                val corner = 17.dp.toPx()
                drawRoundRect(
                    Color.White.copy(alpha = 0.65f),
                    cornerRadius = CornerRadius(corner, corner),
                    style = Stroke(width = 1.5.dp.toPx())
                )
                drawRect(
                    Brush.verticalGradient(
                        listOf(Color.White.copy(alpha = 0.3f), Color.Transparent),
                        0f,
                        size.height * 0.5f
                    )
                )
            }
            // Darkens most at the center and reaches transparency at the larger side. For example,
            // in a 200 by 100 area the corners lie about 112 px from the center, so they keep
            // roughly 0.16 × 0.44 ≈ 0.07 alpha.
            16 -> (arg as DrawScope).run {
                drawRect(
                    Brush.radialGradient(
                        listOf(Color.Black.copy(alpha = 0.16f), Color.Transparent),
                        Offset(size.width / 2f, size.height / 2f),
                        size.maxDimension
                    )
                )
            }
            // Draws the same 1.5 px overhanging disc as kind 13, at 22% alpha.
            17 -> (arg as DrawScope).run {
                drawCircle(Color.Black.copy(alpha = 0.22f), size.minDimension / 2f + 1.5f)
            }
            // Adds a white sheen over the top half, then a 1 dp border with 22 dp corners at 10%
            // black.
            18 -> (arg as DrawScope).run {
                drawRect(
                    Brush.verticalGradient(
                        listOf(Color.White.copy(alpha = 0.95f), Color.Transparent),
                        0f,
                        size.height * 0.5f
                    )
                )
                val borderColor = Color.Black.copy(alpha = 0.1f)
                val corner = 22.dp.toPx()
                drawRoundRect(
                    borderColor,
                    cornerRadius = CornerRadius(corner, corner),
                    style = Stroke(width = 1.dp.toPx())
                )
            }
            else -> (arg as DrawScope).run {
                // Draws a shadow disc 2 px wider than the inscribed circle first. The lit disc on
                // top uses a three-stop radial gradient centered at 30% of the width and 35% of
                // the height, with the library's default gradient radius.
                drawCircle(Color.Black.copy(alpha = 0.18f), size.minDimension / 2f + 2f)
                drawCircle(
                    Brush.radialGradient(
                        listOf(Color.White, Color(0xFFF2F3F5), Color(0xFFE3E5E8)),
                        Offset(size.width * 0.3f, size.height * 0.35f)
                    )
                )
            }
        }
        // Kinds that only draw, set layer values or cast without returning end here and yield
        // Unit.
        return Unit
    }
}
