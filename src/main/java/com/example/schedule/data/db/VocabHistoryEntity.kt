package com.example.schedule.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 浏览历史记录条目。
 *
 * - book/word/status：记录某本词库某词在该时刻的状态
 */
@Entity(tableName = "vocab_history")
public data class VocabHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val epochDay: Long,
    val book: Int,
    val word: String,
    val status: Int,
    val createdAt: Long,
)
