/*
 * Turns the cursor from the bound keyword search into a list of NoticeIndexEntity, keeping the
 * order the SQL sorted them in.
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
internal class NoticeIndexSearchCallable(
	public val __dao: NoticeIndexDao_Impl,
	public val __query: RoomSQLiteQuery,
) : Callable<List<NoticeIndexEntity>> {
	public override fun call(): List<NoticeIndexEntity> {
		val _db: RoomDatabase = __dao.__db
		val _cursor: Cursor = query(_db, __query, false, null)
		try {
			// The eight column positions are computed once before the loop and reused for every
			// row.
			val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
			val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
			val _cursorIndexOfDateText: Int = getColumnIndexOrThrow(_cursor, "dateText")
			val _cursorIndexOfSummary: Int = getColumnIndexOrThrow(_cursor, "summary")
			val _cursorIndexOfSourceKey: Int = getColumnIndexOrThrow(_cursor, "sourceKey")
			val _cursorIndexOfSourceLabel: Int = getColumnIndexOrThrow(_cursor, "sourceLabel")
			val _cursorIndexOfExternal: Int = getColumnIndexOrThrow(_cursor, "external")
			val _cursorIndexOfIndexedAt: Int = getColumnIndexOrThrow(_cursor, "indexedAt")
			// Presized to the cursor's row count, which is at most the bound limit when that limit
			// is not negative.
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
				// Any non-zero stored value counts as true, which matches the 1 or 0 the insert
				// adapter writes.
				_tmpExternal = _tmp != 0
				val _tmpIndexedAt: Long
				_tmpIndexedAt = _cursor.getLong(_cursorIndexOfIndexedAt)
				_item = NoticeIndexEntity(_tmpUrl,_tmpTitle,_tmpDateText,_tmpSummary,_tmpSourceKey,_tmpSourceLabel,_tmpExternal,_tmpIndexedAt)
				_result.add(_item)
			}
			return _result
		} finally {
			// Runs on both normal return and exception: the cursor is closed first, then release() is
			// called on the query.
			_cursor.close()
			__query.release()
		}
	}
}
