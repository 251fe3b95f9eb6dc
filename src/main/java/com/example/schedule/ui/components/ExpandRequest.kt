/*
 * Bundles the source rectangle, fill colour and navigation callback of one expand animation, in
 * the form ExpandAnchor hands to ExpandHost.
 */
package com.example.schedule.ui.components

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color

/**
 * 一次展开请求：源 [bounds]（root 坐标）+ 填充色 + 导航回调（展开途中调用）。
 */
class ExpandRequest(
    val bounds: Rect,
    val color: Color,
    val onNavigate: () -> Unit,
) {
    /** Drawable shown at the source bounds while the fill grows; none by default. */
    val icon: Int? = null
}
