/*
 * Holds process-wide expand state that ExpandAnchor writes. request and visible are Compose state,
 * so their readers recompose when they change.
 */
package com.example.schedule.ui.components

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Rect

/**
 * 展开动画的全局宿主状态。
 */
object ExpandHost {

    /** 当前待播的展开请求，null 表示空闲。 */
    val request = mutableStateOf<ExpandRequest?>(null)

    /** 展开 overlay 是否在屏。 */
    @JvmField
    val visible = mutableStateOf(false)

    /**
     * This is a plain var, not Compose state, so writing it triggers no recomposition.
     */
    var elapsedMs: Long = 0L

    /** 最近一次展开的源矩形（root 坐标）。 */
    var bounds: Rect? = null

    var label: String? = null
}
