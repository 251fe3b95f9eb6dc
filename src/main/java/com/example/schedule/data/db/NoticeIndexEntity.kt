/*
 * Room maps this class to notice_index. The insert adapter and the callables write and read its
 * eight fields in declaration order.
 */
package com.example.schedule.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 게시글 목록 인덱스(`notice_index`)의 한 행.
 *
 * url을 기본 키로 두어, 같은 url을 다시 색인하면 기존 행이 교체된다.
 */
@Entity(
	tableName = "notice_index",
)
public data class NoticeIndexEntity(
	@PrimaryKey val url: String,
	val title: String,
	val dateText: String,
	val summary: String?,
	val sourceKey: String,
	val sourceLabel: String,
	val external: Boolean,
	val indexedAt: Long,
)
