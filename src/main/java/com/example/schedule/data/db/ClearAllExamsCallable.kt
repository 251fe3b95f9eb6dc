/*
 * Borrows the shared clear-all statement, runs it in a transaction, and hands it back.
 */
package com.example.schedule.data.db

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class ClearAllExamsCallable(
	private val daoImpl: ExamDao_Impl,
) : Callable<Unit> {
	public override fun call() {
		val _stmt: SupportSQLiteStatement = daoImpl.__preparedStmtOfClearAll.acquire()
		// The outer try makes release run even if beginTransaction or the statement itself throws.
		try {
			daoImpl.__db.beginTransaction()
			try {
				_stmt.executeUpdateDelete()
				daoImpl.__db.setTransactionSuccessful()
			} finally {
				daoImpl.__db.endTransaction()
			}
		} finally {
			daoImpl.__preparedStmtOfClearAll.release(_stmt)
		}
	}
}
