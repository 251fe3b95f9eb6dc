/*
 * Matches the lazy grid span function type, taking the span scope and an item index, but every
 * call throws NullPointerException instead of returning a GridItemSpan.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Span of department picker items. No span lambda is given for these items, so this is never used.
 */
internal class DeptPickerSpanLookup protected constructor() : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        throw NullPointerException()
    }
}
