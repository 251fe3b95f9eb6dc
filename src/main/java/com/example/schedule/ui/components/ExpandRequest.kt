/*
 * Bundles the source rectangle, duration and completion callback of one expand animation, in the
 * form ExpandAnchor hands to ExpandHost.
 */
package com.example.schedule.ui.components

import androidx.compose.ui.geometry.Rect

/**
 * 一次展开请求：源 [bounds]（root 坐标）+ 总时长（ms）+ 动画结束回调。
 */
class ExpandRequest(
    val bounds: Rect,
    val durationMs: Long,
    val onComplete: () -> Unit,
) {
    val ownerId: Int? = null
}
