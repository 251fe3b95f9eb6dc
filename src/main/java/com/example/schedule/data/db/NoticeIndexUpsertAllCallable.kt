/*
 * Runs the insert adapter over the whole row list inside one transaction, so either every row is
 * stored or none are.
 */
package com.example.schedule.data.db

import androidx.room.RoomDatabase
import java.util.concurrent.Callable

@Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS", "LocalVariableName",
			"ReplaceArrayEqualityOpWithArraysEquals", "ReplaceGetOrSet", "UNUSED_PARAMETER",
			"UnnecessaryVariable", "unused")
internal class NoticeIndexUpsertAllCallable(
	public val __dao: NoticeIndexDao_Impl,
	public val rows: List<NoticeIndexEntity>,
) : Callable<Unit> {
	public override fun call() {
		val _db: RoomDatabase = __dao.__db
		_db.beginTransaction()
		try {
			__dao.__insertAdapterOfNoticeIndexEntity.insert(rows)
			// Skipped if the adapter throws, so endTransaction rolls the batch back.
			_db.setTransactionSuccessful()
		} finally {
			_db.endTransaction()
		}
	}
}
