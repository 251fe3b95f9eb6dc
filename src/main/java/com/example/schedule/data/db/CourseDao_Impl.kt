/*
 * Implements the course DAO on a Room database. Writes use insert, update and delete adapters plus
 * shared statements that the constructor builds once, and reads map rows of the `course` table
 * into CourseEntity objects. Every write runs in its own explicit transaction on Room's
 * transaction path, so a failure undoes only that call's changes. Reads come back either as a Flow
 * that Room re-runs whenever the `course` table is invalidated, or as a one-shot suspending list.
 * In the filtered reads an empty semesterId means every semester, and the week reads decide per
 * row whether a course meets, checking weekPattern first and weekType otherwise.
 */
package com.example.schedule.data.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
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

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CourseDao_Impl(
  __db: RoomDatabase,
) : CourseDao {
  /**
   * The one database that every adapter, shared statement and query in this class is built on;
   * transactions and Flow invalidation only line up because they all go through this instance.
   */
  private val __db: RoomDatabase

  /**
   * Upsert adapter used by insert and insertAll; it writes all sixteen columns and replaces any
   * existing row that conflicts with the new one.
   */
  private val __insertAdapterOfCourseEntity: EntityInsertionAdapter<CourseEntity>

  /**
   * Delete adapter that keys only on id, so the other fields of the entity passed in have no
   * effect on which row goes.
   */
  private val __deleteAdapterOfCourseEntity: EntityDeletionOrUpdateAdapter<CourseEntity>

  /**
   * Full-row update adapter keyed on id; every column is overwritten from the entity, so a caller
   * must pass a complete entity, not a partial one.
   */
  private val __updateAdapterOfCourseEntity: EntityDeletionOrUpdateAdapter<CourseEntity>

  /**
   * Shared statement reused by deleteById; it is acquired and released around each call instead of
   * being prepared anew every time.
   */
  private val __preparedStmtOfDeleteById: SharedSQLiteStatement

  /**
   * Shared statement for clear; it has no parameters, so nothing is bound before it runs.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  /**
   * Shared statement for deleteBySemester; its single parameter is the exact semesterId to match.
   */
  private val __preparedStmtOfDeleteBySemester: SharedSQLiteStatement
  /**
   * Building these objects only records their SQL against __db; each statement is prepared when it
   * is first used, not here.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCourseEntity = object : EntityInsertionAdapter<CourseEntity>(__db) {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid; any other id
      // targets that exact row. For example, id 0 inserts a new row such as id 42, while id 7
      // replaces the existing row 7 or creates row 7 if there is none.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `course` (`id`,`name`,`teacher`,`location`,`dayOfWeek`,`startSection`,`endSection`,`startWeek`,`endWeek`,`weekType`,`color`,`colorLocked`,`remark`,`semesterId`,`semesterName`,`weekPattern`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind indexes 1 to 16 must follow the column order in the INSERT text above; if a column is
      // added or reordered there, every index below has to shift with it.
      protected override fun bind(statement: SupportSQLiteStatement, entity: CourseEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.teacher)
        statement.bindString(4, entity.location)
        // The Int schedule fields are widened to Long because SQLite integers are bound through
        // bindLong; reading them back with getInt narrows them again.
        statement.bindLong(5, entity.dayOfWeek.toLong())
        statement.bindLong(6, entity.startSection.toLong())
        statement.bindLong(7, entity.endSection.toLong())
        statement.bindLong(8, entity.startWeek.toLong())
        statement.bindLong(9, entity.endWeek.toLong())
        statement.bindLong(10, entity.weekType.toLong())
        // color is already a Long, so it is stored without any conversion.
        statement.bindLong(11, entity.color)
        statement.bindLong(12, entity.colorLocked.toLong())
        statement.bindString(13, entity.remark)
        statement.bindString(14, entity.semesterId)
        statement.bindString(15, entity.semesterName)
        // weekPattern is the only nullable column. It is read into a local once, so the null check
        // and the bind see the same value, and a null is stored as SQL NULL rather than as text.
        val _tmpWeekPattern: String? = entity.weekPattern
        if (_tmpWeekPattern == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmpWeekPattern)
        }
      }
    }
    // Deletes the row whose id equals the entity's id; an entity with no matching row changes
    // nothing and raises no error.
    this.__deleteAdapterOfCourseEntity = object : EntityDeletionOrUpdateAdapter<CourseEntity>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `course` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: CourseEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    // OR ABORT makes a constraint violation throw and undo only this statement. An id with no
    // matching row just changes zero rows.
    this.__updateAdapterOfCourseEntity = object : EntityDeletionOrUpdateAdapter<CourseEntity>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `course` SET `id` = ?,`name` = ?,`teacher` = ?,`location` = ?,`dayOfWeek` = ?,`startSection` = ?,`endSection` = ?,`startWeek` = ?,`endWeek` = ?,`weekType` = ?,`color` = ?,`colorLocked` = ?,`remark` = ?,`semesterId` = ?,`semesterName` = ?,`weekPattern` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: CourseEntity) {
        // Indexes 1 to 16 fill the SET list in the same order the insert adapter uses; index 17 is
        // reserved for the WHERE clause.
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.teacher)
        statement.bindString(4, entity.location)
        statement.bindLong(5, entity.dayOfWeek.toLong())
        statement.bindLong(6, entity.startSection.toLong())
        statement.bindLong(7, entity.endSection.toLong())
        statement.bindLong(8, entity.startWeek.toLong())
        statement.bindLong(9, entity.endWeek.toLong())
        statement.bindLong(10, entity.weekType.toLong())
        statement.bindLong(11, entity.color)
        statement.bindLong(12, entity.colorLocked.toLong())
        statement.bindString(13, entity.remark)
        statement.bindString(14, entity.semesterId)
        statement.bindString(15, entity.semesterName)
        val _tmpWeekPattern: String? = entity.weekPattern
        if (_tmpWeekPattern == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmpWeekPattern)
        }
        // The WHERE id and the SET id come from the same entity.id, so this adapter never changes
        // a row's key; it only rewrites the other columns of that row.
        statement.bindLong(17, entity.id)
      }
    }
    // Deletes by key without building a CourseEntity first; this SQL is not quoted with backticks,
    // which works here because none of the names clash with SQL keywords.
    this.__preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM course WHERE id = ?"
    }
    // Removes every row in every semester; Flows that observe `course` then re-run and emit empty
    // lists.
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM course"
    }
    // Deletes by exact semesterId match, with no empty-string wildcard like the one the read
    // queries use.
    this.__preparedStmtOfDeleteBySemester = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM course WHERE semesterId = ?"
    }
  }

  /**
   * Returns the rowid SQLite assigned or replaced. With nullif, inserting an entity whose id is 0
   * into a table whose highest id is 41 usually returns 42.
   */
  public override suspend fun insert(course: CourseEntity): Long = CoroutinesRoom.execute(__db,
      true, object : Callable<Long> {
    public override fun call(): Long {
      // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls back.
      // Only the success flag set before endTransaction makes the write commit.
      __db.beginTransaction()
      try {
        // insertAndReturnId binds this one entity into the shared insert statement, runs it, and
        // returns the new rowid.
        val _result: Long = __insertAdapterOfCourseEntity.insertAndReturnId(course)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * All rows go in under one transaction, so a failure on any entity rolls back the whole list. An
   * empty list commits a transaction that writes nothing.
   */
  public override suspend fun insertAll(courses: List<CourseEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // The adapter binds each entity in turn to the same prepared statement, so a list of n
        // courses runs the INSERT n times, in list order. A later duplicate id replaces the row an
        // earlier one wrote.
        __insertAdapterOfCourseEntity.insert(courses)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Rewrites the stored row that has this course's id. The affected-row count from handle is
   * discarded, so callers cannot tell an update that matched nothing from one that worked.
   */
  public override suspend fun update(course: CourseEntity): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // handle binds the entity and runs the UPDATE once; a constraint conflict throws out of
        // here before the success flag is set.
        __updateAdapterOfCourseEntity.handle(course)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Removes the row with course.id; because only the id is bound, a stale copy of the entity still
   * deletes the current row.
   */
  public override suspend fun delete(course: CourseEntity): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // handle runs the DELETE for this one entity; the row count it returns is ignored.
        __deleteAdapterOfCourseEntity.handle(course)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Deletes by primary key without loading the row first; an unknown id deletes nothing.
   */
  public override suspend fun deleteById(id: Long): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      // acquire hands out the shared compiled statement, or a new one if it is already in use, and
      // every path must reach the matching release in the outer finally.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
      var _argIndex: Int = 1
      // The id is bound before the transaction opens; the inner try only covers executing the
      // statement and committing.
      _stmt.bindLong(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          // executeUpdateDelete returns how many rows were removed, and that count is dropped
          // here.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Releasing returns the statement to the shared slot so the next deleteById reuses it
        // instead of preparing another.
        __preparedStmtOfDeleteById.release(_stmt)
      }
    }
  })

  /**
   * Empties the table for all semesters in one statement, inside its own transaction.
   */
  public override suspend fun clear(): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      // No arguments are bound because DELETE FROM course has no placeholders.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Release runs even if the delete throws, so the shared statement is never left marked as
        // in use.
        __preparedStmtOfDeleteAll.release(_stmt)
      }
    }
  })

  /**
   * Deletes only the rows whose semesterId equals the argument. Unlike the read queries, an empty
   * string here removes only rows whose semesterId is empty, not every semester.
   */
  public override suspend fun deleteBySemester(semesterId: String): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteBySemester.acquire()
      var _argIndex: Int = 1
      // The semesterId is bound as text to the single placeholder before the transaction starts.
      _stmt.bindString(_argIndex, semesterId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteBySemester.release(_stmt)
      }
    }
  })

  /**
   * Runs CourseDao's own default body inside one suspending transaction. The DAO writes that body
   * makes join this transaction, so they all commit together or all roll back, and observers are
   * notified after the commit.
   */
  public override suspend fun replaceAll(courses: List<CourseEntity>): Unit =
      __db.withTransaction {
    super@CourseDao_Impl.replaceAll(courses)
  }

  /**
   * Same wrapping as replaceAll: the default replaceSemester body, with whatever deletes and
   * inserts it makes, runs as one transaction scoped to that semesterId.
   */
  public override suspend fun replaceSemester(semesterId: String, courses: List<CourseEntity>):
      Unit = __db.withTransaction {
    super@CourseDao_Impl.replaceSemester(semesterId, courses)
  }

  /**
   * Observes the courses of one semester, or of all semesters when semesterId is empty, sorted by
   * day and then by start section.
   */
  public override fun all(semesterId: String): Flow<List<CourseEntity>> {
    // The `? = ''` test is the wildcard. For semesterId "" the first comparison is true and every
    // row passes; for "S1" only rows with semesterId "S1" pass.
    val _sql: String = """
        |
        |        SELECT * FROM course
        |        WHERE (? = '' OR semesterId = ?)
        |        ORDER BY dayOfWeek, startSection
        |    
        """.trimMargin()
    // The query is acquired with room for 2 arguments and stays bound for as long as the Flow's
    // callable lives, because each re-run reuses it.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, semesterId)
    _argIndex = 2
    // The same semesterId is bound twice because the SQL uses two separate placeholders for the
    // wildcard test and the match.
    _statement.bindString(_argIndex, semesterId)
    // createFlow runs the callable once, then again every time the `course` table is invalidated
    // by a write, so every insert, update or delete above triggers a fresh list. The false means
    // the read does not open a transaction.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("course"), object :
        Callable<List<CourseEntity>> {
      public override fun call(): List<CourseEntity> {
        // The cursor is opened without a cancellation signal and closed in finally, whether
        // mapping succeeds or throws.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column indexes are looked up by name once per run, not once per row; a missing column
          // throws IllegalArgumentException before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfTeacher: Int = getColumnIndexOrThrow(_cursor, "teacher")
          val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, "location")
          val _columnIndexOfDayOfWeek: Int = getColumnIndexOrThrow(_cursor, "dayOfWeek")
          val _columnIndexOfStartSection: Int = getColumnIndexOrThrow(_cursor, "startSection")
          val _columnIndexOfEndSection: Int = getColumnIndexOrThrow(_cursor, "endSection")
          val _columnIndexOfStartWeek: Int = getColumnIndexOrThrow(_cursor, "startWeek")
          val _columnIndexOfEndWeek: Int = getColumnIndexOrThrow(_cursor, "endWeek")
          val _columnIndexOfWeekType: Int = getColumnIndexOrThrow(_cursor, "weekType")
          val _columnIndexOfColor: Int = getColumnIndexOrThrow(_cursor, "color")
          val _columnIndexOfColorLocked: Int = getColumnIndexOrThrow(_cursor, "colorLocked")
          val _columnIndexOfRemark: Int = getColumnIndexOrThrow(_cursor, "remark")
          val _columnIndexOfSemesterId: Int = getColumnIndexOrThrow(_cursor, "semesterId")
          val _columnIndexOfSemesterName: Int = getColumnIndexOrThrow(_cursor, "semesterName")
          val _columnIndexOfWeekPattern: Int = getColumnIndexOrThrow(_cursor, "weekPattern")
          // The list is sized from the cursor's row count, so rows can be appended without the
          // list growing.
          val _result: MutableList<CourseEntity> = ArrayList<CourseEntity>(_cursor.getCount())
          // moveToNext starts before the first row; an empty result skips the loop and returns an
          // empty list, not null.
          while (_cursor.moveToNext()) {
            val _item: CourseEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpTeacher: String
            _tmpTeacher = _cursor.getString(_columnIndexOfTeacher)
            val _tmpLocation: String
            _tmpLocation = _cursor.getString(_columnIndexOfLocation)
            val _tmpDayOfWeek: Int
            _tmpDayOfWeek = _cursor.getInt(_columnIndexOfDayOfWeek)
            val _tmpStartSection: Int
            _tmpStartSection = _cursor.getInt(_columnIndexOfStartSection)
            val _tmpEndSection: Int
            _tmpEndSection = _cursor.getInt(_columnIndexOfEndSection)
            val _tmpStartWeek: Int
            _tmpStartWeek = _cursor.getInt(_columnIndexOfStartWeek)
            val _tmpEndWeek: Int
            _tmpEndWeek = _cursor.getInt(_columnIndexOfEndWeek)
            val _tmpWeekType: Int
            _tmpWeekType = _cursor.getInt(_columnIndexOfWeekType)
            val _tmpColor: Long
            _tmpColor = _cursor.getLong(_columnIndexOfColor)
            val _tmpColorLocked: Int
            _tmpColorLocked = _cursor.getInt(_columnIndexOfColorLocked)
            val _tmpRemark: String
            _tmpRemark = _cursor.getString(_columnIndexOfRemark)
            val _tmpSemesterId: String
            _tmpSemesterId = _cursor.getString(_columnIndexOfSemesterId)
            val _tmpSemesterName: String
            _tmpSemesterName = _cursor.getString(_columnIndexOfSemesterName)
            // Only weekPattern can be NULL, so only it is checked with isNull; the other text
            // columns are read straight into non-null Strings.
            val _tmpWeekPattern: String?
            if (_cursor.isNull(_columnIndexOfWeekPattern)) {
              _tmpWeekPattern = null
            } else {
              _tmpWeekPattern = _cursor.getString(_columnIndexOfWeekPattern)
            }
            // The constructor takes the sixteen values positionally, in the same order as the
            // table columns; swapping two Int arguments would compile but would mix up the fields.
            _item =
                CourseEntity(_tmpId,_tmpName,_tmpTeacher,_tmpLocation,_tmpDayOfWeek,_tmpStartSection,_tmpEndSection,_tmpStartWeek,_tmpEndWeek,_tmpWeekType,_tmpColor,_tmpColorLocked,_tmpRemark,_tmpSemesterId,_tmpSemesterName,_tmpWeekPattern)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The statement cannot be released after each run because the Flow re-runs it on every
      // invalidation, so it is released only when this callable is finalized.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Returns every course in a single read, with no semester filter and no ORDER BY, so the order
   * is whatever SQLite produces.
   */
  public override suspend fun allOnce(): List<CourseEntity> {
    val _sql: String = "SELECT * FROM course"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The signal is handed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<CourseEntity>> {
      public override fun call(): List<CourseEntity> {
        // Each call acquires and runs its own query once, unlike the Flow methods, which keep one
        // statement alive.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfTeacher: Int = getColumnIndexOrThrow(_cursor, "teacher")
          val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, "location")
          val _columnIndexOfDayOfWeek: Int = getColumnIndexOrThrow(_cursor, "dayOfWeek")
          val _columnIndexOfStartSection: Int = getColumnIndexOrThrow(_cursor, "startSection")
          val _columnIndexOfEndSection: Int = getColumnIndexOrThrow(_cursor, "endSection")
          val _columnIndexOfStartWeek: Int = getColumnIndexOrThrow(_cursor, "startWeek")
          val _columnIndexOfEndWeek: Int = getColumnIndexOrThrow(_cursor, "endWeek")
          val _columnIndexOfWeekType: Int = getColumnIndexOrThrow(_cursor, "weekType")
          val _columnIndexOfColor: Int = getColumnIndexOrThrow(_cursor, "color")
          val _columnIndexOfColorLocked: Int = getColumnIndexOrThrow(_cursor, "colorLocked")
          val _columnIndexOfRemark: Int = getColumnIndexOrThrow(_cursor, "remark")
          val _columnIndexOfSemesterId: Int = getColumnIndexOrThrow(_cursor, "semesterId")
          val _columnIndexOfSemesterName: Int = getColumnIndexOrThrow(_cursor, "semesterName")
          val _columnIndexOfWeekPattern: Int = getColumnIndexOrThrow(_cursor, "weekPattern")
          // Same mapping as the observed queries: one CourseEntity per row, in cursor order.
          val _result: MutableList<CourseEntity> = ArrayList<CourseEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: CourseEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpTeacher: String
            _tmpTeacher = _cursor.getString(_columnIndexOfTeacher)
            val _tmpLocation: String
            _tmpLocation = _cursor.getString(_columnIndexOfLocation)
            val _tmpDayOfWeek: Int
            _tmpDayOfWeek = _cursor.getInt(_columnIndexOfDayOfWeek)
            val _tmpStartSection: Int
            _tmpStartSection = _cursor.getInt(_columnIndexOfStartSection)
            val _tmpEndSection: Int
            _tmpEndSection = _cursor.getInt(_columnIndexOfEndSection)
            val _tmpStartWeek: Int
            _tmpStartWeek = _cursor.getInt(_columnIndexOfStartWeek)
            val _tmpEndWeek: Int
            _tmpEndWeek = _cursor.getInt(_columnIndexOfEndWeek)
            val _tmpWeekType: Int
            _tmpWeekType = _cursor.getInt(_columnIndexOfWeekType)
            val _tmpColor: Long
            _tmpColor = _cursor.getLong(_columnIndexOfColor)
            val _tmpColorLocked: Int
            _tmpColorLocked = _cursor.getInt(_columnIndexOfColorLocked)
            val _tmpRemark: String
            _tmpRemark = _cursor.getString(_columnIndexOfRemark)
            val _tmpSemesterId: String
            _tmpSemesterId = _cursor.getString(_columnIndexOfSemesterId)
            val _tmpSemesterName: String
            _tmpSemesterName = _cursor.getString(_columnIndexOfSemesterName)
            val _tmpWeekPattern: String?
            if (_cursor.isNull(_columnIndexOfWeekPattern)) {
              _tmpWeekPattern = null
            } else {
              _tmpWeekPattern = _cursor.getString(_columnIndexOfWeekPattern)
            }
            _item =
                CourseEntity(_tmpId,_tmpName,_tmpTeacher,_tmpLocation,_tmpDayOfWeek,_tmpStartSection,_tmpEndSection,_tmpStartWeek,_tmpEndWeek,_tmpWeekType,_tmpColor,_tmpColorLocked,_tmpRemark,_tmpSemesterId,_tmpSemesterName,_tmpWeekPattern)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // Because this read runs only once, the statement is released right after the cursor
          // closes instead of waiting for finalization.
          _statement.release()
        }
      }
    })
  }

  /**
   * Observes at most one course and emits null while no row has that id, for example after
   * deleteById removes it.
   */
  public override fun byId(id: Long): Flow<CourseEntity?> {
    val _sql: String = "SELECT * FROM course WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The id is bound once here, so every re-run of this Flow looks up the same row.
    _statement.bindLong(_argIndex, id)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("course"), object :
        Callable<CourseEntity?> {
      public override fun call(): CourseEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfTeacher: Int = getColumnIndexOrThrow(_cursor, "teacher")
          val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, "location")
          val _columnIndexOfDayOfWeek: Int = getColumnIndexOrThrow(_cursor, "dayOfWeek")
          val _columnIndexOfStartSection: Int = getColumnIndexOrThrow(_cursor, "startSection")
          val _columnIndexOfEndSection: Int = getColumnIndexOrThrow(_cursor, "endSection")
          val _columnIndexOfStartWeek: Int = getColumnIndexOrThrow(_cursor, "startWeek")
          val _columnIndexOfEndWeek: Int = getColumnIndexOrThrow(_cursor, "endWeek")
          val _columnIndexOfWeekType: Int = getColumnIndexOrThrow(_cursor, "weekType")
          val _columnIndexOfColor: Int = getColumnIndexOrThrow(_cursor, "color")
          val _columnIndexOfColorLocked: Int = getColumnIndexOrThrow(_cursor, "colorLocked")
          val _columnIndexOfRemark: Int = getColumnIndexOrThrow(_cursor, "remark")
          val _columnIndexOfSemesterId: Int = getColumnIndexOrThrow(_cursor, "semesterId")
          val _columnIndexOfSemesterName: Int = getColumnIndexOrThrow(_cursor, "semesterName")
          val _columnIndexOfWeekPattern: Int = getColumnIndexOrThrow(_cursor, "weekPattern")
          val _result: CourseEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpTeacher: String
            _tmpTeacher = _cursor.getString(_columnIndexOfTeacher)
            val _tmpLocation: String
            _tmpLocation = _cursor.getString(_columnIndexOfLocation)
            val _tmpDayOfWeek: Int
            _tmpDayOfWeek = _cursor.getInt(_columnIndexOfDayOfWeek)
            val _tmpStartSection: Int
            _tmpStartSection = _cursor.getInt(_columnIndexOfStartSection)
            val _tmpEndSection: Int
            _tmpEndSection = _cursor.getInt(_columnIndexOfEndSection)
            val _tmpStartWeek: Int
            _tmpStartWeek = _cursor.getInt(_columnIndexOfStartWeek)
            val _tmpEndWeek: Int
            _tmpEndWeek = _cursor.getInt(_columnIndexOfEndWeek)
            val _tmpWeekType: Int
            _tmpWeekType = _cursor.getInt(_columnIndexOfWeekType)
            val _tmpColor: Long
            _tmpColor = _cursor.getLong(_columnIndexOfColor)
            val _tmpColorLocked: Int
            _tmpColorLocked = _cursor.getInt(_columnIndexOfColorLocked)
            val _tmpRemark: String
            _tmpRemark = _cursor.getString(_columnIndexOfRemark)
            val _tmpSemesterId: String
            _tmpSemesterId = _cursor.getString(_columnIndexOfSemesterId)
            val _tmpSemesterName: String
            _tmpSemesterName = _cursor.getString(_columnIndexOfSemesterName)
            val _tmpWeekPattern: String?
            if (_cursor.isNull(_columnIndexOfWeekPattern)) {
              _tmpWeekPattern = null
            } else {
              _tmpWeekPattern = _cursor.getString(_columnIndexOfWeekPattern)
            }
            _result =
                CourseEntity(_tmpId,_tmpName,_tmpTeacher,_tmpLocation,_tmpDayOfWeek,_tmpStartSection,_tmpEndSection,_tmpStartWeek,_tmpEndWeek,_tmpWeekType,_tmpColor,_tmpColorLocked,_tmpRemark,_tmpSemesterId,_tmpSemesterName,_tmpWeekPattern)
          } else {
            // A null here is emitted like any other value, so collectors see the course vanish
            // rather than the Flow ending.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Released on finalization for the same reason as in all: the Flow keeps re-running this
      // bound statement.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  // A course falls in a week when the week is inside its range and is either listed in
  // weekPattern or, without a pattern, matches weekType (0 every week, 1 odd, 2 even).
  public override fun byWeek(week: Int, semesterId: String): Flow<List<CourseEntity>> {
    // Worked cases for the filter with startWeek 1 and endWeek 16: a weekPattern of "1,3,5"
    // becomes ",1,3,5,", which matches week 3 through "%,3,%" but not week 13, because ",13,"
    // never appears. With no pattern and weekType 1, week 7 passes since 7 % 2 = 1, while week 8
    // fails, and week 17 fails on the range test.
    val _sql: String = """
        |
        |        SELECT * FROM course
        |        WHERE startWeek <= ? AND endWeek >= ?
        |          AND CASE WHEN weekPattern IS NOT NULL AND weekPattern != ''
        |                   THEN (',' || weekPattern || ',') LIKE ('%,' || ? || ',%')
        |                   ELSE (weekType = 0
        |                         OR (weekType = 1 AND (? % 2) = 1)
        |                         OR (weekType = 2 AND (? % 2) = 0))
        |              END = 1
        |          AND (? = '' OR semesterId = ?)
        |        ORDER BY dayOfWeek, startSection
        |    
        """.trimMargin()
    // The SQL has seven placeholders: week at positions 1 to 5, then semesterId twice. The
    // bindings below must follow that order, because placeholders are positional, not named.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 7)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, week.toLong())
    _argIndex = 2
    _statement.bindLong(_argIndex, week.toLong())
    _argIndex = 3
    // Position 3 feeds the LIKE pattern; the week is bound as a number and SQLite turns it into
    // text when it is concatenated with the commas.
    _statement.bindLong(_argIndex, week.toLong())
    _argIndex = 4
    // Positions 4 and 5 are the odd and even tests; binding the same week to both means a weekType
    // 1 and a weekType 2 course can never both pass for one week.
    _statement.bindLong(_argIndex, week.toLong())
    _argIndex = 5
    _statement.bindLong(_argIndex, week.toLong())
    _argIndex = 6
    // Positions 6 and 7 are the semester wildcard and match, the same `? = ''` scheme that all
    // uses.
    _statement.bindString(_argIndex, semesterId)
    _argIndex = 7
    _statement.bindString(_argIndex, semesterId)
    // Re-runs whenever `course` changes, so a course edited to a new range or pattern moves in or
    // out of the emitted week at once.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("course"), object :
        Callable<List<CourseEntity>> {
      public override fun call(): List<CourseEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfTeacher: Int = getColumnIndexOrThrow(_cursor, "teacher")
          val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, "location")
          val _columnIndexOfDayOfWeek: Int = getColumnIndexOrThrow(_cursor, "dayOfWeek")
          val _columnIndexOfStartSection: Int = getColumnIndexOrThrow(_cursor, "startSection")
          val _columnIndexOfEndSection: Int = getColumnIndexOrThrow(_cursor, "endSection")
          val _columnIndexOfStartWeek: Int = getColumnIndexOrThrow(_cursor, "startWeek")
          val _columnIndexOfEndWeek: Int = getColumnIndexOrThrow(_cursor, "endWeek")
          val _columnIndexOfWeekType: Int = getColumnIndexOrThrow(_cursor, "weekType")
          val _columnIndexOfColor: Int = getColumnIndexOrThrow(_cursor, "color")
          val _columnIndexOfColorLocked: Int = getColumnIndexOrThrow(_cursor, "colorLocked")
          val _columnIndexOfRemark: Int = getColumnIndexOrThrow(_cursor, "remark")
          val _columnIndexOfSemesterId: Int = getColumnIndexOrThrow(_cursor, "semesterId")
          val _columnIndexOfSemesterName: Int = getColumnIndexOrThrow(_cursor, "semesterName")
          val _columnIndexOfWeekPattern: Int = getColumnIndexOrThrow(_cursor, "weekPattern")
          // Rows arrive already filtered and sorted by the SQL; this loop only maps them, in that
          // order.
          val _result: MutableList<CourseEntity> = ArrayList<CourseEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: CourseEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpTeacher: String
            _tmpTeacher = _cursor.getString(_columnIndexOfTeacher)
            val _tmpLocation: String
            _tmpLocation = _cursor.getString(_columnIndexOfLocation)
            val _tmpDayOfWeek: Int
            _tmpDayOfWeek = _cursor.getInt(_columnIndexOfDayOfWeek)
            val _tmpStartSection: Int
            _tmpStartSection = _cursor.getInt(_columnIndexOfStartSection)
            val _tmpEndSection: Int
            _tmpEndSection = _cursor.getInt(_columnIndexOfEndSection)
            val _tmpStartWeek: Int
            _tmpStartWeek = _cursor.getInt(_columnIndexOfStartWeek)
            val _tmpEndWeek: Int
            _tmpEndWeek = _cursor.getInt(_columnIndexOfEndWeek)
            val _tmpWeekType: Int
            _tmpWeekType = _cursor.getInt(_columnIndexOfWeekType)
            val _tmpColor: Long
            _tmpColor = _cursor.getLong(_columnIndexOfColor)
            val _tmpColorLocked: Int
            _tmpColorLocked = _cursor.getInt(_columnIndexOfColorLocked)
            val _tmpRemark: String
            _tmpRemark = _cursor.getString(_columnIndexOfRemark)
            val _tmpSemesterId: String
            _tmpSemesterId = _cursor.getString(_columnIndexOfSemesterId)
            val _tmpSemesterName: String
            _tmpSemesterName = _cursor.getString(_columnIndexOfSemesterName)
            val _tmpWeekPattern: String?
            if (_cursor.isNull(_columnIndexOfWeekPattern)) {
              _tmpWeekPattern = null
            } else {
              _tmpWeekPattern = _cursor.getString(_columnIndexOfWeekPattern)
            }
            _item =
                CourseEntity(_tmpId,_tmpName,_tmpTeacher,_tmpLocation,_tmpDayOfWeek,_tmpStartSection,_tmpEndSection,_tmpStartWeek,_tmpEndWeek,_tmpWeekType,_tmpColor,_tmpColorLocked,_tmpRemark,_tmpSemesterId,_tmpSemesterName,_tmpWeekPattern)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Released on finalization, like the other observed queries, since the week arguments stay
      // bound for the Flow's whole life.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Combines the byWeek filter with a single day, so only courses on dayOfWeek that also meet in
   * that week are emitted.
   */
  public override fun byWeekAndDay(
    week: Int,
    dayOfWeek: Int,
    semesterId: String,
  ): Flow<List<CourseEntity>> {
    // The week and semester tests are the same as in byWeek; the results are sorted by
    // startSection alone because every row shares the same dayOfWeek.
    val _sql: String = """
        |
        |        SELECT * FROM course
        |        WHERE dayOfWeek = ?
        |          AND startWeek <= ? AND endWeek >= ?
        |          AND CASE WHEN weekPattern IS NOT NULL AND weekPattern != ''
        |                   THEN (',' || weekPattern || ',') LIKE ('%,' || ? || ',%')
        |                   ELSE (weekType = 0
        |                         OR (weekType = 1 AND (? % 2) = 1)
        |                         OR (weekType = 2 AND (? % 2) = 0))
        |              END = 1
        |          AND (? = '' OR semesterId = ?)
        |        ORDER BY startSection
        |    
        """.trimMargin()
    // Eight placeholders here: dayOfWeek first, then week at positions 2 to 6, then semesterId
    // twice. This is one more than byWeek, so every week index is shifted by one.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 8)
    var _argIndex: Int = 1
    // dayOfWeek fills the first placeholder because `dayOfWeek = ?` comes first in the WHERE
    // clause.
    _statement.bindLong(_argIndex, dayOfWeek.toLong())
    _argIndex = 2
    _statement.bindLong(_argIndex, week.toLong())
    _argIndex = 3
    _statement.bindLong(_argIndex, week.toLong())
    _argIndex = 4
    _statement.bindLong(_argIndex, week.toLong())
    _argIndex = 5
    _statement.bindLong(_argIndex, week.toLong())
    _argIndex = 6
    _statement.bindLong(_argIndex, week.toLong())
    _argIndex = 7
    _statement.bindString(_argIndex, semesterId)
    _argIndex = 8
    _statement.bindString(_argIndex, semesterId)
    // Observes `course` like the other Flows, so any write on any day still re-runs this query,
    // even when the changed row belongs to another day.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("course"), object :
        Callable<List<CourseEntity>> {
      public override fun call(): List<CourseEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfTeacher: Int = getColumnIndexOrThrow(_cursor, "teacher")
          val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, "location")
          val _columnIndexOfDayOfWeek: Int = getColumnIndexOrThrow(_cursor, "dayOfWeek")
          val _columnIndexOfStartSection: Int = getColumnIndexOrThrow(_cursor, "startSection")
          val _columnIndexOfEndSection: Int = getColumnIndexOrThrow(_cursor, "endSection")
          val _columnIndexOfStartWeek: Int = getColumnIndexOrThrow(_cursor, "startWeek")
          val _columnIndexOfEndWeek: Int = getColumnIndexOrThrow(_cursor, "endWeek")
          val _columnIndexOfWeekType: Int = getColumnIndexOrThrow(_cursor, "weekType")
          val _columnIndexOfColor: Int = getColumnIndexOrThrow(_cursor, "color")
          val _columnIndexOfColorLocked: Int = getColumnIndexOrThrow(_cursor, "colorLocked")
          val _columnIndexOfRemark: Int = getColumnIndexOrThrow(_cursor, "remark")
          val _columnIndexOfSemesterId: Int = getColumnIndexOrThrow(_cursor, "semesterId")
          val _columnIndexOfSemesterName: Int = getColumnIndexOrThrow(_cursor, "semesterName")
          val _columnIndexOfWeekPattern: Int = getColumnIndexOrThrow(_cursor, "weekPattern")
          // Each emitted list holds one day's courses for that week, already ordered by start
          // section.
          val _result: MutableList<CourseEntity> = ArrayList<CourseEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: CourseEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpTeacher: String
            _tmpTeacher = _cursor.getString(_columnIndexOfTeacher)
            val _tmpLocation: String
            _tmpLocation = _cursor.getString(_columnIndexOfLocation)
            val _tmpDayOfWeek: Int
            _tmpDayOfWeek = _cursor.getInt(_columnIndexOfDayOfWeek)
            val _tmpStartSection: Int
            _tmpStartSection = _cursor.getInt(_columnIndexOfStartSection)
            val _tmpEndSection: Int
            _tmpEndSection = _cursor.getInt(_columnIndexOfEndSection)
            val _tmpStartWeek: Int
            _tmpStartWeek = _cursor.getInt(_columnIndexOfStartWeek)
            val _tmpEndWeek: Int
            _tmpEndWeek = _cursor.getInt(_columnIndexOfEndWeek)
            val _tmpWeekType: Int
            _tmpWeekType = _cursor.getInt(_columnIndexOfWeekType)
            val _tmpColor: Long
            _tmpColor = _cursor.getLong(_columnIndexOfColor)
            val _tmpColorLocked: Int
            _tmpColorLocked = _cursor.getInt(_columnIndexOfColorLocked)
            val _tmpRemark: String
            _tmpRemark = _cursor.getString(_columnIndexOfRemark)
            val _tmpSemesterId: String
            _tmpSemesterId = _cursor.getString(_columnIndexOfSemesterId)
            val _tmpSemesterName: String
            _tmpSemesterName = _cursor.getString(_columnIndexOfSemesterName)
            val _tmpWeekPattern: String?
            if (_cursor.isNull(_columnIndexOfWeekPattern)) {
              _tmpWeekPattern = null
            } else {
              _tmpWeekPattern = _cursor.getString(_columnIndexOfWeekPattern)
            }
            _item =
                CourseEntity(_tmpId,_tmpName,_tmpTeacher,_tmpLocation,_tmpDayOfWeek,_tmpStartSection,_tmpEndSection,_tmpStartWeek,_tmpEndWeek,_tmpWeekType,_tmpColor,_tmpColorLocked,_tmpRemark,_tmpSemesterId,_tmpSemesterName,_tmpWeekPattern)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Released when the callable is finalized, as in the other observed queries.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Filters only by day and semester, with no week range, weekType or weekPattern test. A course
   * that runs only in odd weeks is therefore emitted in even weeks too.
   */
  public override fun todayCourses(dayOfWeek: Int, semesterId: String): Flow<List<CourseEntity>> {
    val _sql: String = """
        |
        |        SELECT * FROM course WHERE dayOfWeek = ?
        |        AND (? = '' OR semesterId = ?)
        |        ORDER BY startSection
        |    
        """.trimMargin()
    // Three placeholders: dayOfWeek, then semesterId twice for the wildcard test.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, dayOfWeek.toLong())
    _argIndex = 2
    _statement.bindString(_argIndex, semesterId)
    _argIndex = 3
    _statement.bindString(_argIndex, semesterId)
    // Emits a new list on every change to `course`, sorted by startSection within that day.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("course"), object :
        Callable<List<CourseEntity>> {
      public override fun call(): List<CourseEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfTeacher: Int = getColumnIndexOrThrow(_cursor, "teacher")
          val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, "location")
          val _columnIndexOfDayOfWeek: Int = getColumnIndexOrThrow(_cursor, "dayOfWeek")
          val _columnIndexOfStartSection: Int = getColumnIndexOrThrow(_cursor, "startSection")
          val _columnIndexOfEndSection: Int = getColumnIndexOrThrow(_cursor, "endSection")
          val _columnIndexOfStartWeek: Int = getColumnIndexOrThrow(_cursor, "startWeek")
          val _columnIndexOfEndWeek: Int = getColumnIndexOrThrow(_cursor, "endWeek")
          val _columnIndexOfWeekType: Int = getColumnIndexOrThrow(_cursor, "weekType")
          val _columnIndexOfColor: Int = getColumnIndexOrThrow(_cursor, "color")
          val _columnIndexOfColorLocked: Int = getColumnIndexOrThrow(_cursor, "colorLocked")
          val _columnIndexOfRemark: Int = getColumnIndexOrThrow(_cursor, "remark")
          val _columnIndexOfSemesterId: Int = getColumnIndexOrThrow(_cursor, "semesterId")
          val _columnIndexOfSemesterName: Int = getColumnIndexOrThrow(_cursor, "semesterName")
          val _columnIndexOfWeekPattern: Int = getColumnIndexOrThrow(_cursor, "weekPattern")
          // The list is sized from the row count; a day with no courses yields an empty list.
          val _result: MutableList<CourseEntity> = ArrayList<CourseEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: CourseEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpTeacher: String
            _tmpTeacher = _cursor.getString(_columnIndexOfTeacher)
            val _tmpLocation: String
            _tmpLocation = _cursor.getString(_columnIndexOfLocation)
            val _tmpDayOfWeek: Int
            _tmpDayOfWeek = _cursor.getInt(_columnIndexOfDayOfWeek)
            val _tmpStartSection: Int
            _tmpStartSection = _cursor.getInt(_columnIndexOfStartSection)
            val _tmpEndSection: Int
            _tmpEndSection = _cursor.getInt(_columnIndexOfEndSection)
            val _tmpStartWeek: Int
            _tmpStartWeek = _cursor.getInt(_columnIndexOfStartWeek)
            val _tmpEndWeek: Int
            _tmpEndWeek = _cursor.getInt(_columnIndexOfEndWeek)
            val _tmpWeekType: Int
            _tmpWeekType = _cursor.getInt(_columnIndexOfWeekType)
            val _tmpColor: Long
            _tmpColor = _cursor.getLong(_columnIndexOfColor)
            val _tmpColorLocked: Int
            _tmpColorLocked = _cursor.getInt(_columnIndexOfColorLocked)
            val _tmpRemark: String
            _tmpRemark = _cursor.getString(_columnIndexOfRemark)
            val _tmpSemesterId: String
            _tmpSemesterId = _cursor.getString(_columnIndexOfSemesterId)
            val _tmpSemesterName: String
            _tmpSemesterName = _cursor.getString(_columnIndexOfSemesterName)
            val _tmpWeekPattern: String?
            if (_cursor.isNull(_columnIndexOfWeekPattern)) {
              _tmpWeekPattern = null
            } else {
              _tmpWeekPattern = _cursor.getString(_columnIndexOfWeekPattern)
            }
            _item =
                CourseEntity(_tmpId,_tmpName,_tmpTeacher,_tmpLocation,_tmpDayOfWeek,_tmpStartSection,_tmpEndSection,_tmpStartWeek,_tmpEndWeek,_tmpWeekType,_tmpColor,_tmpColorLocked,_tmpRemark,_tmpSemesterId,_tmpSemesterName,_tmpWeekPattern)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The bound statement is released only when this callable is finalized, because the Flow
      // keeps re-running it.
      protected fun finalize() {
        _statement.release()
      }
    })
  }
}
