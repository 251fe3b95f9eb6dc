/*
 * The More page's line glyphs: which drawing each tab key gets (MORE_GLYPHS, in the tab's own tint
 * with a paler second colour), the strokes they are made of on a 24-unit grid, and MoreGlyph,
 * which draws a tab's glyph at a given size.
 */
package com.example.schedule.ui.more

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.unit.dp

/** Line width of every glyph stroke, in grid units. */
private const val GLYPH_STROKE = 1.7f

private val glyphStroke = Stroke(width = GLYPH_STROKE, cap = StrokeCap.Round, join = StrokeJoin.Round)

/** A glyph whose second colour is its tint at 45%. */
private fun glyph(tint: Long, icon: (DrawScope, Color, Color) -> Unit): Glyph =
    Glyph(Color(tint), Color(tint).copy(alpha = 0.45f), icon)

/** 更多页各入口的线描图标，按页签键。 */
internal val MORE_GLYPHS: Map<String, Glyph> = mapOf(
    "nav_tab_today" to glyph(0xFF2B7CE0L, MoreGlyphsLambda1),
    "nav_tab_week" to glyph(0xFF6E7BE8L, MoreGlyphsLambda2),
    "nav_tab_stats" to glyph(0xFF07C160L, MoreGlyphsLambda3),
    "nav_tab_score" to glyph(0xFFF0A32BL, MoreGlyphsLambda4),
    "nav_tab_memo" to glyph(0xFF7B61D6L, MoreGlyphsLambda5),
    "nav_tab_campus" to glyph(0xFFF06292L, MoreGlyphsLambda6),
    "nav_tab_ink" to glyph(0xFF12B5A5L, MoreGlyphsLambda7),
    "nav_tab_calendar" to glyph(0xFF0FA5C6L, MoreGlyphsLambda8),
    "nav_tab_notice" to glyph(0xFFE0603BL, MoreGlyphsLambda9),
    "nav_tab_discover" to glyph(0xFFEE4B45L, MoreGlyphsLambda10),
    "nav_tab_campus_msg" to glyph(0xFFF5822BL, MoreGlyphsLambda11),
    "nav_tab_campus_audit" to glyph(0xFF4453AEL, MoreGlyphsLambda12),
    "nav_tab_game" to glyph(0xFFC08048L, MoreGlyphsLambda13),
    "nav_tab_nusv" to glyph(0xFF3E9B4FL, MoreGlyphsLambda14),
    "nav_tab_vocab" to glyph(0xFF0E7C86L, MoreGlyphsLambda15),
)

/** Draws the glyph of tab [label] (a tab key) [size] dp wide; a key without a glyph draws nothing. */
@Composable
fun MoreGlyph(label: String, size: Float, modifier: Modifier = Modifier) {
    val glyph = MORE_GLYPHS[label] ?: return
    Canvas(modifier.size(size.dp)) { GlyphDrawer(glyph)(this) }
}

/** Parses SVG path data on the 24-unit grid. */
internal fun svgPath(data: String): Path = PathParser().parsePathString(data).toPath()

internal fun drawGlyphPath(scope: DrawScope, path: Path, color: Color) {
    scope.drawPath(path, color, style = glyphStroke)
}

internal fun drawGlyphCircle(cx: Float, cy: Float, radius: Float, color: Color, scope: DrawScope) {
    scope.drawCircle(color, radius, Offset(cx, cy), style = glyphStroke)
}

/** A stroke through [points] given as x, y pairs. */
internal fun drawPolyline(scope: DrawScope, color: Color, points: FloatArray) {
    val path = Path()
    path.moveTo(points[0], points[1])
    for (i in 2 until points.size step 2) path.lineTo(points[i], points[i + 1])
    scope.drawPath(path, color, style = glyphStroke)
}

internal fun drawGlyphLine(scope: DrawScope, x1: Float, y1: Float, x2: Float, y2: Float, color: Color) {
    scope.drawLine(color, Offset(x1, y1), Offset(x2, y2), GLYPH_STROKE, StrokeCap.Round)
}

/** A rounded rectangle, filled or outlined, in [color] at [alpha] of 255. */
internal fun drawGlyphRoundRect(
    scope: DrawScope, x: Float, y: Float, width: Float, height: Float, radius: Float,
    color: Color, filled: Boolean, alpha: Int,
) {
    val c = color.copy(alpha = color.alpha * alpha / 255f)
    if (filled) {
        scope.drawRoundRect(c, Offset(x, y), Size(width, height), CornerRadius(radius))
    } else {
        scope.drawRoundRect(c, Offset(x, y), Size(width, height), CornerRadius(radius), style = glyphStroke)
    }
}

internal fun drawDot(scope: DrawScope, x: Float, y: Float, radius: Float, color: Color) {
    scope.drawCircle(color, radius, Offset(x, y))
}

/** A board: an outlined rounded square with a line through its middle each way. */
internal fun drawGlyphFrame(color: Color, scope: DrawScope) {
    drawGlyphRoundRect(scope, 4f, 4f, 16f, 16f, 3f, color, false, 255)
    drawGlyphLine(scope, 4f, 12f, 20f, 12f, color.copy(alpha = color.alpha * 0.45f))
    drawGlyphLine(scope, 12f, 4f, 12f, 20f, color.copy(alpha = color.alpha * 0.45f))
}

/** A stone on the board: black when [dark], else white with a dark rim. */
internal fun drawGlyphMarker(scope: DrawScope, x: Float, y: Float, dark: Boolean) {
    if (dark) {
        scope.drawCircle(Color(0xFF2F2A3A), 2.6f, Offset(x, y))
    } else {
        scope.drawCircle(Color.White, 2.6f, Offset(x, y))
        scope.drawCircle(Color(0xFF2F2A3A), 2.6f, Offset(x, y), style = Stroke(1.2f))
    }
}
