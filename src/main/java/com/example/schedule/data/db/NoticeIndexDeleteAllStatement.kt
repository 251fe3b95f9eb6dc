/*
 * Holds the unconditional delete for notice_index, prepared once per DAO and shared by every clear
 * call through acquire and release.
 */
package com.example.schedule.data.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

@Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS", "LocalVariableName",
			"REDUNDANT_NULLABLE", "LocalVariableName", "ReplaceGetOrSet", "RedundantVisibilityModifier")
internal class NoticeIndexDeleteAllStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
	public override fun createQuery(): String = "DELETE FROM notice_index"
}
