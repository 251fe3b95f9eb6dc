/*
 * Deletes rows whose dateText sorts below the bound cutoff as text. The != '' test keeps rows with
 * no date, since '' sorts below every non-empty cutoff.
 */
package com.example.schedule.data.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

@Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS", "LocalVariableName",
			"REDUNDANT_NULLABLE", "LocalVariableName", "ReplaceGetOrSet", "RedundantVisibilityModifier")
internal class NoticeIndexDeleteOlderStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
	public override fun createQuery(): String = "DELETE FROM notice_index WHERE dateText != '' AND dateText < ?"
}
