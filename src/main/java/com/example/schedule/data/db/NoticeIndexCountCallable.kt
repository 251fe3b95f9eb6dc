/*
 * Returns the total number of rows in notice_index by reading the single COUNT(*) value.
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
internal class NoticeIndexCountCallable(
	public val __dao: NoticeIndexDao_Impl,
	public val __query: RoomSQLiteQuery,
) : Callable<Int> {
	public override fun call(): Int {
		val _db: RoomDatabase = __dao.__db
		val _cursor: Cursor = query(_db, __query, false, null)
		try {
			val _result: Int
			// COUNT(*) yields one row even on an empty table, and that row gives 0. The else
			// branch also answers 0 if no row comes back.
			if (_cursor.moveToFirst()) {
				val _tmp: Int
				_tmp = _cursor.getInt(0)
				_result = _tmp
			} else {
				_result = 0
			}
			return _result
		} finally {
			_cursor.close()
			__query.release()
		}
	}
}
