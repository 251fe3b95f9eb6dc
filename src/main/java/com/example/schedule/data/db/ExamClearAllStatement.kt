/*
 * Holds the statement that empties the exam table. ClearAllExamsCallable borrows it through the
 * DAO's shared field.
 */
package com.example.schedule.data.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class ExamClearAllStatement(
	database: RoomDatabase,
) : SharedSQLiteStatement(database) {
	public override fun createQuery(): String {
		val _query: String = "DELETE FROM exam"
		return _query
	}
}
