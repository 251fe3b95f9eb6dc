/*
 * Implements ExamDao on top of a RoomDatabase. Each write wraps this DAO and its argument in a
 * Callable and hands it to CoroutinesRoom.execute. The two live queries bind nowMillis into a
 * one-argument RoomSQLiteQuery and pass it, with a Callable, to CoroutinesRoom.createFlow. allOnce
 * pairs a zero-argument query with a CancellationSignal for CoroutinesRoom.execute. The Callables read
 * the public fields set in init, so every field must be assigned before any DAO method runs. Each
 * adapter and the shared statement is built once per DAO and used by every call.
 */
package com.example.schedule.data.db

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "LocalVariableName", "RemoveRedundantQualifierName",
	"UNCHECKED_CAST", "UNNECESSARY_NOT_NULL_ASSERTION", "UNUSED_EXPRESSION", "UNUSED_VARIABLE")
public class ExamDao_Impl(
	__db: RoomDatabase,
) : ExamDao {
	public val __db: RoomDatabase

	public val __insertionAdapterOfExamEntity: EntityInsertionAdapter<ExamEntity>

	public val __deletionAdapterOfExamEntity: EntityDeletionOrUpdateAdapter<ExamEntity>

	public val __updateAdapterOfExamEntity: EntityDeletionOrUpdateAdapter<ExamEntity>

	public val __preparedStmtOfClearAll: SharedSQLiteStatement
	init {
		this.__db = __db
		this.__insertionAdapterOfExamEntity = ExamInsertionAdapter(__db)
		this.__deletionAdapterOfExamEntity = ExamDeletionAdapter(__db)
		this.__updateAdapterOfExamEntity = ExamUpdateAdapter(__db)
		this.__preparedStmtOfClearAll = ExamClearAllStatement(__db)
	}

	public override suspend fun insert(exam: ExamEntity): Long = CoroutinesRoom.execute(__db, true,
			InsertExamCallable(this, exam))

	public override suspend fun insertAll(exams: List<ExamEntity>): Unit =
			CoroutinesRoom.execute(__db, true, InsertExamsCallable(this, exams))

	public override suspend fun delete(exam: ExamEntity): Unit = CoroutinesRoom.execute(__db, true,
			DeleteExamCallable(this, exam))

	public override suspend fun update(exam: ExamEntity): Unit = CoroutinesRoom.execute(__db, true,
			UpdateExamCallable(this, exam))

	public override suspend fun clearAll(): Unit = CoroutinesRoom.execute(__db, true,
			ClearAllExamsCallable(this))

	/**
	 * nowMillis is bound once when the flow is built, so the cut-off stays fixed for the life of
	 * the flow even as time passes. Passing the exam table to createFlow lets changes to that
	 * table re-run the query.
	 */
	public override fun upcoming(nowMillis: Long): Flow<List<ExamEntity>> {
		val _sql: String = "SELECT * FROM exam WHERE examDate >= ? ORDER BY examDate"
		val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
		// SQLite placeholders are numbered from 1, so index 1 fills the single ? in the SQL.
		var _argIndex: Int = 1
		_statement.bindLong(_argIndex, nowMillis)
		return CoroutinesRoom.createFlow(__db, false, arrayOf("exam"),
				UpcomingExamsCallable(this, _statement))
	}

	/**
	 * This query is the complement of upcoming for the same nowMillis. An exam with examDate equal
	 * to nowMillis appears only in upcoming, because upcoming uses >= and this query uses <.
	 * Results are ordered newest first.
	 */
	public override fun finished(nowMillis: Long): Flow<List<ExamEntity>> {
		val _sql: String = "SELECT * FROM exam WHERE examDate < ? ORDER BY examDate DESC"
		val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
		var _argIndex: Int = 1
		_statement.bindLong(_argIndex, nowMillis)
		return CoroutinesRoom.createFlow(__db, false, arrayOf("exam"),
				FinishedExamsCallable(this, _statement))
	}

	public override suspend fun allOnce(): List<ExamEntity> {
		val _sql: String = "SELECT * FROM exam ORDER BY examDate"
		// The query is built with a count of 0 because this SQL has no placeholders to bind.
		val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
		val _cancellationSignal: CancellationSignal = CancellationSignal()
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, AllExamsOnceCallable(this,
				_statement))
	}
}
