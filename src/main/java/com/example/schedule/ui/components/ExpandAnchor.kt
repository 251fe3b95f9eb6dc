/*
 * Turns the laid-out position of a control into an expand request on the shared ExpandHost, or
 * calls the completion callback at once when it cannot.
 */
package com.example.schedule.ui.components

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

/**
 * 展开入口锚点：把触发控件的矩形捕获成展开请求的 bounds。
 *
 * 调用处用 [capture] 记下控件的坐标；[expandFrom] 以其 root 坐标矩形 + 颜色写入 [ExpandHost] 的请求。
 */
class ExpandAnchor(val enabled: Boolean) {

    var coords: LayoutCoordinates? = null

    /** Records the control's layout coordinates (called from onGloballyPositioned). */
    fun capture(coordinates: LayoutCoordinates) {
        coords = coordinates
    }

    /** 触发展开；[enabled] 为 false 或锚点未挂载时直接 [onNavigate]。 */
    fun expandFrom(color: Color, onNavigate: () -> Unit) {
        if (!enabled) {
            onNavigate()
            return
        }
        // The property is copied to a local because a mutable property can't be smart-cast after
        // the null check.
        val c = coords
        if (c != null && c.isAttached) {
            val pos = c.positionInRoot()
            // Rect takes left, top, right, bottom, so position (10, 20) with size 100×40 gives
            // (10, 20, 110, 60).
            val bounds = Rect(pos.x, pos.y, pos.x + c.size.width, pos.y + c.size.height)
            // visible and bounds are written before request, so anything reacting to the new
            // request already sees them.
            ExpandHost.visible.value = true
            ExpandHost.bounds = bounds
            ExpandHost.request.value = ExpandRequest(bounds, color, onNavigate)
        } else {
            onNavigate()
        }
    }
}
