/*
 * Room table row for an article book, keyed by its string id.
 */
package com.example.schedule.data.tw

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tw_article_books")
data class TwArticleBookEntity(
    @PrimaryKey val id: String,
    val name: String,
    val custom: Boolean,
    val createdAt: Long,
)
