/*
 * Turns the cursor from the DAO's upcoming query into a list of ExamEntity. createFlow may call
 * this callable again whenever the exam table changes, and every run reuses the same bound query.
 */
package com.example.schedule.data.db

import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

internal class UpcomingExamsCallable(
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
			// The list is sized to the cursor's row count up front. When no exam is upcoming, an
			// empty list is returned, never null.
			val _result: MutableList<ExamEntity> = ArrayList<ExamEntity>(_cursor.count)
			// The cursor starts before the first row, so the loop visits each row once, in
			// ascending examDate order.
			while(_cursor.moveToNext()) {
				val _item: ExamEntity
				val _tmpId: Long
				_tmpId = _cursor.getLong(_cursorIndexOfId)
				val _tmpCourseName: String
				_tmpCourseName = _cursor.getString(_cursorIndexOfCourseName)
				val _tmpExamDate: Long
				_tmpExamDate = _cursor.getLong(_cursorIndexOfExamDate)
				val _tmpLocation: String
				_tmpLocation = _cursor.getString(_cursorIndexOfLocation)
				val _tmpSeat: String
				_tmpSeat = _cursor.getString(_cursorIndexOfSeat)
				val _tmpRemark: String
				_tmpRemark = _cursor.getString(_cursorIndexOfRemark)
				// The argument order must match ExamEntity's constructor: id, courseName,
				// examDate, location, seat, remark. Swapping two of the String values would
				// compile and silently mislabel the fields.
				_item = ExamEntity(_tmpId,_tmpCourseName,_tmpExamDate,_tmpLocation,_tmpSeat,_tmpRemark)
				_result.add(_item)
			}
			return _result
		} finally {
			// Closing the cursor in finally frees it even when a read or a constructor call
			// throws.
			_cursor.close()
		}
	}

	/**
	 * query.release() runs only when this callable is finalized, not after each call, because the flow
	 * may re-run call with the same query.
	 */
	protected fun finalize() {
		query.release()
	}
}
