/*
 * Writes one NoticeIndexEntity into notice_index per bind. Because of OR REPLACE, a row whose url
 * already exists is deleted and the new row is inserted in its place.
 */
package com.example.schedule.data.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

@Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS", "LocalVariableName",
			"REDUNDANT_NULLABLE", "LocalVariableName", "ReplaceGetOrSet")
internal class NoticeIndexInsertAdapter(db: RoomDatabase) :
		EntityInsertionAdapter<NoticeIndexEntity>(db) {
	public override fun createQuery(): String =
			"INSERT OR REPLACE INTO `notice_index` (`url`,`title`,`dateText`,`summary`,`sourceKey`,`sourceLabel`,`external`,`indexedAt`) VALUES (?,?,?,?,?,?,?,?)"

	/**
	 * Positions 1 to 8 follow the column list in createQuery. summary is the only column that can
	 * be bound as NULL, and external is stored as 1 or 0 because SQLite has no boolean type.
	 */
	public override fun bind(statement: SupportSQLiteStatement, entity: NoticeIndexEntity) {
		statement.bindString(1, entity.url)
		statement.bindString(2, entity.title)
		statement.bindString(3, entity.dateText)
		if (entity.summary == null) {
			statement.bindNull(4)
		} else {
			statement.bindString(4, entity.summary)
		}
		statement.bindString(5, entity.sourceKey)
		statement.bindString(6, entity.sourceLabel)
		val _tmp: Int = if (entity.external) 1 else 0
		statement.bindLong(7, _tmp.toLong())
		statement.bindLong(8, entity.indexedAt)
	}
}
