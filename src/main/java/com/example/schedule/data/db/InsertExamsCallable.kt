/*
 * Inserts the whole list in one transaction. If the insertion throws partway through, the entire
 * batch is rolled back, not just the failing exam.
 */
package com.example.schedule.data.db

import java.util.concurrent.Callable

internal class InsertExamsCallable(
	private val daoImpl: ExamDao_Impl,
	private val exams: List<ExamEntity>,
) : Callable<Unit> {
	public override fun call() {
		daoImpl.__db.beginTransaction()
		try {
			daoImpl.__insertionAdapterOfExamEntity.insert(exams)
			daoImpl.__db.setTransactionSuccessful()
		} finally {
			daoImpl.__db.endTransaction()
		}
	}
}
