/*
 * Empties notice_index in one transaction using the DAO's shared delete-all statement, and ignores
 * the affected-row count.
 */
package com.example.schedule.data.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

@Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS", "LocalVariableName",
			"ReplaceArrayEqualityOpWithArraysEquals", "ReplaceGetOrSet", "UNUSED_PARAMETER",
			"UnnecessaryVariable", "unused")
internal class NoticeIndexClearAllCallable(
	public val __dao: NoticeIndexDao_Impl,
) : Callable<Unit> {
	public override fun call() {
		val _stmtPool: SharedSQLiteStatement = __dao.__preparedStmtOfDeleteAll
		val _stmtReleaser: SharedSQLiteStatement = __dao.__preparedStmtOfDeleteAll
		val _db: RoomDatabase = __dao.__db
		val _stmt: SupportSQLiteStatement = _stmtPool.acquire()
		// Two nested finally blocks: the inner one ends the transaction, committing only if
		// setTransactionSuccessful ran, and the outer one releases the statement even when the
		// delete throws.
		try {
			_db.beginTransaction()
			try {
				_stmt.executeUpdateDelete()
				_db.setTransactionSuccessful()
			} finally {
				_db.endTransaction()
			}
		} finally {
			_stmtReleaser.release(_stmt)
		}
	}
}
