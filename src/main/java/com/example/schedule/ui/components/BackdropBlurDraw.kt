/*
 * Draws the node's content normally, then records a horizontal slice of that same content into a
 * RenderNode, sets a RenderEffect on the node and paints it back clipped to a strip, so the strip
 * shows a filtered copy of what lies behind it. The recording reuses the draw scope by swapping
 * its canvas. A shared depth counter marks the recording pass, so the nested drawContent call does
 * not start another recording.
 */
package com.example.schedule.ui.components

import android.graphics.Path
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.os.Build
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import kotlin.math.roundToInt

/**
 * 把本节点的内容录制到 [renderNode]，再挂上 [renderEffect] 绘出，并裁剪到条带区域。
 */
class BackdropBlurDraw(
    val renderEffect: RenderEffect?,
    val renderNode: RenderNode?,
    val height: Float,
    val top: Float,
    val bottomPadding: Float,
    val tintColor: Color,
    val left: Float,
    val width: Float,
    val clipPath: Path?,
    val cornerRadius: Float,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        // During the nested recording pass the depth is above zero, so only the plain content is
        // drawn there.
        if (BackdropRecordDepth.depth > 0) return
        val effect = renderEffect ?: return
        val node = renderNode ?: return
        if (height <= 0f || top < 0f) return
        // RenderEffect is only available from Android 12 (API 31).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return

        val w = drawScope.size.width.roundToInt().coerceAtLeast(1)
        val labelH = height.roundToInt().coerceAtLeast(1)
        val blurTop = top.roundToInt().coerceAtLeast(0)
        val topExt = bottomPadding.roundToInt().coerceAtLeast(0)
        // 录制区域在条带上下各多出 topExt，但不超出顶部
        val topClamped = (blurTop - topExt).coerceAtLeast(0)
        val recordW = w
        val recordH = blurTop - topClamped + labelH + topExt

        // The node is placed at topClamped in the parent, which matches the translate below that
        // shifts the content up by the same amount.
        node.setPosition(0, topClamped, w, topClamped + recordH)
        val factory = composeCanvasFactory ?: return
        BackdropRecordDepth.depth++
        val rc = node.beginRecording(recordW, recordH)
        val childCanvas: Canvas? = factory(rc)
        // When no Compose canvas could be made, the recording is closed and the depth is restored
        // before leaving, so beginRecording/endRecording and the counter stay balanced.
        if (childCanvas == null) {
            node.endRecording()
            BackdropRecordDepth.depth--
            return
        }
        val prevCanvas = drawScope.drawContext.canvas
        try {
            drawScope.drawContext.canvas = childCanvas
            // The tint fills the whole recording before the translate and lies under the content.
            rc.drawColor(tintColor.toArgb())
            childCanvas.translate(0f, -topClamped.toFloat())
            drawScope.drawContent()
        } finally {
            // The finally block restores the scope's canvas, ends the recording and lowers the
            // counter even if drawing throws.
            drawScope.drawContext.canvas = prevCanvas
            node.endRecording()
            BackdropRecordDepth.depth--
        }

        node.setRenderEffect(effect)
        val native = drawScope.drawContext.canvas.nativeCanvas
        val sc = native.save()
        val x0 = left.coerceAtLeast(0f)
        // A width of zero or less means the strip runs from x0 to the right edge, and any width is
        // capped at that edge. For example, size 360, left 20 and width 0 give x1 = 360.
        val wCap = if (width > 0f) width else drawScope.size.width - x0
        val wx = wCap.coerceAtMost(drawScope.size.width - x0)
        val x1 = x0 + wx
        val y0 = blurTop.toFloat()
        val y1 = y0 + labelH
        val path = clipPath
        // A given clipPath takes priority over cornerRadius, and radii up to 0.5 use a plain
        // rectangle. Only y0..y1 is shown; the extra recorded rows stay in the node the effect
        // reads but are not painted.
        when {
            path != null -> native.clipPath(path)
            cornerRadius > 0.5f -> {
                val clip = Path()
                clip.addRoundRect(x0, y0, x1, y1, cornerRadius, cornerRadius, Path.Direction.CW)
                native.clipPath(clip)
            }
            else -> native.clipRect(x0, y0, x1, y1)
        }
        native.drawRenderNode(node)
        native.restoreToCount(sc)
    }
}
