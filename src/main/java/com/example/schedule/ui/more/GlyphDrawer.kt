/*
 * Draws a Glyph's icon into a DrawScope by scaling the 24-unit design grid to the scope's width,
 * passing the glyph's active and inactive colors as the icon's two color arguments. The canvas is
 * saved before scaling and restored afterwards, so drawing that follows in the same scope is
 * unaffected.
 */
package com.example.schedule.ui.more

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class GlyphDrawer(
    private val glyph: Glyph,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Glyphs are designed on a 24x24 grid
        val scale = scope.size.width / 24f
        val drawContext = scope.drawContext
        // The size is read before any drawing so it can be written back in the finally block.
        val previousSize = drawContext.size
        drawContext.canvas.save()
        try {
            // The scale is applied about the origin, so with a width of 48 the scale is 2 and grid
            // point (12,12) lands at (24,24). Height plays no part in the scale.
            drawContext.transform.scale(scale, scale, Offset.Zero)
            glyph.icon.invoke(
                scope,
                glyph.activeColor,
                glyph.inactiveColor,
            )
        } finally {
            // This runs even if the icon throws, undoing the scale so it can't leak into later
            // drawing. It pairs with the save made before the try.
            drawContext.canvas.restore()
            // Writes back the size read before drawing, so the scope reports its original size
            // afterwards.
            drawContext.size = previousSize
        }
    }
}
