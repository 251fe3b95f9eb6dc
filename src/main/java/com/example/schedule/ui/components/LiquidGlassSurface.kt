/*
 * Draws a rounded container behind any content in one of two looks chosen by the current skin: an
 * opaque raised clay surface or a tinted translucent glass panel. Both paths pad the content by
 * 16dp and pin it to the top start inside an outer box that centres it. The glass tint uses the
 * given color, or the theme primary color when none is given, and fades to each new value over
 * 500ms.
 */
package com.example.schedule.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.skinSpecLocal

/**
 * 适用于有颜色背景（主题色）的液态玻璃效果
 */
@Composable
fun GlassSurface(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified, // Unspecified falls back to the theme color
    radius: Int = 24,
    content: @Composable () -> Unit,
) {
    val isDark = isBackgroundDark()
    val skinSpec = skinSpecLocal.current

    // Clay skin: opaque raised surface instead of glass.
    if (skinSpec.material.isClay) {
        val clayShape = RoundedCornerShape(radius.dp)
        val material = skinSpec.material
        // With a color given, the clay fill is 90% skin surface and 10% that color; otherwise it
        // is the plain skin surface.
        val clayColor = if (color != Color.Unspecified) lerp(skinSpec.surface, color, 0.1f) else skinSpec.surface
        Box(
            modifier = modifier.clayRaised(clayShape, clayColor, material, material.clayOffset),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier.padding(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                content()
            }
        }
        // Returning here keeps the glass path's animation and layers out of the clay look.
        return
    }

    // Glass path
    val glassColor = if (color == Color.Unspecified) MaterialTheme.colorScheme.primary else color
    val animatedGlassColor by animateColorAsState(
        targetValue = glassColor,
        animationSpec = tween(500),
        label = "glowColor",
    )

    // The black frost wash is lighter on dark backgrounds, at 10% rather than 15% opacity; this is
    // the only place isDark is used.
    val frostTintAlpha = if (isDark) 0.1f else 0.15f
    val frostColor = Color.Black.copy(alpha = frostTintAlpha)

    val warmTone = animatedGlassColor
    val highlightTop = warmTone.copy(alpha = 0.35f)
    val highlightBottom = warmTone.copy(alpha = 0.12f)
    // The tint fades from 35% opacity at the top to 12% at the bottom, and the black frost drawn
    // after it darkens the whole panel evenly.
    val baseBackgroundBrush = Brush.verticalGradient(listOf(highlightTop, highlightBottom))

    val edgeAlpha = 0.1f
    val shape = RoundedCornerShape(radius.dp)

    val glassEdgeColor = Color.Black.copy(alpha = 0.3f)

    // Clipping comes first so both backgrounds stay inside the rounded shape; the border is then
    // drawn over them on the same shape.
    Box(
        modifier = modifier
            .clip(shape)
            .background(baseBackgroundBrush)
            .background(frostColor, RectangleShape)
            .border(1.dp, glassEdgeColor, shape),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier.matchParentSize().background(
                Brush.verticalGradient(
                    0.0f to Color.Black.copy(alpha = edgeAlpha),
                    0.5f to Color.Transparent,
                ),
            ),
        )

        Box(
            modifier = Modifier.padding(16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}
