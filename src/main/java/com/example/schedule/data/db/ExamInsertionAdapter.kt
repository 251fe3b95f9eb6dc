/*
 * Supplies the insert SQL for exam rows and binds an ExamEntity's six fields to its placeholders
 * in column order.
 */
package com.example.schedule.data.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

@Suppress("UNUSED_PARAMETER")
internal class ExamInsertionAdapter(
	database: RoomDatabase,
) : EntityInsertionAdapter<ExamEntity>(database) {
	/**
	 * nullif(?, 0) turns an id of 0, which is ExamEntity's default, into NULL so SQLite assigns a
	 * new row id. Any other id is inserted as given, and a clash with an existing row aborts.
	 */
	public override fun createQuery(): String =
			"INSERT OR ABORT INTO `exam` (`id`,`courseName`,`examDate`,`location`,`seat`,`remark`) VALUES (nullif(?, 0),?,?,?,?,?)"

	public override fun bind(statement: SupportSQLiteStatement, entity: ExamEntity) {
		statement.bindLong(1, entity.id)
		statement.bindString(2, entity.courseName)
		statement.bindLong(3, entity.examDate)
		statement.bindString(4, entity.location)
		statement.bindString(5, entity.seat)
		statement.bindString(6, entity.remark)
	}
}
