/*
 * Room row holding time spent and total and wrong counts for one article; the default id of 0 lets
 * Room assign a new key on insert.
 */
package com.example.schedule.data.tw

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tw_article_stats")
data class TwArticleStatEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val bookId: String,
    val articleId: String,
    val title: String,
    val spendMs: Long,
    val startDate: Long,
    val total: Int,
    val wrong: Int,
)
