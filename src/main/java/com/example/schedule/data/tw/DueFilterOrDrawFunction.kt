/*
 * One callable chosen by kind, driven by a single Long, that acts either as a due-progress
 * predicate or as a Compose draw callback. The drawing branches use value only as the paint color,
 * and their geometry comes from the scope's size and fixed dp amounts.
 */
package com.example.schedule.data.tw

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * kind 0 判断进度是否已到期（value 为时间点），
 * 其余为绘制回调（value 为颜色的打包值）。
 */
class DueFilterOrDrawFunction(
    value: Long,
    kind: Int
) : (Any?) -> Any {
    /**
     * Both fields are set once in init and never change.
     */
    private val kind: Int
    private val value: Long

    /**
     * The argument must match the branch: a TwProgressEntity for 0, a ContentDrawScope for 3 and a
     * DrawScope for the rest; kind 0 returns a Boolean and the draw kinds return Unit.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val entity = p1 as TwProgressEntity
            // Entries with reps 0 are always excluded, even when their due time has passed; an
            // entry due exactly at value counts, e.g. due 100 with value 100 gives true.
            entity.reps > 0 && entity.due <= value
        }

        // In each draw branch value is taken bit for bit as Color's packed ULong, so it must
        // already hold a packed Compose color rather than a plain ARGB int.
        1 -> {
            val drawCtx = p1 as DrawScope;
            // Fades from the color at the top to clear over the top fifth of the height.
            drawCtx.drawRect(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(value.toULong()),
                        Color.Transparent
                    ), startY = 0f, endY = drawCtx.size.height * 0.2f
                )
            )
        }

        2 -> {
            val drawCtx = p1 as DrawScope
            // The triangle points left: its base is the right edge and its tip sits at the middle
            // of the left edge.
            val path = Path().apply {
                moveTo(drawCtx.size.width, 0f)
                lineTo(drawCtx.size.width, drawCtx.size.height)
                lineTo(0f, drawCtx.size.height / 2)
                close()
            }
            drawCtx.drawPath(path, color = Color(value.toULong()))
        }

        3 -> {
            val drawCtx = p1 as ContentDrawScope;
            // Content is drawn first, then a one-pixel line is laid across the top edge over it.
            drawCtx.drawContent()
            drawCtx.drawRect(
                color = Color(value.toULong()),
                topLeft = Offset(0f, 0f),
                size = Size(drawCtx.size.width, 1f)
            )
        }

        4 -> {
            val drawCtx = p1 as DrawScope;
            // A 0.8dp line centered on the bottom edge, spanning the full width.
            drawCtx.drawLine(
                color = Color(value.toULong()),
                start = Offset(0f, drawCtx.size.height),
                end = Offset(drawCtx.size.width, drawCtx.size.height),
                strokeWidth = with(drawCtx) { 0.8f.dp.toPx() }
            )
        }

        else -> {
            val drawCtx = p1 as DrawScope
            val w = drawCtx.size.width
            val h = drawCtx.size.height
            val lineW = with(drawCtx) { 1.5f.dp.toPx() }
            val margin = with(drawCtx) { 8.dp.toPx() }
            val h2 = with(drawCtx) { 4.dp.toPx() }
            val top = with(drawCtx) { 6.dp.toPx() }
            // A vertical line inset 8dp from the right edge, running from 6dp below the top to 4dp
            // above the bottom; e.g. a 48dp-tall scope gives a 38dp line.
            drawCtx.drawLine(
                color = Color(value.toULong()),
                start = Offset(w - margin, top),
                end = Offset(w - margin, h - h2),
                strokeWidth = lineW
            )
        }
    }

    /**
     * Runs at construction, so both fields are set before any invoke reads them.
     */
    init {
        this.kind = kind
        this.value = value
    }
}
