/*
 * Draws a full-screen overlay in which a tinted rounded rectangle grows from a request's bounds to
 * fill the screen, while an icon at those bounds enlarges and fades out. ExpandOverlay reads the
 * pending request from ExpandHost and runs one 320 ms animation per request. It calls the
 * request's onNavigate partway through. When the animation ends it clears the request and, 150 ms
 * later on the main looper, hides the host (HideExpandRunnable). rememberExpandAnchor builds an
 * ExpandAnchor keyed on a caller key and the fast-transitions option.
 */
@file:JvmName("ExpandTransitionKt")

package com.example.schedule.ui.components

import android.os.Handler
import android.os.Looper
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.compose.ui.zIndex
import com.example.schedule.ui.theme.LocalEfficiencyOptions
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Ease-out curve that drives the expansion tween below.
 */
val expandEasing: CubicBezierEasing = CubicBezierEasing(0.22f, 0.61f, 0.36f, 1.0f)

@Composable
fun ExpandOverlay() {
    // With no pending request nothing is drawn; progressAnim and the effect are keyed on the
    // request, so a new request restarts from progress 0.
    val request = ExpandHost.request.value ?: return
    val density = LocalDensity.current
    // Stays zero until the first onSizeChanged, but at progress 0 the lerps still yield the
    // request bounds, so the first frame is unaffected.
    var size by remember { mutableStateOf(IntSize.Zero) }
    val progressAnim = remember(request) { Animatable(0f) }

    LaunchedEffect(request) {
        // Navigate shortly before the expansion finishes so the target page is ready underneath
        launch {
            // This fires at 249 ms of the 320 ms tween, about 78% of the way through.
            delay(249L)
            request.onNavigate()
        }
        progressAnim.animateTo(1f, tween(durationMillis = 320, easing = expandEasing))
        // Clearing the request makes the next recomposition return early, which removes the
        // overlay.
        ExpandHost.request.value = null
        Handler(Looper.getMainLooper()).postDelayed(HideExpandRunnable(), 150L)
    }

    val progress = progressAnim.value
    val bounds = request.bounds
    // At progress 0.5 with a bounds width of 200 and an overlay width of 1000, the width is 600.
    val width = lerp(bounds.width, size.width.toFloat(), progress)
    val height = lerp(bounds.height, size.height.toFloat(), progress)
    val x = lerp(bounds.left, 0f, progress)
    val y = lerp(bounds.top, 0f, progress)
    // The corner radius shrinks from 18 to 0 and is applied as dp.
    val corner = lerp(18f, 0f, progress)
    // The icon fades over the first 45%: progress 0.225 gives alpha 0.5, and it is fully
    // transparent from 0.45 on.
    val iconAlpha = (1f - progress / 0.45f).coerceIn(0f, 1f)
    // Scale goes from 1 to 2.1 over the first 55%; at progress 0.275 it is 0.5 * 1.1 + 1 = 1.55.
    val iconScale = (progress / 0.55f).coerceIn(0f, 1f) * 1.1f + 1f
    // The fill starts as white mixed 22% toward the request color and is pure white from 92%
    // progress on.
    val background = lerp(
        lerp(Color.White, request.color, 0.22f),
        Color.White,
        (progress / 0.92f).coerceIn(0f, 1f)
    )

    Box(
        Modifier
            .fillMaxSize()
            .zIndex(100f)
            .onSizeChanged { size = it }
    ) {
        Box(
            Modifier
                .offset { IntOffset(x.roundToInt(), y.roundToInt()) }
                .size(with(density) { width.toDp() }, with(density) { height.toDp() })
                .clip(RoundedCornerShape(corner.dp))
                .background(background, RectangleShape)
        )
        val icon = request.icon
        if (icon != null) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .offset { IntOffset(request.bounds.left.roundToInt(), request.bounds.top.roundToInt()) }
                    .size(with(density) { bounds.width.toDp() }, with(density) { bounds.height.toDp() })
                    .graphicsLayer {
                        scaleX = iconScale
                        scaleY = iconScale
                        alpha = iconAlpha
                    }
            )
        }
    }
}

@Composable
fun rememberExpandAnchor(key: Any? = Unit): ExpandAnchor {
    val skin = LocalEfficiencyOptions.current.fastTransitions
    // ExpandAnchor is enabled unless fast transitions are on, and is rebuilt when key or that
    // option changes.
    return remember(key, skin) { ExpandAnchor(!skin) }
}
