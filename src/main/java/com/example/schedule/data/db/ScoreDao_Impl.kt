/*
 * Implements ScoreDao on Room for the score table, in the form Room 2.6 generates: one insert
 * adapter and one shared statement built in init, writes inside explicit transactions, reads that
 * map each cursor row to a ScoreEntity by column name. all returns a Flow that re-runs when the
 * score table changes; allOnce runs once. replaceAll wraps the interface's default body in one
 * transaction.
 */
package com.example.schedule.data.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Every read and write goes through __db. The insert adapter and the delete statement are built
 * once for each instance and reused by every call.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ScoreDao_Impl(
  private val __db: RoomDatabase,
) : ScoreDao {
  /**
   * OR REPLACE: a row that repeats (semester, courseName, examNature) of a stored row replaces it
   * instead of failing on the unique index.
   */
  private val __insertAdapterOfScoreEntity: EntityInsertionAdapter<ScoreEntity> =
      object : EntityInsertionAdapter<ScoreEntity>(__db) {
    // nullif(?, 0) binds NULL for an id of 0, so SQLite assigns a new id. A non-zero id that is
    // already stored replaces that row through OR REPLACE.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `score` (`id`,`semester`,`semesterName`,`courseName`,`score`,`credit`,`courseCategory`,`courseNature`,`examNature`,`gradeFlag`,`gradePoint`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

    // The bind positions 1 to 11 follow the column list in createQuery one for one, so reordering
    // either one means reordering the other.
    protected override fun bind(statement: SupportSQLiteStatement, entity: ScoreEntity) {
      statement.bindLong(1, entity.id)
      statement.bindString(2, entity.semester)
      statement.bindString(3, entity.semesterName)
      statement.bindString(4, entity.courseName)
      statement.bindString(5, entity.score)
      statement.bindDouble(6, entity.credit)
      statement.bindString(7, entity.courseCategory)
      statement.bindString(8, entity.courseNature)
      statement.bindString(9, entity.examNature)
      statement.bindString(10, entity.gradeFlag)
      statement.bindDouble(11, entity.gradePoint)
    }
  }

  /**
   * The DELETE is compiled once and handed out by acquire. Each acquire must be paired with a
   * release, or later callers cannot reuse it.
   */
  private val __preparedStmtOfClear: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "DELETE FROM score"
  }

  /**
   * With inTransaction set to true, CoroutinesRoom runs call on Room's transaction executor
   * instead of the caller's thread.
   */
  public override suspend fun insertAll(scores: List<ScoreEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The whole list goes in under one transaction: either every row is written or, when an
      // insert throws, none is.
      __db.beginTransaction()
      try {
        __insertAdapterOfScoreEntity.insert(scores)
        // Only when this line is reached does endTransaction commit. If an exception skips it,
        // endTransaction rolls back.
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun clear(): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      // The statement is acquired before the transaction starts. The outer finally releases it
      // even when the delete or the transaction throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClear.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfClear.release(_stmt)
      }
    }
  })

  /**
   * withTransaction opens a transaction that the default body's own transactions join. Whatever
   * that body writes therefore commits or rolls back as one.
   */
  public override suspend fun replaceAll(scores: List<ScoreEntity>): Unit = __db.withTransaction {
    super@ScoreDao_Impl.replaceAll(scores)
  }

  public override fun all(): Flow<List<ScoreEntity>> {
    // semester is compared as text in descending order, and ties are sorted by courseName
    // ascending.
    val _sql: String = "SELECT * FROM score ORDER BY semester DESC, courseName"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The false means the query runs outside a transaction. The table list tells Room that any
    // write to score re-runs call and emits a new list.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("score"), object :
        Callable<List<ScoreEntity>> {
      public override fun call(): List<ScoreEntity> {
        // Each re-run reuses the same _statement, so it cannot be released after a single query.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          return readScores(_cursor)
        } finally {
          _cursor.close()
        }
      }

      // The statement goes back to Room's pool only when this Callable is finalized, because the
      // Flow may query any number of times before then.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override suspend fun allOnce(): List<ScoreEntity> {
    // There is no ORDER BY, so rows come in whatever order SQLite returns them.
    val _sql: String = "SELECT * FROM score"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The signal lets the cancellation of the calling coroutine cancel a query that is still
    // running.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<ScoreEntity>> {
      public override fun call(): List<ScoreEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          return readScores(_cursor)
        } finally {
          _cursor.close()
          // This statement runs only once, so it is released together with the cursor in the
          // finally block.
          _statement.release()
        }
      }
    })
  }

  /** Maps every remaining row of [_cursor] to a ScoreEntity, looking columns up by name. */
  private fun readScores(_cursor: Cursor): List<ScoreEntity> {
    // Columns are looked up by name, so the column order of SELECT * does not matter. A missing
    // column throws here instead of returning a wrong field.
    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
    val _cursorIndexOfSemester: Int = getColumnIndexOrThrow(_cursor, "semester")
    val _cursorIndexOfSemesterName: Int = getColumnIndexOrThrow(_cursor, "semesterName")
    val _cursorIndexOfCourseName: Int = getColumnIndexOrThrow(_cursor, "courseName")
    val _cursorIndexOfScore: Int = getColumnIndexOrThrow(_cursor, "score")
    val _cursorIndexOfCredit: Int = getColumnIndexOrThrow(_cursor, "credit")
    val _cursorIndexOfCourseCategory: Int = getColumnIndexOrThrow(_cursor, "courseCategory")
    val _cursorIndexOfCourseNature: Int = getColumnIndexOrThrow(_cursor, "courseNature")
    val _cursorIndexOfExamNature: Int = getColumnIndexOrThrow(_cursor, "examNature")
    val _cursorIndexOfGradeFlag: Int = getColumnIndexOrThrow(_cursor, "gradeFlag")
    val _cursorIndexOfGradePoint: Int = getColumnIndexOrThrow(_cursor, "gradePoint")
    // The list is sized to the cursor's row count, and an empty cursor gives an empty list.
    val _result: MutableList<ScoreEntity> = ArrayList<ScoreEntity>(_cursor.getCount())
    while (_cursor.moveToNext()) {
      // The arguments are passed by position, so their order must match the ScoreEntity
      // constructor's parameter order.
      _result.add(ScoreEntity(
          _cursor.getLong(_cursorIndexOfId),
          _cursor.getString(_cursorIndexOfSemester),
          _cursor.getString(_cursorIndexOfSemesterName),
          _cursor.getString(_cursorIndexOfCourseName),
          _cursor.getString(_cursorIndexOfScore),
          _cursor.getDouble(_cursorIndexOfCredit),
          _cursor.getString(_cursorIndexOfCourseCategory),
          _cursor.getString(_cursorIndexOfCourseNature),
          _cursor.getString(_cursorIndexOfExamNature),
          _cursor.getString(_cursorIndexOfGradeFlag),
          _cursor.getDouble(_cursorIndexOfGradePoint),
      ))
    }
    return _result
  }
}
