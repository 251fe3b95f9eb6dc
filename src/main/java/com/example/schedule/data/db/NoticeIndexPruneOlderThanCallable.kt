/*
 * Deletes rows older than the cutoff inside a transaction and returns how many rows were removed,
 * using the DAO's shared prepared delete.
 */
package com.example.schedule.data.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

@Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS", "LocalVariableName",
			"ReplaceArrayEqualityOpWithArraysEquals", "ReplaceGetOrSet", "UNUSED_PARAMETER",
			"UnnecessaryVariable", "unused")
internal class NoticeIndexPruneOlderThanCallable(
	public val __dao: NoticeIndexDao_Impl,
	public val cutoff: String,
) : Callable<Int> {
	public override fun call(): Int {
		val _stmtPool: SharedSQLiteStatement = __dao.__preparedStmtOfDeleteOlder
		val _stmtReleaser: SharedSQLiteStatement = __dao.__preparedStmtOfDeleteOlder
		val _db: RoomDatabase = __dao.__db
		val _stmt: SupportSQLiteStatement = _stmtPool.acquire()
		var _argIndex: Int = 1
		// The single placeholder is the cutoff, which is compared against dateText as a string.
		_stmt.bindString(_argIndex, cutoff)
		try {
			_db.beginTransaction()
			try {
				val _result: Int = _stmt.executeUpdateDelete()
				_db.setTransactionSuccessful()
				return _result
			} finally {
				_db.endTransaction()
			}
		} finally {
			// The outer finally returns the statement to the shared holder whether the delete
			// succeeded, threw or was rolled back.
			_stmtReleaser.release(_stmt)
		}
	}
}
