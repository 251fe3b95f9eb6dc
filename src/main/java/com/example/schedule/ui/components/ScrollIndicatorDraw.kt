/*
 * Draw-with-content callbacks that paint a rounded vertical scrollbar thumb near the end edge, on
 * top of the content. One reads pixel values from a ScrollState. The other estimates position from
 * LazyListState item counts and the first item's offset. Both size the thumb by the visible
 * fraction, clamp it between minLength and the available length, and slide it along the height by
 * scroll progress.
 */
package com.example.schedule.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

class ScrollIndicatorDraw(
    val state: ScrollState,
    val minLength: Dp,
    val barWidth: Dp,
    val color: Color,
    val endOffset: Dp,
    val alpha: Float,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        val max = state.maxValue
        // If there is nothing to scroll or the viewport is not measured yet, no thumb is drawn.
        if (max <= 0 || state.viewportSize <= 0) return
        val vp = state.viewportSize.toFloat()
        val total = vp + max
        // Example: viewport 800 and maxValue 1600 give frac 1/3, so on an 800 px tall scope the
        // thumb is about 267 px. A value of 800 then gives progress 0.5 and top (800 - 267) * 0.5
        // ≈ 267.
        val frac = (vp / total).coerceIn(0.02f, 1f)
        val thumbLen = (drawScope.size.height * frac)
            .coerceAtLeast(with(drawScope) { minLength.toPx() })
            .coerceAtMost(drawScope.size.height)
        val progress = (state.value / max.toFloat()).coerceIn(0f, 1f)
        val top = (drawScope.size.height - thumbLen) * progress
        val w = with(drawScope) { barWidth.toPx() }
        drawScope.drawRoundRect(
            color = color,
            topLeft = Offset(drawScope.size.width - w - with(drawScope) { endOffset.toPx() }, top),
            size = Size(w, thumbLen),
            cornerRadius = CornerRadius(w / 2f, w / 2f),
            alpha = alpha,
        )
    }
}

class LazyListScrollIndicatorDraw(
    val state: LazyListState,
    val minLength: Dp,
    val barWidth: Dp,
    val endOffset: Dp,
    val color: Color,
    val alpha: Float,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        val info = state.layoutInfo
        val totalCount = info.totalItemsCount
        val visibleCount = info.visibleItemsInfo.size
        // No thumb is drawn when every item is visible or nothing has been laid out yet.
        if (totalCount <= visibleCount || visibleCount == 0) return
        val track = (info.viewportEndOffset - info.viewportStartOffset).toFloat()
        if (track <= 0f) return
        // Thumb length is the visible item ratio times the viewport span, kept at 2% or more
        // before the minLength floor is applied.
        val thumbLen = ((visibleCount.toFloat() / totalCount).coerceIn(0.02f, 1f) * track)
            .coerceAtLeast(with(drawScope) { minLength.toPx() })
            .coerceAtMost(track)
        // Progress runs from 0 at the first item to 1 once the index reaches the hidden count. The
        // floor of 1 keeps the divisor non-zero.
        val hiddenCount = (totalCount - visibleCount).coerceAtLeast(1)
        val first = info.visibleItemsInfo.firstOrNull()
        // 首个可见项已滚出的比例
        val itemFraction = if (first != null && first.size > 0) {
            state.firstVisibleItemScrollOffset.toFloat() / first.size
        } else {
            0f
        }
        // Example: 20 items with 5 visible and index 6 scrolled 30 px into a 60 px item give (6 +
        // 0.5) / 15 ≈ 0.43.
        val progress = ((state.firstVisibleItemIndex + itemFraction) / hiddenCount).coerceIn(0f, 1f)
        val w = with(drawScope) { barWidth.toPx() }
        drawScope.drawRoundRect(
            color = color,
            topLeft = Offset(
                drawScope.size.width - w - with(drawScope) { endOffset.toPx() },
                (drawScope.size.height - thumbLen) * progress,
            ),
            size = Size(w, thumbLen),
            cornerRadius = CornerRadius(w / 2f, w / 2f),
            alpha = alpha,
        )
    }
}
