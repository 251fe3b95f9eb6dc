/*
 * Unless skipState is set, clears visibleState and then calls onDismiss. It waits 300 ms first
 * unless entrance animations are turned off.
 */
package com.example.schedule.ui.components

import androidx.compose.runtime.MutableState
import com.example.schedule.ui.theme.EfficiencyOptions
import kotlinx.coroutines.delay

private suspend fun dismissAfterDelay(
    options: EfficiencyOptions,
    onDismiss: () -> Unit,
    skipState: MutableState<Boolean>,
    visibleState: MutableState<Boolean>,
) {
    if (skipState.value) return
    if (!options.noEntranceAnims) delay(300)
    visibleState.value = false
    onDismiss()
}
