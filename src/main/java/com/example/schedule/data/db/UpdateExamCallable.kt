/*
 * Runs the update adapter for one exam in a transaction. An exception from handle skips
 * setTransactionSuccessful, so endTransaction rolls the change back.
 */
package com.example.schedule.data.db

import java.util.concurrent.Callable

internal class UpdateExamCallable(
	private val daoImpl: ExamDao_Impl,
	private val exam: ExamEntity,
) : Callable<Unit> {
	public override fun call() {
		daoImpl.__db.beginTransaction()
		try {
			daoImpl.__updateAdapterOfExamEntity.handle(exam)
			daoImpl.__db.setTransactionSuccessful()
		} finally {
			daoImpl.__db.endTransaction()
		}
	}
}
