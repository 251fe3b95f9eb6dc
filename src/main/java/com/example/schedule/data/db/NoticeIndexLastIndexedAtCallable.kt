/*
 * Returns the highest indexedAt across the whole table, or null when the table is empty.
 */
package com.example.schedule.data.db

import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

@Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS", "LocalVariableName",
			"ReplaceArrayEqualityOpWithArraysEquals", "ReplaceGetOrSet", "UNUSED_PARAMETER",
			"UnnecessaryVariable", "unused")
internal class NoticeIndexLastIndexedAtCallable(
	public val __dao: NoticeIndexDao_Impl,
	public val __query: RoomSQLiteQuery,
) : Callable<Long?> {
	public override fun call(): Long? {
		val _db: RoomDatabase = __dao.__db
		val _cursor: Cursor = query(_db, __query, false, null)
		try {
			val _result: Long?
			if (_cursor.moveToFirst()) {
				val _tmp: Long?
				if (_cursor.isNull(0)) {
					_tmp = null
				} else {
					_tmp = _cursor.getLong(0)
				}
				_result = _tmp
			} else {
				_result = null
			}
			return _result
		} finally {
			_cursor.close()
			__query.release()
		}
	}
}
