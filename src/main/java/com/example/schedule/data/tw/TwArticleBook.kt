/*
 * Book summary that carries an article count, which the stored book row lacks.
 */
package com.example.schedule.data.tw

data class TwArticleBook(
    val id: String,
    val name: String,
    val custom: Boolean,
    val articleCount: Int,
)
