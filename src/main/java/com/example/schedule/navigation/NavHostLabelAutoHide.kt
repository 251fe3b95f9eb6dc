/*
 * Waits 600 ms and then hides the tab labels, but only if they are visible when the call starts.
 */
package com.example.schedule.navigation

import kotlinx.coroutines.delay

internal class NavHostLabelAutoHide(
    private val labelsVisible: androidx.compose.runtime.MutableState<Boolean>,
) {
    suspend operator fun invoke() {
                        if (labelsVisible.value) {
                            delay(600L)
            labelsVisible.value = false
                        }
    }
}
