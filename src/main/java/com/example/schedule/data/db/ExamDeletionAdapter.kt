/*
 * Deletes the exam row whose id matches the entity. Only the id is bound, so the other fields are
 * ignored, and an id with no row deletes nothing.
 */
package com.example.schedule.data.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

@Suppress("UNUSED_PARAMETER")
internal class ExamDeletionAdapter(
	database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<ExamEntity>(database) {
	public override fun createQuery(): String = "DELETE FROM `exam` WHERE `id` = ?"

	public override fun bind(statement: SupportSQLiteStatement, entity: ExamEntity) {
		statement.bindLong(1, entity.id)
	}
}
