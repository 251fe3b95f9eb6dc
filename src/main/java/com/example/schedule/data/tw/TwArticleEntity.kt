/*
 * Room row for one article, with title and text each paired with a Cn field; bookId is indexed so
 * queries by book avoid a full table scan.
 */
package com.example.schedule.data.tw

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "tw_articles",
    indices = [Index(value = ["bookId"])],
)
data class TwArticleEntity(
    @PrimaryKey val id: String,
    val bookId: String,
    val ord: Int,
    val title: String,
    val titleCn: String,
    val text: String,
    val textCn: String,
)
