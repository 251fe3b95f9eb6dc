/*
 * Builds the list for the DAO's finished query from its cursor, with rows ordered newest exam
 * first. Like the upcoming callable, it may run many times over one bound query for the life of
 * the flow.
 */
package com.example.schedule.data.db

import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

internal class FinishedExamsCallable(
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
			// When no exam is earlier than the cut-off, the loop never runs and an empty list is
			// returned.
			val _result: MutableList<ExamEntity> = ArrayList<ExamEntity>(_cursor.count)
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
				// The constructor arguments follow ExamEntity's declaration order. The three
				// trailing String fields must not be swapped, since the compiler cannot tell them
				// apart.
				_item = ExamEntity(_tmpId,_tmpCourseName,_tmpExamDate,_tmpLocation,_tmpSeat,_tmpRemark)
				_result.add(_item)
			}
			return _result
		} finally {
			// The cursor is closed even if building an entity fails partway through the rows.
			_cursor.close()
		}
	}

	/**
	 * query.release() is tied to finalization instead of to each call, since createFlow can invoke call
	 * repeatedly with this same query.
	 */
	protected fun finalize() {
		query.release()
	}
}
