/*
 * Packs three one-argument callbacks into one class: the kind picks a branch, and target and
 * payload are cast to that branch's types. Kind 0 starts a card drag, kind 1 draws the dragged
 * card's layer and any other kind applies a picked date.
 */
package com.example.schedule.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.example.schedule.util.Haptics
import java.time.LocalDate

internal class HomeDragActions(private val target: Any?, private val kind: Int, private val payload: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) { when (kind) { 0 -> { val controller = target as HomeCardDragController; val key = payload as String; val _it = p1 as Offset
                    Haptics.tapLight()
                    controller.draggingKey.value = key
                    controller.dragOffset.floatValue = 0f
                    // pendingKey starts at the card's own key; HomeDispatchAction compares each
                    // new drop target against it.
                    controller.pendingKey = key
                    val slotIndex = controller.listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == HomeCardSlots.slotName(key) }
                    // Records the slot's centre in viewport pixels, e.g. offset 300 and size 200
                    // give 400; HomeDispatchAction adds the drag offset to it. A slot that is not
                    // visible gives 0.
                    controller.autoScrollDelta = slotIndex?.let { it.offset + it.size / 2f } ?: 0f; }
        1 -> { val controller = target as HomeCardDragController; val key = payload as String; val layer = p1 as GraphicsLayerScope
                // Only the card being dragged gets these layer changes.
                if (controller.getDraggingKey() == key) {
                    layer.translationY = controller.dragOffset.floatValue
                    layer.shadowElevation = 24f
                }; }
        else -> { val today = target as MutableState<LocalDate>; val showDatePickerState = payload as MutableState<Boolean>; val date = p1 as LocalDate
                    today.value = date
                    // Closing the picker after the date is set keeps the two changes together.
                    showDatePickerState.value = false; } } }
}
