/*
 * Paints a round status light in three layers. First comes a translucent black shadow disc, then a
 * coloured gradient disc whose colours depend on dark, and last a white highlight fading out from
 * a spot up and left of the centre. Circles drawn without an explicit centre sit at the middle of
 * the draw area.
 */
package com.example.schedule.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class RadialGlowDrawAction(
    private val dark: Boolean,
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        receiver as DrawScope
        with(receiver) {
            // The radius is half the smaller side plus 2px, so the shadow shows around the main
            // discs, which use the default half-size radius.
            drawCircle(
                color = Color.Black.copy(alpha = 0.2f),
                radius = size.minDimension / 2f + 2f,
            )
            if (dark) {
                drawCircle(
                    brush = Brush.radialGradient(
                        colors = listOf(Color(0xFF2ECC71), Color(0xFF27AE60)),
                        center = Offset(size.minDimension * 0.35f, size.minDimension * 0.3f),
                    ),
                )
            } else {
                drawCircle(
                    brush = Brush.radialGradient(
                        colors = listOf(Color(0xFFFF6B6B), Color(0xFFFF3B3B)),
                        center = Offset(size.minDimension * 0.35f, size.minDimension * 0.3f),
                    ),
                )
            }
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(Color.White.copy(alpha = 0.55f), Color.Transparent),
                    center = Offset(size.minDimension * 0.35f, size.minDimension * 0.3f),
                    radius = size.minDimension / 2f,
                ),
            )
        }
        return Unit
    }
}
