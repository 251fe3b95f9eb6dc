/*
 * Drives a three-orb loading animation and its layer effects from a fixed float amount and a State
 * that is read on every call, so each run sees the latest value. Kinds 0 and 2 scale the layer by
 * the state's number and fade it by amount, and kind 1 paints the orbs. Any other kind fades the
 * layer by a Dp state measured against amount. The state must hold a Number, or a Dp for the last
 * branch, or the cast throws.
 */
package com.example.schedule.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp

class LoaderDrawAction(
    private val amount: Float,
    private val state: State<*>,
    private val kind: Int,
) : (Any) -> Any {
    override fun invoke(receiver: Any): Any {
        when (kind) {
            0 -> {
                receiver as GraphicsLayerScope
                receiver.scaleX = (state.value as Number).toFloat()
                receiver.scaleY = (state.value as Number).toFloat()
                receiver.alpha = amount
            }
            1 -> {
                receiver as DrawScope

                with(receiver) {
                    // Sizes are in design units against a 215-unit width, so a 430px-wide area
                    // gives scale 2 and the horizontal orb swings 150px either side.
                    val scale = size.width / 215f
                    val center = Offset(size.width / 2f, size.height / 2f)

                    // Three orbs: one pulsing in place, one swinging horizontally, one vertically.
                    val phase1Progress = (amount / 3f * (state.value as Number).toFloat()) % 1f
                    val phase1Eased = pulseEase(phase1Progress, easeInOutEasing)
                    drawGlowOrb(scale, scale * 65f, phase1Eased * 0.12f + 1f, center)
                    // Each orb divides amount by its own period, 3, 2.8 or 3.5, so the cycles
                    // drift apart; % 1 keeps the fraction, e.g. 7 / 2.8 * 1 = 2.5 gives 0.5.
                    val phase2Progress = (amount / 2.8f * (state.value as Number).toFloat()) % 1f
                    val phase2Eased = pulseEase(phase2Progress, easeInOutEasing)
                    val phase2Position = Offset(lerp(-75f, 75f, phase2Eased) * scale + center.x, center.y)
                    drawGlowOrb(scale, 42f * scale, lerp(0.85f, 1.05f, phase2Eased), phase2Position)
                    val phase3Progress = (amount / 3.5f * (state.value as Number).toFloat()) % 1f
                    val phase3Eased = pulseEase(phase3Progress, easeInOutEasing)
                    val phase3Position = Offset(center.x, lerp(65f, -65f, phase3Eased) * scale + center.y)
                    drawGlowOrb(scale, scale * 32f, lerp(1.05f, 0.8f, phase3Eased), phase3Position)
                }
            }
            2 -> {
                receiver as GraphicsLayerScope
                receiver.scaleX = (state.value as Number).toFloat()
                receiver.scaleY = (state.value as Number).toFloat()
                receiver.alpha = amount
            }
            else -> {
                receiver as GraphicsLayerScope
                // A zero or negative amount yields alpha 0 without dividing; otherwise 20dp at
                // density 2 is 40px, and amount 80 gives alpha 0.5.
                receiver.alpha =
                    if (amount > 0f) (with(receiver) { (state.value as Dp).toPx() } / amount).coerceIn(0f, 1f) else 0f
            }
        }
        return Unit
    }
}
