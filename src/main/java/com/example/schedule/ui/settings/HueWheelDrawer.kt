/*
 * Serves two roles depending on mode. It either passes value to a graphics layer, or it draws a
 * ring shaded with a hue gradient plus a knob placed at value degrees. The centre and radius both
 * come from the width, so the wheel assumes a square canvas.
 */
package com.example.schedule.ui.settings

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

/** Mode 0 applies [value] to a graphics layer; otherwise draws a hue wheel with a knob at [value] degrees. */
class HueWheelDrawer(
    private val mode: Int,
    private val value: Float
) : Function1<Any?, Unit> {
    override fun invoke(scoped: Any?) {
        when (mode) {
            // The cast throws if mode 0 is handed a DrawScope, or if another mode is handed a
            // layer.
            0 -> { val layer = scoped as GraphicsLayerScope; layer.alpha = value }
            else -> {
                val scope = scoped as DrawScope
                val r = scope.size.width / 2f
                val sw = with(scope) { 16.dp.toPx() }
                // The stroke is centred on mid and extends sw/2 to each side, so its outer edge
                // lands exactly at r and the ring stays inside the bounds.
                val mid = r - sw / 2f
                val seg = 12
                val stops = ArrayList<Color>(seg + 1)
                // The loop produces 13 stops, 30° apart, from 0° to 360°. The first and last stops
                // are the same hue, so the sweep closes without a visible seam.
                for (i in 0..seg) {
                    stops.add(Color(android.graphics.Color.HSVToColor(floatArrayOf(i * (360f / seg), 0.72f, 0.62f))))
                }
                scope.drawCircle(
                    brush = Brush.sweepGradient(stops, Offset(r, r)), radius = mid,
                    style = Stroke(width = sw)
                )
                // The angle is measured from the positive x axis, and screen y grows downward, so
                // larger values move the knob clockwise; for example, value 90 puts it at (r, r +
                // mid), at the bottom of the ring.
                val ang = Math.toRadians(value.toDouble())
                val nx = r + mid * cos(ang).toFloat()
                val ny = r + mid * sin(ang).toFloat()
                scope.drawCircle(Color.White, with(scope) { 11.dp.toPx() }, Offset(nx, ny))
                // The inner fill uses value's own hue, with different saturation and brightness
                // from the ring, so the knob shows the selected colour.
                scope.drawCircle(
                    Color(android.graphics.Color.HSVToColor(floatArrayOf(value, 0.62f, 0.68f))),
                    with(scope) { 8.dp.toPx() },
                    Offset(nx, ny)
                )
                // The outline is drawn last, on top of both fills, so it frames the knob.
                scope.drawCircle(
                    Color.White, with(scope) { 11.dp.toPx() }, Offset(nx, ny),
                    style = Stroke(width = with(scope) { 2.dp.toPx() })
                )
            }
        }
    }
}
