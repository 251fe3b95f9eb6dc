/*
 * Turns the current value of an Animatable into graphics layer settings, reading it afresh every
 * time the layer block runs.
 */
package com.example.schedule.navigation

import android.os.Build
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TileMode

// kind 0 drives two layer factors through keyframes; any other kind blurs with the progress.
class ScaleAnimationLambda(
    private val animatable: Animatable<*, *>,
    private val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        if (kind != 0) {
            val progress = (animatable.value as Number).toFloat()
            // Render effects need API 31+.
            if (progress > 0.01f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The radius is linear in progress: 0.5 gives 10.5 and 1.0 gives 21. At 0.01 or
                // below, no effect is set.
                val blurRadius = 21f * progress
                scope.renderEffect = BlurEffect(blurRadius, blurRadius, TileMode.Clamp)
            }
            return
        }
        val progress = (animatable.value as Number).toFloat()
        // The first curve rises to 1.14 at 0.35, dips to 0.95 at 0.7 and settles at 1. The second
        // moves the opposite way, with 0.9 and 1.05 at the same points.
        scope.scaleX = (interpolatePairs(
            progress,
            0.0f to 1.0f,
            0.35f to 1.14f,
            0.7f to 0.95f,
            1.0f to 1f,
        ))
        scope.scaleY = (interpolatePairs(
            progress,
            0.0f to 1.0f,
            0.35f to 0.9f,
            0.7f to 1.05f,
            1.0f to 1f,
        ))
    }
}
