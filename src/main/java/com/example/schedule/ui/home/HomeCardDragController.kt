/*
 * Holds the state of reordering the today cards by long-press drag: the list being dragged in, the
 * card order while dragging, the dragged card and its offset, and the callbacks that publish a new
 * order (onDragStart, while dragging) and save it (onDragEnd, on release). HomeScreenContent
 * refreshes order, callbacks and scope on every composition; the gesture callbacks live in
 * HomeDragActions, HomeDispatchAction and DragResetAction.
 */
package com.example.schedule.ui.home

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope

class HomeCardDragController(val listState: LazyListState) {
    /** The card order shown while dragging. */
    var order: List<String> = emptyList()

    /** Publishes a new order during a drag. */
    var onDragStart: (List<String>) -> Unit = {}

    /** Saves the order when a drag ends. */
    var onDragEnd: (List<String>) -> Unit = {}

    /** The composition's scope, for auto-scroll while dragging near an edge. */
    var scope: CoroutineScope? = null

    /** The key of the card being dragged, or null. */
    val draggingKey: MutableState<String?> = mutableStateOf(null)

    /** Vertical offset of the dragged card from its slot, in pixels. */
    val dragOffset = mutableFloatStateOf(0f)

    /** The card last swapped with, so hovering over it does not swap again. */
    var pendingKey: String? = null

    /** The dragged slot's centre in viewport pixels when the drag started. */
    var autoScrollDelta: Float = 0f

    fun getDraggingKey(): String? = draggingKey.value

    suspend fun autoScrollUp() {
        listState.scrollBy(-AUTO_SCROLL_STEP)
    }

    suspend fun autoScrollDown() {
        listState.scrollBy(AUTO_SCROLL_STEP)
    }

    /** The drag gesture and the lifted look of the card with [key]. */
    fun modifierFor(key: String): Modifier = Modifier
        .pointerInput(key) {
            detectDragGesturesAfterLongPress(
                onDragStart = { HomeDragActions(this@HomeCardDragController, 0, key).invoke(it) },
                onDragEnd = DragResetAction(this@HomeCardDragController, key, 0),
                onDragCancel = DragResetAction(this@HomeCardDragController, key, 1),
                onDrag = { change, delta -> HomeDispatchAction(this@HomeCardDragController, 2, key).invoke(change, delta) }
            )
        }
        .graphicsLayer { HomeDragActions(this@HomeCardDragController, 1, key).invoke(this) }

    /** The dragged card follows the finger, so only the others animate to their new places. */
    fun animationSpecFor(key: String): FiniteAnimationSpec<IntOffset> =
        if (draggingKey.value == key) snap() else spring(stiffness = Spring.StiffnessMediumLow)

    private companion object {
        const val AUTO_SCROLL_STEP = 24f
    }
}
