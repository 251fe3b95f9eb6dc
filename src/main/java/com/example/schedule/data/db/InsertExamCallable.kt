/*
 * Inserts one exam in a transaction and returns the Long produced by the insertion adapter. If the
 * insert throws, setTransactionSuccessful is skipped and endTransaction rolls the transaction
 * back.
 */
package com.example.schedule.data.db

import java.util.concurrent.Callable

internal class InsertExamCallable(
	private val daoImpl: ExamDao_Impl,
	private val exam: ExamEntity,
) : Callable<Long> {
	public override fun call(): Long {
		daoImpl.__db.beginTransaction()
		try {
			val _result: Long = daoImpl.__insertionAdapterOfExamEntity.insertAndReturnId(exam)
			daoImpl.__db.setTransactionSuccessful()
			return _result
		} finally {
			daoImpl.__db.endTransaction()
		}
	}
}
