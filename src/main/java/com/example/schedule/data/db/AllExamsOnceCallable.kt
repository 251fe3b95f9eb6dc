/*
 * Reads every exam once for allOnce, in ascending examDate order, and builds the list straight
 * from the cursor without temporaries. Unlike the flow callables, it calls query.release() in its
 * finally block, because the query serves only this one call.
 */
package com.example.schedule.data.db

import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal class AllExamsOnceCallable(
	private val daoImpl: ExamDao_Impl,
	private val query: RoomSQLiteQuery,
) : Callable<List<ExamEntity>> {
	public override fun call(): List<ExamEntity> {
		val _cursor: Cursor = query(daoImpl.__db, query, false, null)
		try {
			val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
			val _cursorIndexOfCourseName: Int = getColumnIndexOrThrow(_cursor, "courseName")
			val _cursorIndexOfExamDate: Int = getColumnIndexOrThrow(_cursor, "examDate")
			val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, "location")
			val _cursorIndexOfSeat: Int = getColumnIndexOrThrow(_cursor, "seat")
			val _cursorIndexOfRemark: Int = getColumnIndexOrThrow(_cursor, "remark")
			val _result: MutableList<ExamEntity> = ArrayList<ExamEntity>(_cursor.count)
			while(_cursor.moveToNext()) {
				val _item: ExamEntity
				// Getter order must follow ExamEntity's constructor. Mixing up the getString calls
				// would silently swap location, seat and remark.
				_item =
						ExamEntity(_cursor.getLong(_cursorIndexOfId),_cursor.getString(_cursorIndexOfCourseName),_cursor.getLong(_cursorIndexOfExamDate),_cursor.getString(_cursorIndexOfLocation),_cursor.getString(_cursorIndexOfSeat),_cursor.getString(_cursorIndexOfRemark))
				_result.add(_item)
			}
			return _result
		} finally {
			_cursor.close()
			// query.release() runs after the cursor is closed, on both the normal and the failing path.
			query.release()
		}
	}
}
