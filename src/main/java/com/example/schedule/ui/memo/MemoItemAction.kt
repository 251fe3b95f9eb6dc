/*
 * One click handler for two jobs, chosen by kind, and both start with a light haptic tap. Kind 0
 * deletes the memo through the DAO in viewModelScope. Any other kind sets filterState, which
 * regroups uiState.
 */
package com.example.schedule.ui.memo

import androidx.lifecycle.viewModelScope
import com.example.schedule.data.db.MemoEntity
import com.example.schedule.util.Haptics
import kotlinx.coroutines.launch

class MemoItemAction(
    val viewModel: MemoViewModel,
    val payload: Any,
    val kind: Int,
) : Function0<Unit> {
    override operator fun invoke() {
        // kind 0 deletes the memo, any other kind selects a filter
        when (kind) {
            0 -> {
                // payload must match kind, or the cast throws ClassCastException.
                val memo = payload as MemoEntity
                Haptics.tapLight()
                viewModel.viewModelScope.launch { viewModel.repository.memoDao.delete(memo) }
            }
            else -> {
                val nextFilter = payload as MemoFilter
                Haptics.tapLight()
                viewModel.filterState.value = nextFilter
            }
        }
    }
}
