/*
 * Puts two unrelated behaviors behind one untyped function: the constructor that is used fixes
 * mode, and invoke casts target and its argument to match that mode.
 */
package com.example.schedule.ui.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import com.example.schedule.ui.notice.RedesignSkin
import kotlin.math.roundToInt

// mode 0：按动画值水平位移；mode 1：按比例绘制圆角进度条背景
internal class OffsetOrBackdropFunction private constructor(
    private val mode: Int,
    private val amount: Float,
    private val target: Any,
) : (Any?) -> Any? {
    constructor(amount: Float, target: Animatable<*, AnimationVector1D>) : this(0, amount, target)

    constructor(skin: RedesignSkin, amount: Float) : this(1, amount, skin)

    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            // Mode 0 ignores the argument and returns an x offset equal to the animated value plus
            // amount, rounded. For example, 12.3 + 5 gives IntOffset(17, 0).
            IntOffset(((target as Animatable<Float, AnimationVector1D>).value + amount).roundToInt(), 0)
        }
        else -> {
            val skin = target as RedesignSkin
            val scope = p1 as DrawScope
            with(scope) {
                // Mode 1 expects a DrawScope and fills amount of the width, clamped to 0..1. A
                // corner radius of half the height gives pill-shaped ends; 0.4 of 200 px draws an
                // 80 px bar.
                val blur = amount.coerceIn(0f, 1f)
                drawRoundRect(
                    color = skin.accent.copy(alpha = 0.85f),
                    topLeft = Offset.Zero,
                    size = Size(size.width * blur, size.height),
                    cornerRadius = CornerRadius(size.height / 2, size.height / 2),
                )
            }
        }
    }
}
