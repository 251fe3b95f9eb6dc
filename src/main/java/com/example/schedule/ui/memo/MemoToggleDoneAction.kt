/*
 * Checkbox callback that saves a copy of the memo in viewModelScope, with isDone set to the
 * inverse of the captured memo's value.
 */
package com.example.schedule.ui.memo

import androidx.lifecycle.viewModelScope
import com.example.schedule.data.db.MemoEntity
import kotlinx.coroutines.launch

class MemoToggleDoneAction(val viewModel: MemoViewModel, val memo: MemoEntity) :
    Function1<Boolean, Unit> {
    override operator fun invoke(checked: Boolean) {
        viewModel.viewModelScope.launch { viewModel.repository.saveMemo(memo.copy(isDone = !memo.isDone)) }
    }
}
