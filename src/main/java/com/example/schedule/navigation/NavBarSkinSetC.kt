/*
 * Provides the corner radius and body layers for a bar skin family. The body is drawn with
 * cornerRadiusFor's radius, so it follows the same geometry as the bar.
 */
package com.example.schedule.navigation

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** CornerRadius for the bar rect, per [NavSkinV2Spec.geo]. */
fun DrawScope.cornerRadiusFor(cx: NavSkinV2DrawCtx): CornerRadius {
    // A circle uses half the shorter side on both axes, so a 400x64px bar gets 32px and becomes a
    // pill.
    if (cx.round) {
        val dm = size.minDimension / 2f
        return CornerRadius(dm, dm)
    }
    // The dock geometry keeps square corners; any other geometry uses the spec's radiusDp
    // converted to pixels.
    if (cx.spec.geo == NavSkinV2Geo.DOCK) return CornerRadius.Zero
    return with(this@cornerRadiusFor) { CornerRadius(cx.spec.cornerRadius.dp.toPx()) }
}

/**
 * The base background is drawn first, so the dark body and sheen sit on top of it.
 */
fun DrawScope.drawSkinSetCBody(
    cx: NavSkinV2DrawCtx,
    ambientFall: Color,
    rim: Color,
    withSheen: Boolean,
) {
    drawBackground(cx)
    val w = size.width
    val cr = cornerRadiusFor(cx)
    // Dark theme: filled body plus a rim line along the top edge
    if (cx.dark) {
        drawRoundRect(color = ambientFall, cornerRadius = cr)
        // At y = 0.5 the 1dp rim is centred just inside the top edge.
        drawLine(rim, Offset(0f, 0.5f), Offset(w, 0.5f), 1.dp.toPx())
    }
    // faint shade along the top 8dp
    if (withSheen) {
        drawRect(
            brush = Brush.verticalGradient(
                listOf(Color.Black.copy(alpha = 0.04f), Color.Unspecified),
                startY = 0f,
                endY = 8.dp.toPx(),
            ),
            size = Size(w, 8.dp.toPx()),
        )
    }
}
