/*
 * Immutable screen state read by TwArticlesScreenContent; a null selectedBook selects the default
 * title and subtitle.
 */
package com.example.schedule.ui.anchor

import com.example.schedule.data.tw.TwArticleEntity
import com.example.schedule.data.tw.TwArticleBook

data class TwArticlesUi(
    val loading: Boolean,
    val books: List<TwArticleBook>,
    val selectedBook: TwArticleBook?,
    val articles: List<TwArticleEntity>,
    val practiced: Map<String, Int>
)
