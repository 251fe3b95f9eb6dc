/*
 * Packs eleven boolean preference writes and three Compose draw callbacks into one callable chosen
 * by kind. Preference kinds expect a MutablePreferences, store the enabled flag under one key each
 * and return Unit. Kind 11 expects a DrawScope and paints a pill-shaped backdrop. Larger kinds
 * expect a ContentDrawScope, draw the content first and then lay a top fade over it. In every draw
 * branch enabled changes only alpha, never geometry.
 */
package com.example.schedule.data.tw

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.MutablePreferences

/** kind 0–10 写入布尔设置，其余为绘制回调 */
class ToggleOrDrawFunction(
    enabled: Boolean,
    kind: Int
) :
    (Any?) -> Any {
    /**
     * Both fields are assigned once in the init block and never change.
     */
    private val enabled: Boolean
    private val kind: Int


    /**
     * The argument must match the branch: a MutablePreferences for 0–10, a DrawScope for 11 and a
     * ContentDrawScope for 12 and any other value; a mismatch throws ClassCastException at the
     * cast.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            // Each preference branch writes only its own key, so other entries in the same edit
            // are left as they are.
            val p = p1 as MutablePreferences
            p[TwSettings.showPhrasesKey] = enabled
            Unit
        }

        1 -> {
            val p = p1 as MutablePreferences
            p[TwSettings.autoPlayKey] = enabled
            Unit
        }

        2 -> {
            val p = p1 as MutablePreferences
            p[TwSettings.showTransKey] = enabled
            Unit
        }

        3 -> {
            val p = p1 as MutablePreferences
            p[TwSettings.autoCheckKey] = enabled
            Unit
        }

        4 -> {
            val p = p1 as MutablePreferences
            p[TwSettings.showSentencesKey] = enabled
            Unit
        }

        5 -> {
            val p = p1 as MutablePreferences
            p[TwSettings.ignoreCaseKey] = enabled
            Unit
        }

        6 -> {
            val p = p1 as MutablePreferences
            p[TwSettings.usPhoneticKey] = enabled
            Unit
        }

        7 -> {
            val p = p1 as MutablePreferences
            p[TwSettings.showEtymologyKey] = enabled
            Unit
        }

        8 -> {
            val p = p1 as MutablePreferences
            p[TwSettings.showSynosKey] = enabled
            Unit
        }

        9 -> {
            val p = p1 as MutablePreferences
            p[TwSettings.showPhoneticKey] = enabled
            Unit
        }

        10 -> {
            val p = p1 as MutablePreferences
            p[TwSettings.showRelKey] = enabled
            Unit
        }

        // The base fill alpha is 0.34 when enabled and 0.2 otherwise; two gradients and a stroke
        // are painted over it in order.
        11 -> {
            val drawCtx = p1 as DrawScope;
            // The height drives the span of both gradients and the corner radius.
            val w = drawCtx.size.width
            val h = drawCtx.size.height
            // 1. 背景与渐变
            drawCtx.drawRect(color = Color.d.copy(alpha = 0.2f + if (enabled) 0.14f else 0f))
            // Top sheen: fades from 0.16 alpha at the top edge to clear at 35% of the height.
            drawCtx.drawRect(
                brush = Brush.verticalGradient(
                    colorStops = *arrayOf(
                        0f to Color.d.copy(alpha = 0.16f),
                        0.35f to Color.Transparent
                    ), startY = 0f, endY = h
                )
            )
            // Bottom shade starts at 72% of the height; its end alpha is 0.06, halved to 0.03 when
            // enabled.
            drawCtx.drawRect(
                brush = Brush.verticalGradient(
                    colorStops = *arrayOf(
                        0.72f to Color.Transparent,
                        1f to Color.b_2.copy(alpha = 0.06f * (if (enabled) 0.5f else 1f))
                    ), startY = 0f, endY = h
                )
            )
            // 2. 圆角描边
            val emitW = with(drawCtx) { 0.8f.dp.toPx() }
            // The stroke is inset by half its width so it stays inside the bounds, and a radius of
            // h/2 makes the short ends fully round, e.g. h=40px gives 20px; alpha 0.42 drops to
            // 0.252 when enabled.
            drawCtx.drawRoundRect(
                color = Color.d.copy(alpha = 0.42f * (if (enabled) 0.6f else 1f)),
                topLeft = Offset(emitW / 2, emitW / 2),
                size = Size(w - emitW, h - emitW),
                cornerRadius = CornerRadius(h / 2),
                style = Stroke(width = emitW)
            )
        }

        12 -> {
            val drawCtx = p1 as ContentDrawScope;
            // Content is drawn first so the gradient lies over it; alpha is 0.08 when enabled and
            // 0.28 otherwise, fading out at half the height.
            drawCtx.drawContent()
            drawCtx.drawRect(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.d.copy(alpha = if (enabled) 0.08f else 0.28f),
                        Color.Transparent
                    ),
                    startY = 0f,
                    endY = drawCtx.size.height * 0.5f
                )
            )
        }

        else -> {
            val drawCtx = p1 as ContentDrawScope;
            drawCtx.drawContent()
            // Same overlay with a shorter fade that ends at 28% of the height, e.g. a 200px scope
            // fades out by 56px; alpha is 0.1 when enabled and 0.25 otherwise.
            drawCtx.drawRect(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.d.copy(alpha = if (enabled) 0.1f else 0.25f),
                        Color.Transparent
                    ),
                    startY = 0f,
                    endY = drawCtx.size.height * 0.28f
                )
            )
        }
    }

    /**
     * Runs at construction, so both fields are set before any invoke reads them.
     */
    init {
        this.enabled = enabled
        this.kind = kind
    }
}
