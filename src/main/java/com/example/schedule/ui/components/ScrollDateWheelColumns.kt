/*
 * Calls controller.scrollToItem(i, initialValues[i]) for every index, one after another, each
 * awaited before the next.
 */
package com.example.schedule.ui.components

private suspend fun scrollDateWheelColumns(
    initialValues: IntArray,
    controller: WheelController,
) {
    repeat(initialValues.size) { i ->
        controller.scrollToItem(i, initialValues[i])
    }
}
