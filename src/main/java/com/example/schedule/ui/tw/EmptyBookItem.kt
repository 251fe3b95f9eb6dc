/*
 * Placeholder item for a book that has no articles. Custom books get a hint pointing to the
 * add-article button, and other books pass a null hint to emptyState.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.emptyState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.schedule.data.tw.TwArticleBook

internal class EmptyBookItem(
    private val book: TwArticleBook,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        val hint = if (book.custom) "点「添加文章」写入英文与译文" else null
        emptyState("这本书还没有文章", hint)
    }


}
