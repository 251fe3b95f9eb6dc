/*
 * Counts rows per sourceLabel, largest group first, and maps each result row to a SourceCount.
 * Grouping is by label, not by sourceKey, so two sources that share a label are reported as one
 * entry.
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
internal class NoticeIndexCountBySourceCallable(
	public val __dao: NoticeIndexDao_Impl,
	public val __query: RoomSQLiteQuery,
) : Callable<List<SourceCount>> {
	public override fun call(): List<SourceCount> {
		val _db: RoomDatabase = __dao.__db
		val _cursor: Cursor = query(_db, __query, false, null)
		try {
			// Fixed positions match the SELECT list, with sourceLabel first and the n alias
			// second. If the query's columns are reordered, these must change with them. Groups
			// with equal n come back in whatever order SQLite produces.
			val _cursorIndexOfSourceLabel: Int = 0
			val _cursorIndexOfN: Int = 1
			val _result: MutableList<SourceCount> = ArrayList<SourceCount>(_cursor.getCount())
			while (_cursor.moveToNext()) {
				val _item: SourceCount
				val _tmpSourceLabel: String
				_tmpSourceLabel = _cursor.getString(_cursorIndexOfSourceLabel)
				val _tmpN: Int
				_tmpN = _cursor.getInt(_cursorIndexOfN)
				_item = SourceCount(_tmpSourceLabel,_tmpN)
				_result.add(_item)
			}
			return _result
		} finally {
			_cursor.close()
			__query.release()
		}
	}
}
