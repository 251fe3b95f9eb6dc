/*
 * How a game's fixed-size world sits in the canvas: one uniform scale and the offsets that centre
 * it, as computeWorldTransform works them out; toScreenX and toScreenY map world coordinates to
 * canvas pixels.
 */
package com.example.schedule.ui.arcade.games

data class WorldTransform(
    val scale: Float,
    val offsetX: Float,
    val offsetY: Float,
) {
    fun toScreenX(worldX: Float): Float = offsetX + worldX * scale

    fun toScreenY(worldY: Float): Float = offsetY + worldY * scale
}
