/*
 * Draws a frosted backdrop behind notice cards that strengthens as the list scrolls.
 * rememberScrollFraction turns the list position into a 0..1 progress, which DrawNoticeFrost and
 * liquidGlassModifier both take together with the style parameters from frostForStyle.
 * DrawNoticeFrost caches a drawer for the fill, hairline and shadow, while liquidGlassModifier
 * adds a blur effect on Android 12 and later and otherwise returns an empty Modifier.
 */
package com.example.schedule.ui.notice

import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.components.createLiquidGlassEffect
import com.example.schedule.ui.components.backdropStrip
import com.example.schedule.ui.ink.InkRenderUtils

@Composable
fun DrawNoticeFrost(
    frost: NoticeFrost,
    cardColor: Color,
    scrollProgress: Float,
    corner: Float,
    darkTheme: Boolean,
    hairlineTop: Color,
    hairlineBottom: Color,
    modifier: Modifier = Modifier,
) {
    // A non-positive corner draws nothing at all.
    if (corner <= 0f) return
    val density = LocalDensity.current
    val fadePx = with(density) { frost.bottomFadeDp.dp.toPx() }
    val shadowReachPx = with(density) { 14.dp.toPx() }
    val strokePx = with(density) { 1.dp.toPx() }
    // Interpolates linearly from restFactor at progress 0 to 1 at progress 1; with restFactor 0.4
    // and progress 0.5 this gives 0.6 * 0.5 + 0.4 = 0.7.
    val restedFactor = (1f - frost.restFactor) * scrollProgress + frost.restFactor
    // Dark theme scales the style tint, while light theme scales a fixed 0.86; a tint of 0.19 at
    // factor 0.7 gives about 0.133.
    val fillAlpha = if (darkTheme) frost.tint * restedFactor else 0.86f * restedFactor
    if (fillAlpha <= 0.001f && !frost.hairline && !frost.shadow) return
    // Keyed on every input, so the drawer is rebuilt only when one of them changes.
    val drawer = remember(cardColor, frost, hairlineTop, strokePx, hairlineBottom, shadowReachPx, corner, fillAlpha, fadePx) {
        NoticeFrostDrawer(corner, frost, hairlineTop, strokePx, hairlineBottom, shadowReachPx, cardColor, fillAlpha, fadePx)
    }
    Box(modifier.fillMaxSize().drawWithContent(drawer))
}

internal fun NoticeStyle.frostForStyle(): NoticeFrost = when (this) {
    NoticeStyle.GALLERY -> NoticeFrost(tint = 0.19f, blurDp = 16f, saturate = 1.25f, fadeInDp = 48f, bottomFadeDp = 26f, hairline = true, shadow = true)
    else -> NoticeFrost(tint = 0.10f, blurDp = 23f, saturate = 1.25f, fadeInDp = 48f, bottomFadeDp = 26f, hairline = false, shadow = false)
}

@Composable
internal fun rememberScrollFraction(listState: LazyListState, fadeInDp: Float): Float {
    val fadePx = with(LocalDensity.current) { fadeInDp.dp.toPx() }
    return remember(listState, fadePx) {
        derivedStateOf {
            val index = listState.firstVisibleItemIndex
            // Past the first item the progress stays at 1; otherwise a 24px offset over a 48px
            // fade gives 0.5.
            if (index > 0) 1f
            else (listState.firstVisibleItemScrollOffset.toFloat() / fadePx).coerceIn(0f, 1f)
        }
    }.value
}

@Composable
internal fun liquidGlassModifier(frost: NoticeFrost, cardColor: Color, scrollProgress: Float, corner: Float, cardId: String): Modifier {
    val density = LocalDensity.current
    // RenderNode and RenderEffect need API 31.
    val supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    val renderNode: RenderNode? = remember(cardId) { if (supported) InkRenderUtils.createRenderNode(cardId) else null }
    val blurPx = with(density) { frost.blurDp.dp.toPx() }
    // Displacement reach is twice the blur distance.
    val dispPx = with(density) { (frost.blurDp * 2f).dp.toPx() }
    val glassEffect: RenderEffect? = remember(renderNode, scrollProgress, corner, blurPx, frost.saturate) {
        if (renderNode != null && scrollProgress > 0f && corner > 0f) createLiquidGlassEffect(corner, scrollProgress, 0f, blurPx, 1f, 0f, frost.saturate, 0f, 0f) else null
    }
    // Falls back to a plain Modifier when there is no node or no effect to apply.
    if (glassEffect == null || renderNode == null) return Modifier
    return Modifier.backdropStrip(0f, scrollProgress, glassEffect, renderNode, 0f, corner, 0f, dispPx, cardColor)
}
