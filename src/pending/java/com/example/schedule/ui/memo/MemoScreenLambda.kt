/*
 * Acts as one of two Compose callbacks, chosen by branch: branch 0 fills a LazyListScope with a
 * header and memo rows for each group in the current MemoUiState, while any other branch stores a
 * chosen LocalDate and resets two other states. Constructor arguments are cast differently per
 * branch, so passing the wrong types throws a ClassCastException.
 */
package com.example.schedule.ui.memo

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.time.LocalDate

class MemoScreenLambda(
    private val uiState: State<*>,
    private val primary: Any?,
    private val secondary: Any?,
    private val branch: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (branch) {
            0 -> run {
                val today = primary as LocalDate
                val viewModel = secondary as MemoViewModel
                val scope = value as LazyListScope
                (uiState.value as MemoUiState).groups.forEach { group ->
                    val roomKey = "header_${group.title}"
                    scope.item(key = roomKey) {
                        JetGlyphGroupHeader(title = group.title, count = group.memos.size)
                    }
                    val idExtractor = MemoIdExtractor()
                    scope.items(
                        count = group.memos.size,
                        key = { i -> idExtractor(group.memos[i]) },
                    ) { i ->
                        MemoItemContent(memo = group.memos[i], today = today, viewModel = viewModel)
                    }
                }
                Unit
            }

            else -> run {
                val getEdit = uiState as MutableState<Any?>
                val getSlot = primary as MutableState<Any?>
                val setSlot = secondary as MutableState<Any?>
                val date = value as LocalDate
                getEdit.value = date
                getSlot.value = 5
                setSlot.value = false
                Unit
            }
        }
    }
}
