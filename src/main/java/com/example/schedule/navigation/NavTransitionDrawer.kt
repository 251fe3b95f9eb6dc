/*
 * Covers two drawing roles, picked by constructor. Kind 0 is a graphicsLayer block that reads a
 * value from an Animatable and applies one NavTransStyle's transform through the layer's alpha,
 * translation, scale and render effect. Kind 1 tints a top band whose height comes from a MutableIntState, with alpha scaled
 * by an opacity state. Fields are shared across both kinds under generic names, so each branch
 * casts them back to the types its constructor stored.
 */
package com.example.schedule.navigation

import android.os.Build
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import com.example.schedule.ui.theme.SkinSpec

/**
 * kind 0：graphicsLayer 块，按动画进度与 style 施加页面切换形变；
 * kind 1：drawWithContent 块，在顶部给定高度内绘制末端渐隐的着色带。
 */
class NavTransitionDrawer private constructor(
    val kind: Int,
    val source: Any,
    val detail: Any?,
    val option: Any,
    val amount: Float,
) : (Any) -> Unit {
    constructor(
        target: Animatable<Float, *>,
        targetRoute: String?,
        style: NavTransStyle,
        progressRange: Float,
    ) : this(0, target, targetRoute, style, progressRange)

    /**
     * The argument order is remapped: opacity goes into option and fadeLength into amount, which
     * the kind-1 branch casts back.
     */
    constructor(
        heightState: MutableIntState,
        spec: SkinSpec,
        fadeLength: Float,
        opacity: State<Float>,
    ) : this(1, heightState, spec, opacity, fadeLength)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any) {
        when (kind) {
            0 -> {
                val target = source as Animatable<Float, *>
                val style = option as NavTransStyle
                val progressRange = amount
                val progressLayer = receiver as GraphicsLayerScope
                val progress = target.value
                // The direction depends only on whether targetRoute was non-null at construction;
                // the route's text is never read.
                val direction = if (detail != null) 1f else -1f
                // remaining is zero once progress reaches 1, so every offset and blur below ends
                // at rest.
                val remaining = 1f - progress
                when (style) {
                    NavTransStyle.INSTANT -> progressLayer.alpha = progress

                    NavTransStyle.SHARED -> {
                        progressLayer.alpha = progress
                        // For example, progress 0.25, progressRange 40 and direction 1 pass 0.75 ×
                        // 40 × 1 = 30 as translationX.
                        progressLayer.translationX = remaining * progressRange * direction
                    }

                    NavTransStyle.IOS -> {
                        // This style offsets by the full layer width at progress 0, so the shift
                        // is relative to the width, not to progressRange.
                        progressLayer.translationX = progressLayer.size.width * remaining * direction
                    }

                    NavTransStyle.SCALE -> {
                        progressLayer.alpha = progress
                        // With direction 1 the scale shrinks from 1.08 to 1.00. With direction −1
                        // it grows from 0.94 to 1.00. The same value goes to both scaleX and scaleY, so the
                        // scale stays uniform.
                        val scale = if (direction > 0f) 1.08f - progress * 0.08f else 0.94f + progress * 0.06f
                        progressLayer.scaleX = scale
                        progressLayer.scaleY = scale
                    }

                    NavTransStyle.BLUR -> {
                        progressLayer.alpha = progress
                        // BlurEffect needs API 31, so older devices get only the alpha change.
                        // Skipping the blur when remaining is 0.01 or less leaves no effect to
                        // apply once the transition settles.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && remaining > 0.01f) {
                            // The radius peaks at 21 at progress 0. For example, remaining 0.5
                            // gives 10.5.
                            val blurRadius = remaining * 21f
                            progressLayer.renderEffect =
                                BlurEffect(
                                    radiusX = blurRadius,
                                    radiusY = blurRadius,
                                )
                        }
                    }
                }
            }
            else -> {
                val heightState = source as MutableIntState
                val spec = detail as SkinSpec
                val opacity = option as State<Float>
                val fadeLength = amount
                val scope = receiver as ContentDrawScope
                val width = scope.size.width
                // The band height is read from the int state on every draw, so changes to that
                // state move the band without rebuilding this drawer.
                val height = heightState.intValue.toFloat()
                // Clipping to the band keeps the tint inside the top height even though the
                // content scope covers the whole area.
                scope.clipRect(0f, 0f, width, height) {
                    // The tint's alpha is one tenth of the current opacity value and fades to
                    // transparent at the band's bottom edge.
                    drawRect(
                        brush =
                            Brush.verticalGradient(
                                0f to spec.glassBorder.copy(alpha = opacity.value * 0.1f),
                                ((height - fadeLength) / height.coerceAtLeast(1f)).coerceAtLeast(0f) to
                                    spec.glassBorder.copy(alpha = opacity.value * 0.1f),
                                1f to Color.Transparent,
                                startY = 0f,
                                endY = heightState.intValue.toFloat(),
                            ),
                        size = Size(size.width, heightState.intValue.toFloat()),
                    )
                }
            }
        }
    }
}
