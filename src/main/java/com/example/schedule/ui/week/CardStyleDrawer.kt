/*
 * Draws a course card's border or decoration, and `kind` decides both the draw phase and the type
 * the receiver is cast to. Kind 0 expects a `DrawScope` and only strokes a ring just outside the
 * card's bounds. Any other kind expects a `ContentDrawScope` and calls `drawCardDecor` either
 * before or after `drawContent`, which sets whether the decoration sits under or over the card
 * content. A receiver of the wrong type for its kind fails the cast with `ClassCastException`.
 */
package com.example.schedule.ui.week

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * 课程卡片的绘制回调，按 [kind] 区分：
 *  · 0：drawBehind，在卡片外沿描一圈圆角边框
 *  · 1：drawWithContent，先画 [CardStyle] 装饰再画内容
 *  · 其他：drawWithContent，先画内容再叠加 [CardStyle] 装饰
 */
class CardStyleDrawer(val cardStyle: CardStyle, val kind: Int) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val scope = receiver as DrawScope
                with(scope) {
                    // The ring is pushed 0.7dp outward on every side. At density 2 that is 1.4px,
                    // so the stroke rectangle starts at (-1.4, -1.4) and is 2.8px wider and taller
                    // than the card.
                    val inset = 0.7.dp.toPx()
                    val color = cardStyle.borderColor
                    val topLeft = Offset(-inset, -inset)
                    val outlineSize = Size(size.width + 2 * inset, size.height + 2 * inset)
                    // The corner radius grows by the same inset so the ring follows the 10dp
                    // rounding. At density 2 it is 20 + 1.4 = 21.4px.
                    val radius = 10.dp.toPx() + inset
                    drawRoundRect(
                        color = color,
                        topLeft = topLeft,
                        size = outlineSize,
                        cornerRadius = CornerRadius(radius, radius),
                        style = Stroke(width = 1.dp.toPx()),
                    )
                }
            }
            1 -> {
                val scope = receiver as ContentDrawScope
                // The decoration is drawn first, so the card content covers it.
                scope.drawCardDecor(cardStyle)
                scope.drawContent()
            }
            else -> {
                val scope = receiver as ContentDrawScope
                scope.drawContent()
                // The decoration is drawn after the content, so it sits on top of it.
                scope.drawCardDecor(cardStyle)
            }
        }
    }
}
