/*
 * Reads the most recent rows from the limited query into NoticeIndexEntity objects, largest
 * dateText first and by title within the same date.
 */
package com.example.schedule.data.db

import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

@Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS", "LocalVariableName",
			"ReplaceArrayEqualityOpWithArraysEquals", "ReplaceGetOrSet", "UNUSED_PARAMETER",
			"UnnecessaryVariable", "unused")
internal class NoticeIndexRecentCallable(
	public val __dao: NoticeIndexDao_Impl,
	public val __query: RoomSQLiteQuery,
) : Callable<List<NoticeIndexEntity>> {
	/**
	 * The result order comes straight from the SQL; this loop does no sorting of its own.
	 */
	public override fun call(): List<NoticeIndexEntity> {
		val _db: RoomDatabase = __dao.__db
		val _cursor: Cursor = query(_db, __query, false, null)
		try {
			// Positions are resolved before iteration starts, so each row needs only direct reads
			// by index.
			val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
			val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
			val _cursorIndexOfDateText: Int = getColumnIndexOrThrow(_cursor, "dateText")
			val _cursorIndexOfSummary: Int = getColumnIndexOrThrow(_cursor, "summary")
			val _cursorIndexOfSourceKey: Int = getColumnIndexOrThrow(_cursor, "sourceKey")
			val _cursorIndexOfSourceLabel: Int = getColumnIndexOrThrow(_cursor, "sourceLabel")
			val _cursorIndexOfExternal: Int = getColumnIndexOrThrow(_cursor, "external")
			val _cursorIndexOfIndexedAt: Int = getColumnIndexOrThrow(_cursor, "indexedAt")
			// The initial capacity is the row count, so the list never grows while it fills. An
			// empty table gives an empty list.
			val _result: MutableList<NoticeIndexEntity> = ArrayList<NoticeIndexEntity>(_cursor.getCount())
			while (_cursor.moveToNext()) {
				val _item: NoticeIndexEntity
				val _tmpUrl: String
				_tmpUrl = _cursor.getString(_cursorIndexOfUrl)
				val _tmpTitle: String
				_tmpTitle = _cursor.getString(_cursorIndexOfTitle)
				val _tmpDateText: String
				_tmpDateText = _cursor.getString(_cursorIndexOfDateText)
				val _tmpSummary: String?
				if (_cursor.isNull(_cursorIndexOfSummary)) {
					_tmpSummary = null
				} else {
					_tmpSummary = _cursor.getString(_cursorIndexOfSummary)
				}
				val _tmpSourceKey: String
				_tmpSourceKey = _cursor.getString(_cursorIndexOfSourceKey)
				val _tmpSourceLabel: String
				_tmpSourceLabel = _cursor.getString(_cursorIndexOfSourceLabel)
				val _tmpExternal: Boolean
				val _tmp: Int
				_tmp = _cursor.getInt(_cursorIndexOfExternal)
				// Stored integers map to Boolean through != 0, so 1 reads back as true and 0 as
				// false.
				_tmpExternal = _tmp != 0
				val _tmpIndexedAt: Long
				_tmpIndexedAt = _cursor.getLong(_cursorIndexOfIndexedAt)
				_item = NoticeIndexEntity(_tmpUrl,_tmpTitle,_tmpDateText,_tmpSummary,_tmpSourceKey,_tmpSourceLabel,_tmpExternal,_tmpIndexedAt)
				_result.add(_item)
			}
			return _result
		} finally {
			// Closing happens in finally, so a failure while building an entity still frees the
			// cursor before release() is called on the query.
			_cursor.close()
			__query.release()
		}
	}
}
