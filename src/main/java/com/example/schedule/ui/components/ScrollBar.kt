/*
 * Draws a vertical scroll indicator over plain or lazy scroll containers, with an alpha that stays
 * full while scrolling and fades afterwards. Both overloads compute that alpha with scrollBarAlpha
 * and pass it, with the state and color, to a ScrollIndicatorDraw used as the drawWithContent
 * callback.
 */
package com.example.schedule.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable fun scrollBarAlpha(
    scrolling: Boolean,
    activeAlpha: Float
): Float {
    val released = remember { mutableStateOf(false) }
    LaunchedEffect(scrolling) {
        if (scrolling) {
            released.value = false     // vizibil imediat cât se trage
        } else {
            delay(900)                 // rămâne puțin după drag
            released.value = true      // apoi se estompează (animateFloatAsState)
        }
    }
    // Example: when scrolling stops, the bar holds at 1 for 900 ms, then tweens over 260 ms down
    // to activeAlpha; on first composition it likewise starts at full and fades unless scrolling
    // begins.
    val a by animateFloatAsState(
        targetValue = if (scrolling || !released.value) 1f else activeAlpha,
        animationSpec = tween(260), label = "scrollBarAlpha")
    return a
}

@Composable fun Modifier.verticalScrollBar(
    state: ScrollState,
    color: Color
): Modifier {
    val alpha = scrollBarAlpha(state.isScrollInProgress, 0.28f)
    // Keyed on alpha, so a new draw object is built on every fade frame.
    val draw = remember(state, color, alpha) {
        ScrollIndicatorDraw(state, 36.dp, 3.dp, color, 4.dp, alpha)
    }
    return this.drawWithContent(draw)
}

// Același indicator, pentru listele lazy.
@Composable fun Modifier.verticalScrollBarLazy(
    state: LazyListState,
    color: Color
): Modifier {
    val alpha = scrollBarAlpha(state.isScrollInProgress, 0.28f)
    val draw = remember(state, color, alpha) {
        LazyListScrollIndicatorDraw(state, 36.dp, 3.dp, 4.dp, color, alpha)
    }
    return this.drawWithContent(draw)
}
