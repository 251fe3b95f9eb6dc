/*
 * Awaits controller.scrollToItem(i, initialValues[i]) for each index in turn; an empty array does
 * nothing.
 */
package com.example.schedule.ui.components

internal suspend fun scrollDateColumns(
    initialValues: IntArray,
    controller: WheelController,
) {
    repeat(initialValues.size) { i ->
        controller.scrollToItem(i, initialValues[i])
    }
}
