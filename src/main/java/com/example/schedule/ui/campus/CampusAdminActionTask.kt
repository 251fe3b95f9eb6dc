/*
 * Runs one of three admin loads on tap, chosen by mode; each plays a light haptic, and modes 0 and
 * 1 pass the trimmed text held in state.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.MutableState
import com.example.schedule.util.Haptics

class CampusAdminActionTask(
    private val viewModel: CampusViewModel,
    private val query: String,
    private val state: MutableState<Any?>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                Haptics.tapLight()
                // The selected feedback is cleared before the crash list loads.
                viewModel.feedbackPick.value = null
                viewModel.loadCrashList(query, (state.value as String).trim())
            }
            1 -> {
                Haptics.tapLight()
                viewModel.loadFeedbackList(query, (state.value as String).trim(), "")
            }
            else -> {
                Haptics.tapLight()
                // In this mode state holds a flag rather than text, and it is set true before the
                // user list load is called.
                state.value = true
                viewModel.loadUserList(query)
            }
        }
    }
}
