package com.example.schedule.navigation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.layer.GraphicsLayer

/**
 * Backdrop for the refraction effect.
 * - [layer] holds the backdrop content.
 * - [effect] is the refraction RenderEffect; may be null.
 * - [contentOrigin] = position of the content origin.
 */
data class FrostBackdrop(
    val layer: GraphicsLayer,
    val effect: RenderEffect?,
    val contentOrigin: Offset,
)
