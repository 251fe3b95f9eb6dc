/*
 * Implements rubber-band overscroll for a nested scroll container. Leftover drag in onPostScroll
 * moves a raw offset in state.rubberBand. rubberBandOffset maps that raw offset into a damped value
 * capped at maxStretchPx, stored in maxDistance and mirrored into state.offset. onPreScroll
 * takes back scroll that moves against a visible offset before the child sees it. onPostFling
 * hands off to state.settle. Both scroll paths cancel any running settleJob first, so a settle
 * animation does not fight the finger.
 */
package com.example.schedule.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs
import kotlin.math.sign

internal class BounceNestedScrollConnection(
    private val state: OverscrollBounceState,
    private val maxStretchPx: Float,
    private val dampingPower: Float,
) : NestedScrollConnection {
    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        var verticalPixels = available.y
        if (verticalPixels == 0.0f) {
            return Offset.Zero
        }
        val currentVisualOffset = state.offset.floatValue
        if (currentVisualOffset == 0.0f) {
            return Offset.Zero
        }
        // Scroll is consumed only when an offset is showing and the scroll opposes it; for
        // example, an offset of +30 with y = -10 continues below.
        if (sign(verticalPixels) == sign(currentVisualOffset)) {
            return Offset.Zero
        }
        state.settleJob?.cancel()
        state.settleJob = null
        val rubberBand = state.rubberBand
        var storedOffset = rubberBand.offset
        // When only the mapped value is left, the raw offset is rebuilt from it with
        // inverseRubberBand, so the drag resumes from the shown position; the 0.5 threshold
        // ignores sub-pixel residue.
        if (storedOffset == 0.0f && abs(rubberBand.maxDistance) > 0.5f) {
            storedOffset = inverseRubberBand(rubberBand.maxDistance, maxStretchPx, dampingPower)
        }
        val nextOffset = storedOffset + verticalPixels
        // With a stored offset of 40 and y = -15, the next offset is 25 and all of it is consumed;
        // with y = -60 the sign would flip, so the else branch runs.
        if (storedOffset == 0.0f || sign(nextOffset) == sign(storedOffset)) {
            rubberBand.offset = nextOffset
            rubberBand.maxDistance = rubberBandOffset(nextOffset, maxStretchPx, dampingPower)
        } else {
            // Scrolling back past the rest position: consume only what returns it to zero.
            rubberBand.offset = 0.0f
            rubberBand.maxDistance = 0.0f
            // In that case -40 is consumed and the remaining -20 passes on to the child.
            verticalPixels = -storedOffset
        }
        state.offset.floatValue = rubberBand.maxDistance
        return Offset(0.0f, verticalPixels)
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Only drag leftovers stretch the offset; fling and other sources pass through untouched.
        if (source != NestedScrollSource.Drag) {
            return Offset.Zero
        }
        val verticalPixels = available.y
        if (verticalPixels == 0.0f) {
            return Offset.Zero
        }
        state.settleJob?.cancel()
        state.settleJob = null
        val rubberBand = state.rubberBand
        var storedOffset = rubberBand.offset
        if (storedOffset == 0.0f && abs(rubberBand.maxDistance) > 0.5f) {
            storedOffset = inverseRubberBand(rubberBand.maxDistance, maxStretchPx, dampingPower)
        }
        rubberBand.offset = storedOffset + verticalPixels
        rubberBand.maxDistance = rubberBandOffset(rubberBand.offset, maxStretchPx, dampingPower)
        state.offset.floatValue = rubberBand.maxDistance
        // Consumes all remaining vertical scroll, so nothing is passed further up.
        return Offset(0.0f, available.y)
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Called at the end of every fling, whether or not an offset is showing; no velocity is
        // consumed.
        state.settle()
        return Velocity.Zero
    }
}
