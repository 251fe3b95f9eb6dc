/*
 * Lets the same class serve as both a drawWithCache lambda and an onDrawWithContent lambda. Kind 0
 * runs in the CacheDrawScope and registers a kind-1 instance with the same layer and size. On each
 * draw, kind 1 records the content into the GraphicsLayer and then
 * draws the content normally.
 */
package com.example.schedule.navigation

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * drawWithCache 与 onDrawWithContent 两个 lambda。kind 0：在 CacheDrawScope 中以 kind 1
 * 注册 onDrawWithContent；kind 1：按当前绘制尺寸把内容录入 layer，再绘制内容。
 */
class GraphicsLayerDrawer(
    val layer: GraphicsLayer,
    val size: Size,
    val kind: Int,
) : (Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(boxedScope: Any): Any =
        when (kind) {
            0 -> {
                val cacheScope = boxedScope as CacheDrawScope
                // The cast works because invoke takes Any. The registered drawer reuses this
                // layer, so recording and later use of the layer share one object.
                cacheScope.onDrawWithContent(GraphicsLayerDrawer(layer, size, 1) as ContentDrawScope.() -> Unit)
            }
            else -> {
                val contentScope = boxedScope as ContentDrawScope
                // The recording size is the current draw size rounded to whole pixels. For
                // example, 100.4 × 50.6 records as 100 × 51.
                layer.record(
                    contentScope,
                    contentScope.layoutDirection,
                    IntSize(contentScope.size.width.roundToInt(), contentScope.size.height.roundToInt()),
                ) { contentScope.drawContent() }
                // The content is drawn after recording, so it still appears on screen as well as
                // in the layer.
                contentScope.drawContent()
                // invoke returns Any, so Unit is returned explicitly for the content-drawing
                // branch.
                Unit
            }
        }
}
