/*
 * The frosted band of a notice page's top bar: its tint strength, blur and saturation, how far the
 * page scrolls before it is fully on, the fade under it, and whether it gets a hairline and a
 * shadow. rememberNoticeFrost turns it into a modifier that paints the band over the content.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/** 顶栏磨砂参数。 */
data class NoticeFrost(
    val tint: Float,
    val blurDp: Float,
    val saturate: Float,
    val fadeInDp: Float,
    val bottomFadeDp: Float,
    val hairline: Boolean,
    val shadow: Boolean,
) {
    /** 未滚动时磨砂的相对强度，随滚动线性升到 1。 */
    val restFactor: Float get() = 0.35f
}

/**
 * 在内容上方画出高 [topPx] 的磨砂带（[color] 按 tint 着色，底部按 bottomFadeDp 渐隐），
 * 按需加发丝线与阴影。[rootHeight] 变化时重建。
 */
@Composable
fun rememberNoticeFrost(frost: NoticeFrost, color: Color, topPx: Float, rootHeight: Float, label: String): Modifier {
    val density = LocalDensity.current
    val linePx = with(density) { 1.dp.toPx() }
    val fadePx = with(density) { frost.bottomFadeDp.dp.toPx() }
    val shadowPx = with(density) { 14.dp.toPx() }
    return remember(frost, color, topPx, rootHeight, label) {
        if (topPx <= 0f || rootHeight <= 0f) Modifier
        else Modifier.drawWithContent(
            NoticeFrostDrawer(topPx, frost, color.copy(alpha = 0.12f), linePx, Color.Black, shadowPx, color, frost.tint, fadePx),
        )
    }
}
