/*
 * Paints the same three-pass background as GradientOverlayDrawer, but takes band alphas and
 * gradient stop positions from two flags. For the alphas, dark takes precedence over light.
 */
package com.example.schedule.navigation

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Canvas background: tinted fill with a gradient band at each end;
// band strengths and positions depend on the dark and light flags.
class AdaptiveGradientOverlayDrawer(
    private val color: Color,
    private val alpha: Float,
    private val dark: Boolean,
    private val light: Boolean,
) : (DrawScope) -> Unit {
    /**
     * With light off, the bands end at 0.3 and start at 0.75, so the clear middle spans 0.3 to
     * 0.75 instead of 0.35 to 0.72.
     */
    override fun invoke(s: DrawScope) = with(s) {
        // Base color at the given alpha
        drawRect(color.copy(alpha = alpha))

        // Leading gradient band
        drawRect(
            Brush.verticalGradient(
                0f to Color.White.copy(
                    alpha = when {
                        // When both flags are set, dark wins and gives 0.10. With neither set, the
                        // alpha is 0.3.
                        dark -> 0.10f
                        light -> 0.16f
                        else -> 0.3f
                    }
                ),
                (if (light) 0.35f else 0.3f) to Color.Transparent,
            )
        )

        // Trailing gradient band
        drawRect(
            Brush.verticalGradient(
                (if (light) 0.72f else 0.75f) to Color.Transparent,
                1f to Color.Black.copy(
                    alpha = when {
                        // The same order applies here: dark gives 0.16, light alone gives 0.06,
                        // and neither gives 0.04.
                        dark -> 0.16f
                        light -> 0.06f
                        else -> 0.04f
                    }
                ),
            )
        )
    }
}
