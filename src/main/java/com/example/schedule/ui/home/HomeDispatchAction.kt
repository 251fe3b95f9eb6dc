/*
 * Holds two-argument callbacks chosen by kind. Kinds 0 and 1 save a countdown or a quote through
 * HomeViewModel and then close their dialog. Any other kind handles each drag move: it shifts the
 * dragged card and may swap it with the slot under its centre. It also launches auto-scroll near
 * the viewport edges. It reads the state that HomeDragActions set at drag start.
 */
package com.example.schedule.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.launch

internal class HomeDispatchAction(private val target: Any?, private val kind: Int, private val payload: Any?) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) { when (kind) { 0 -> { val homeViewModel = target as HomeViewModel; val showCountdownDialogState = payload as MutableState<Boolean>; val title = p1 as String; val targetMillis = p2 as Long
                homeViewModel.saveCountdown(title, targetMillis)
                showCountdownDialogState.value = false; }
        1 -> { val homeViewModel = target as HomeViewModel; val showQuoteDialog = payload as MutableState<Boolean>; val text = p1 as String; val slot = p2 as Int
                homeViewModel.saveQuote(text, slot)
                showQuoteDialog.value = false; }
        else -> { val controller = target as HomeCardDragController; val slotKey = payload as String; val change = p1 as PointerInputChange; val delta = p2 as Offset
                // Consuming the change keeps other pointer handlers from acting on this move.
                change.consume()
                if (controller.getDraggingKey() == slotKey) {
                    controller.dragOffset.floatValue += delta.y
                    // autoScrollDelta is the slot centre saved at drag start, so adding the offset
                    // gives the dragged centre in viewport pixels.
                    val centerY = controller.dragOffset.floatValue + controller.autoScrollDelta
                    val info = controller.listState.layoutInfo
                    // Another slot becomes the drop target once the dragged centre lies in its middle band.
                    val target = info.visibleItemsInfo.firstOrNull { item ->
                        val key = item.key
                        // Only list items keyed as slot strings count, and never the card's own
                        // slot.
                        key != HomeCardSlots.slotName(slotKey) && key is String && key.startsWith("slot_") &&
                            centerY > item.offset + item.size * 0.35f && centerY < item.offset + item.size * 0.65f
                    }
                    if (target != null) {
                        val targetSlotKey = target.key as String
                        val targetKey = targetSlotKey.removePrefix("slot_")
                        // A target already swapped into is skipped, so hovering over it does not
                        // reorder again on every move.
                        if (targetKey != controller.pendingKey && targetKey in controller.order && slotKey in controller.order) {
                            val fromIndex = controller.order.indexOf(slotKey)
                            val toIndex = controller.order.indexOf(targetKey)
                            if (fromIndex >= 0 && toIndex >= 0) {
                                // Remove then insert moves one element. Dragging a onto c in [a,
                                // b, c] gives indices 0 and 2: removal leaves [b, c], and
                                // inserting at 2 yields [b, c, a].
                                val newOrder = controller.order.toMutableList()
                                newOrder.removeAt(fromIndex)
                                newOrder.add(toIndex, slotKey)
                                controller.onDragStart(newOrder)
                                // The offset is rebased onto the target's centre. A centre at 520
                                // over a target at offset 400 and size 200 gives 20.
                                controller.dragOffset.floatValue = centerY - (target.offset + target.size / 2f)
                                controller.pendingKey = targetKey
                            }
                        }
                    }
                    // Without a scope the move still shifts and swaps, but no auto-scroll starts.
                    val coroutineScope = controller.scope ?: return
                    val threshold = 140f
                    // Within 140 pixels of either viewport edge, each move launches one scroll
                    // step. With the start at 0, a centre at 100 scrolls up.
                    if (centerY < info.viewportStartOffset + threshold) {
                        coroutineScope.launch { controller.autoScrollUp() }
                    } else if (centerY > info.viewportEndOffset - threshold) {
                        coroutineScope.launch { controller.autoScrollDown() }
                    }
                }; } } }
}
