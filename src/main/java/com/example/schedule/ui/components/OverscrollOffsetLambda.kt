/*
 * For kind 0 returns the rounded top-left corner of an ExpandRequest's bounds and ignores the
 * argument; for any other kind copies an OverscrollBounceState's current offset into a graphics
 * layer's translationY, returning Unit.
 */
package com.example.schedule.ui.components

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/** Offset of an expand request, or the vertical translation of an overscroll bounce. */
internal class OverscrollOffsetLambda(
    private val kind: Int,
    private val source: Any,
) : (Any) -> Any? {

    override fun invoke(p1: Any): Any? {
        val scope = this.source
        return when (kind) {
            // offset to the top left of the expand request's bounds
            0 -> {
                val request = scope as ExpandRequest
                // Example: left 12.5 and top 40.49 give IntOffset(13, 40), since roundToInt rounds
                // halves up.
                IntOffset(
                    request.bounds.left.roundToInt(),
                    request.bounds.top.roundToInt(),
                )
            }
            else -> {
                val p0 = scope as OverscrollBounceState
                val layer = p1 as GraphicsLayerScope
                layer.translationY = p0.offset.floatValue
                Unit
            }
        }
    }
}
