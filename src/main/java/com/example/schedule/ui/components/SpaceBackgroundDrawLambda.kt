/*
 * Paints a framed panel: a full-size layer, either a solid rounded rectangle when visibleState is
 * true or a sweep gradient of brushColors rotated about the centre by pulseAlphaState's value,
 * then a backgroundColor fill inset 4 dp so that layer shows only as a border, then two star
 * passes through spaceFieldStars. It always returns Unit.
 */
package com.example.schedule.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.dp

/** Draws a solid or rotating sweep-gradient frame, an inset rounded fill and two star layers. */
internal class SpaceBackgroundDrawLambda(
    private val backgroundColor: Long,
    private val visibleState: MutableState<Boolean>,
    private val pulseAlphaState: State<Float>,
    private val brushColors: List<Color>,
    private val offsetState: State<Float>,
) : (Any) -> Any? {

    override fun invoke(p1: Any): Any {
        val density = backgroundColor
        val onSurface = brushColors
        val outlineVariant = visibleState
        val glow = p1 as DrawScope
        val p0 = Unit
        val cornerRadius = with(glow) { 4f.dp.toPx() }
        val surfaceVariant = with(glow) { 24f.dp.toPx() }
        if (outlineVariant.value) {
            glow.drawRoundRect(
                color = Color(0xFFFE53BB),
                cornerRadius = CornerRadius(surfaceVariant, surfaceVariant),
            )
        } else {
            val primary = pulseAlphaState.value
            val outline = glow.center
            glow.withTransform(
                { rotate(degrees = primary, pivot = outline) },
                {
                    drawRect(brush = Brush.sweepGradient(onSurface, center = glow.center))
                },
            )
        }
        // The fill starts 4 dp in and is 8 dp smaller each way; its 20 dp radius is the outer 24
        // dp minus the inset, keeping the solid frame's curves concentric.
        val size = Offset(cornerRadius, cornerRadius)
        val trailingAccent = Size(
            glow.size.width - 2 * cornerRadius,
            glow.size.height - 2 * cornerRadius,
        )
        val surfaceContainer = with(glow) { 20f.dp.toPx() }
        glow.drawRoundRect(
            color = Color(density),
            topLeft = size,
            size = trailingAccent,
            cornerRadius = CornerRadius(x = surfaceContainer, y = surfaceContainer),
        )
        val size2 = glow.size.width - 2 * cornerRadius
        val innerHeight = glow.size.height - 2 * cornerRadius
        val cellSize = with(glow) { 26f.dp.toPx() }
        // Counts truncate, then add two, so the grid spans the inner area plus at least one extra
        // cell. At density 2 and 300 × 500 px inside: cellSize 52, columns 7, rows 11.
        val columns = (size2 / cellSize).toInt() + 2
        val primaryContainer = (innerHeight / cellSize).toInt() + 2
        // Rows are passed before columns; this pass uses 0.3f and no shift.
        drawStarfield(
            cellSize,
            primaryContainer,
            columns,
            cornerRadius,
            glow,
            0.3f,
            0f,
            12345,
        )
        val rect = offsetState.value
        // The second pass differs in 0.85f, its integer constant and a shift of offsetState ×
        // cellSize × 6, e.g. 0.5 × 52 × 6 = 156 px.
        drawStarfield(
            cellSize,
            primaryContainer,
            columns,
            cornerRadius,
            glow,
            0.85f,
            rect * cellSize * 6,
            54321,
        )
        return p0
    }
}
