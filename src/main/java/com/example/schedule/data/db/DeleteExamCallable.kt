/*
 * Runs the deletion adapter for one exam in a transaction. Success is marked only after handle
 * returns, so an exception leaves the table unchanged.
 */
package com.example.schedule.data.db

import java.util.concurrent.Callable

internal class DeleteExamCallable(
	private val daoImpl: ExamDao_Impl,
	private val exam: ExamEntity,
) : Callable<Unit> {
	public override fun call() {
		daoImpl.__db.beginTransaction()
		try {
			daoImpl.__deletionAdapterOfExamEntity.handle(exam)
			daoImpl.__db.setTransactionSuccessful()
		} finally {
			daoImpl.__db.endTransaction()
		}
	}
}
