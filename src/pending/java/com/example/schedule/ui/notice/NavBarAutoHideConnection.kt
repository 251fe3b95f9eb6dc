/*
 * Sums the vertical scroll that nested children consume and uses it to hide or restore the
 * navigation bar through the shared NavBarAutoHide flag. It always returns Offset.Zero, so it
 * never takes scroll away from the list.
 */
package com.example.schedule.ui.notice

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import com.example.schedule.navigation.NavBarAutoHide

/** 累计滚动量降到 -hide 及以下时收起，升到 show 及以上时展开；累计值限制在两倍阈值之内。 */
private class NavBarAutoHideConnection(
    private val hideThreshold: Float,
    private val showThreshold: Float,
) : NestedScrollConnection {
    private var accumulatedOffset = 0f

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Scroll that no child consumed leaves the running total untouched.
        if (consumed.y == 0f) return Offset.Zero

        // With hide 50 and show 40, the total stays within -100..80, so at most 140 of opposite
        // scroll is needed to flip the state.
        val next = (accumulatedOffset + consumed.y).coerceIn(
            -hideThreshold * 2f,
            showThreshold * 2f,
        )
        accumulatedOffset = next

        when {
            next <= -hideThreshold -> if (!NavBarAutoHide.getAutoHideDismissed()) {
                NavBarAutoHide.setAutoHideDismissed(true)
            }

            next >= showThreshold -> NavBarAutoHide.clearAutoHideDismissed()
        }
        return Offset.Zero
    }
}
