/*
 * Supplies the geometry and drawing helpers the games share, covering direction steps, fitting a
 * world into a view, bounds, rounding and rectangle overlap.
 */
@file:JvmName("ArcadeGameKt")

package com.example.schedule.ui.arcade.games

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

import kotlin.math.min

/**
 * Directions run clockwise from 0 as up, with y growing downward; any other value gives a zero
 * step.
 */
fun directionVector(direction: Int): Pair<Float, Float> = when (direction) {
    0 -> 0f to -1f
    1 -> 1f to 0f
    2 -> 0f to 1f
    3 -> -1f to 0f
    else -> 0f to 0f
}

/**
 * Scales uniformly and centers the result, e.g. view 200x100 with world 50x50 gives scale 2,
 * offsetX 50, offsetY 0.
 */
fun computeWorldTransform(viewWidth: Float, viewHeight: Float, worldWidth: Float, worldHeight: Float): WorldTransform {
    val scale = min(viewWidth / worldWidth, viewHeight / worldHeight)
    val offsetX = (viewWidth - worldWidth * scale) / 2f
    val offsetY = (viewHeight - worldHeight * scale) / 2f
    return WorldTransform(scale, offsetX, offsetY)
}

fun clamp(value: Float, minimum: Float, maximum: Float): Float = when {
    value < minimum -> minimum
    value > maximum -> maximum
    else -> value
}

/**
 * Math.round rounds halves upward, so 1.25 gives 1.5 while -1.25 gives -1.0.
 */
fun roundToHalf(value: Float): Float = (Math.round(value * 2.0) / 2.0).toFloat()

/**
 * The comparisons are strict, so rectangles that only touch at an edge do not overlap.
 */
fun rectsOverlap(
    leftX: Float,
    leftY: Float,
    leftWidth: Float,
    leftHeight: Float,
    rightX: Float,
    rightY: Float,
    rightWidth: Float,
    rightHeight: Float,
): Boolean = leftX < rightX + rightWidth &&
        leftX + leftWidth > rightX &&
        leftY < rightY + rightHeight &&
        leftY + leftHeight > rightY

fun drawHighlightedRect(
    x: Float,
    y: Float,
    width: Float,
    height: Float,
    baseColor: Color,
    drawScope: DrawScope,
) {
    drawScope.drawRect(baseColor, Offset(x, y), Size(width, height))
    // The second call reuses the origin and width but covers only 0.28 of the height.
    drawScope.drawRect(Color.White.copy(alpha = 0.18f), Offset(x, y), Size(width, height * 0.28f))
}
