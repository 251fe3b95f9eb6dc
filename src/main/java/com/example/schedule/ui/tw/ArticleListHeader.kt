/*
 * Draws the article-list heading. The hint text depends on book.custom: custom books get the
 * editing hint, and all others get the read-only label.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.sectionHeader
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.schedule.data.tw.TwArticleBook

// ---------- 文章列表：章节 ----------
internal class ArticleListHeader(
    private val book: TwArticleBook,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        val hint = if (book.custom) "点铅笔编辑" else "官方书 · 只读"
        sectionHeader("文章列表", hint)

    }

}
