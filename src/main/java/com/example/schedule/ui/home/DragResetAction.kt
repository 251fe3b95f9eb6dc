/*
 * Ends a card drag: kind 0 commits the current order through onDragEnd before clearing the drag
 * state, and any other kind only clears it.
 */
package com.example.schedule.ui.home

internal class DragResetAction(private val controller: HomeCardDragController, private val slotKey: String, private val kind: Int) : () -> Unit {
    /**
     * The key check makes a late callback for a card that is no longer dragged do nothing.
     */
    override fun invoke() { when (kind) { 0 -> { if (controller.getDraggingKey() == slotKey) {
                        // The order is handed over before the state is cleared.
                        controller.onDragEnd(controller.order)
                        controller.draggingKey.value = null
                        controller.dragOffset.floatValue = 0f
                        controller.pendingKey = null
                    }; }
        else -> { if (controller.getDraggingKey() == slotKey) {
                        controller.draggingKey.value = null
                        controller.dragOffset.floatValue = 0f
                        controller.pendingKey = null
                    }; } } }
}
