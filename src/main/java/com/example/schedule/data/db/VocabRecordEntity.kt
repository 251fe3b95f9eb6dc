package com.example.schedule.data.db

import androidx.room.Entity

/**
 * 记录某本词库（book）下，某个单词（word）的最新状态。
 */
@Entity(tableName = "vocab_record", primaryKeys = ["book", "word"])
public data class VocabRecordEntity(
    val book: Int,
    val word: String,
    val status: Int,
    val knownCount: Int,
    val unknownCount: Int,
    val lastSeenAt: Long,
)
