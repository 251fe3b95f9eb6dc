/*
 * Holds one immutable state of article practice, where sentence, nextArticle and error may be null
 * when absent.
 */
package com.example.schedule.ui.anchor

import com.example.schedule.data.tw.TwArticleStatEntity
import com.example.schedule.data.tw.TwArticleEntity
import com.example.schedule.data.tw.TwSentenceUi

/**
 * As a data class, copy() builds updated states and equality compares every field.
 */
data class TwArticlePracticeUi(
    val loading: Boolean,
    val bookId: String,
    val articleId: String,
    val title: String,
    val titleCn: String,
    val sentence: TwSentenceUi?,
    val sectionLabel: String,
    val done: Boolean,
    val spendMs: Long,
    val wrongWords: List<String>,
    val totalWords: Int,
    val history: List<TwArticleStatEntity>,
    val shake: Int,
    val nextArticle: TwArticleEntity?,
    val error: String?
)
