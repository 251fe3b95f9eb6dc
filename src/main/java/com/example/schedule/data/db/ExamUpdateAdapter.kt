/*
 * Rewrites every column of the exam row whose id matches the entity. The id is bound twice: once
 * as the new value and once as the WHERE key.
 */
package com.example.schedule.data.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

@Suppress("UNUSED_PARAMETER")
internal class ExamUpdateAdapter(
	database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<ExamEntity>(database) {
	public override fun createQuery(): String =
			"UPDATE OR ABORT `exam` SET `id` = ?,`courseName` = ?,`examDate` = ?,`location` = ?,`seat` = ?,`remark` = ? WHERE `id` = ?"

	public override fun bind(statement: SupportSQLiteStatement, entity: ExamEntity) {
		statement.bindLong(1, entity.id)
		statement.bindString(2, entity.courseName)
		statement.bindLong(3, entity.examDate)
		statement.bindString(4, entity.location)
		statement.bindString(5, entity.seat)
		statement.bindString(6, entity.remark)
		// Placeholder 7 is the WHERE key, so an entity whose id has no row changes nothing. With
		// OR ABORT, a constraint clash cancels the statement.
		statement.bindLong(7, entity.id)
	}
}
