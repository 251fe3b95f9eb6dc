/*
 * Renders a book's action row as a lazy-list item. It places two buttons side by side: one tied to
 * the add-article dialog state and one tied to the delete-book dialog state. Both callbacks are
 * built once and kept across recompositions.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.pillButton
import com.example.schedule.ui.anchor.gradientButton
import com.example.schedule.ui.anchor.TwActionThunk
import com.example.schedule.ui.anchor.FlagSetterAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.schedule.data.tw.TwArticleBook

// 自定义书的操作行：添加文章、删除书
internal class BookActionsItem(
    private val book: TwArticleBook,
    private val addDialogState: MutableState<Boolean>,
    private val deleteDialogState: MutableState<String?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Remembered with no keys, so the same action object is reused for as long as this
            // item stays in the composition.
            val onAdd: () -> Unit = remember { { FlagSetterAction(1, addDialogState).invoke() } }
            gradientButton("添加文章", onAdd, Modifier.weight(1f))
            // Keyed on book, so a different book gets a new action instead of one still bound to
            // the old book. Both buttons use weight 1f, so they split the row evenly after the 8dp
            // gap.
            val onDeleteBook: () -> Unit = remember(book) { { TwActionThunk(book, 2, deleteDialogState).invoke() } }
            pillButton("删除书", onDeleteBook, Modifier.weight(1f))
        }

    }

}
