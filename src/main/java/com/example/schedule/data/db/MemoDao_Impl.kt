/*
 * Implements MemoDao on a RoomDatabase. Three entity adapters and one shared DELETE statement are
 * built once in init. Each suspend write method reuses them inside its own transaction, wrapped in
 * a Callable passed to CoroutinesRoom.execute. Every read maps cursor rows to MemoEntity the same way,
 * turning stored 0/1 integers back into Booleans and SQL NULL into Kotlin null. all and byCourse
 * return Flows that rerun their query whenever the memo table changes, and allOnce reads a single
 * snapshot. Because everything shares __db, writes made through this DAO make both Flows emit
 * fresh lists.
 */
package com.example.schedule.data.db

import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * __db is shared by every adapter, statement and query below, so all of them act on the same
 * database and the same invalidation tracking.
 */
class MemoDao_Impl(
  val __db: RoomDatabase,
) : MemoDao {
  /**
   * Its bind order must match the seven placeholders of the INSERT column list exactly.
   */
  private val insertAdapter: EntityInsertionAdapter<MemoEntity>

  /**
   * Matches rows by id alone, so every other field of the passed entity is ignored when deleting.
   */
  private val deleteAdapter: EntityDeletionOrUpdateAdapter<MemoEntity>

  /**
   * Rewrites every column of the row whose id equals the entity's id.
   */
  private val updateAdapter: EntityDeletionOrUpdateAdapter<MemoEntity>

  /**
   * A single compiled DELETE reused by clearAll; each use must acquire it and then release it.
   */
  private val clearStatement: SharedSQLiteStatement

  init {
    this.insertAdapter = object : EntityInsertionAdapter<MemoEntity>(__db) {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid. For example,
      // MemoEntity(id = 0) gets a fresh id, while id = 7 is stored as 7, and if 7 already exists
      // OR ABORT fails the insert with a constraint error.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `memo` (`id`,`content`,`deadline`,`isDone`,`isHomework`,`linkedCourseId`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: MemoEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.content)
        // deadline and linkedCourseId are nullable, so SQL NULL must be bound explicitly, because
        // bindLong only takes a non-null Long.
        if (entity.deadline == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, entity.deadline)
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0, to match the != 0
        // check used when reading.
        val _tmp: Int = if (entity.isDone) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.isHomework) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        if (entity.linkedCourseId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, entity.linkedCourseId)
        }
        statement.bindLong(7, entity.createdAt)
      }
    }
    this.deleteAdapter = object : EntityDeletionOrUpdateAdapter<MemoEntity>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `memo` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: MemoEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.updateAdapter = object : EntityDeletionOrUpdateAdapter<MemoEntity>(__db) {
      // id is set to its own value and also drives the WHERE, so the primary key never changes; an
      // entity whose id has no row updates nothing.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `memo` SET `id` = ?,`content` = ?,`deadline` = ?,`isDone` = ?,`isHomework` = ?,`linkedCourseId` = ?,`createdAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: MemoEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.content)
        if (entity.deadline == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, entity.deadline)
        }
        val _tmp: Int = if (entity.isDone) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.isHomework) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        if (entity.linkedCourseId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, entity.linkedCourseId)
        }
        statement.bindLong(7, entity.createdAt)
        // Fills the WHERE id = ? clause and must repeat the id bound as the first parameter, or a
        // different row would be overwritten.
        statement.bindLong(8, entity.id)
      }
    }
    this.clearStatement = object : SharedSQLiteStatement(__db) {
      // Has no WHERE clause, so every memo row is removed.
      public override fun createQuery(): String = "DELETE FROM memo"
    }
  }

  /**
   * Returns whatever insertAdapter.g yields for the entity; if that call throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the insert back.
   */
  public override suspend fun insert(entity: MemoEntity): Long = CoroutinesRoom.execute(__db, true,
      object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        val _result: Long = insertAdapter.insertAndReturnId(entity)
        // Must run before endTransaction; without it the finally block ends the transaction
        // unmarked and the write is discarded.
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun update(entity: MemoEntity): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // Runs in its own transaction, so an update that fails under OR ABORT leaves the stored
        // row unchanged.
        updateAdapter.handle(entity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun delete(entity: MemoEntity): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // Deleting an entity whose id is absent changes no rows.
        deleteAdapter.handle(entity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun insertAll(entities: List<MemoEntity>): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // The whole list shares one transaction, so if this call throws, endTransaction runs
        // without the success mark and none of the list's rows are kept.
        insertAdapter.insert(entities)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun clearAll(): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      // Acquired outside the transaction and released in the outer finally, so the shared
      // statement goes back to clearStatement even when beginTransaction or the delete throws.
      val _stmt: SupportSQLiteStatement = clearStatement.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        clearStatement.release(_stmt)
      }
    }
  })

  public override fun all(): Flow<List<MemoEntity>> {
    // Undone memos come first (isDone 0 before 1), then dated before undated (deadline IS NULL
    // gives 0 before 1), then earliest deadline. For example, undone 200, undone null, undone 100
    // and done 50 come out as 100, 200, null, then the done memo.
    val _sql: String = "SELECT * FROM memo ORDER BY isDone, deadline IS NULL, deadline"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // createFlow reruns this Callable whenever the memo table is invalidated; false means the
    // query is not run inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("memo"), object : Callable<List<MemoEntity>> {
      public override fun call(): List<MemoEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are located by name, so the order in which SELECT * returns them does not
          // matter.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfDeadline: Int = getColumnIndexOrThrow(_cursor, "deadline")
          val _cursorIndexOfIsDone: Int = getColumnIndexOrThrow(_cursor, "isDone")
          val _cursorIndexOfIsHomework: Int = getColumnIndexOrThrow(_cursor, "isHomework")
          val _cursorIndexOfLinkedCourseId: Int = getColumnIndexOrThrow(_cursor, "linkedCourseId")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          // Presized to the row count; an empty table yields an empty list, never null.
          val _result: MutableList<MemoEntity> = ArrayList<MemoEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: MemoEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpContent: String
            // content is read as a non-null String because MemoEntity requires it.
            _tmpContent = _cursor.getString(_cursorIndexOfContent)
            val _tmpDeadline: Long?
            if (_cursor.isNull(_cursorIndexOfDeadline)) {
              _tmpDeadline = null
            } else {
              _tmpDeadline = _cursor.getLong(_cursorIndexOfDeadline)
            }
            val _tmpIsDone: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsDone)
            // Any nonzero integer reads as true, so only 0 means false.
            _tmpIsDone = _tmp != 0
            val _tmpIsHomework: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHomework)
            _tmpIsHomework = _tmp_1 != 0
            val _tmpLinkedCourseId: Long?
            if (_cursor.isNull(_cursorIndexOfLinkedCourseId)) {
              _tmpLinkedCourseId = null
            } else {
              _tmpLinkedCourseId = _cursor.getLong(_cursorIndexOfLinkedCourseId)
            }
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            // Arguments are passed by position and must follow the order of MemoEntity's
            // constructor parameters.
            _item = MemoEntity(_tmpId,_tmpContent,_tmpDeadline,_tmpIsDone,_tmpIsHomework,_tmpLinkedCourseId,_tmpCreatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          // Only the cursor is closed after each run; _statement stays open because the Flow
          // reruns it on every change.
          _cursor.close()
        }
      }

      // _statement lives as long as this Callable, so it is passed to d only when the Callable is
      // finalized, not after each query.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override suspend fun allOnce(): List<MemoEntity> {
    // There is no ORDER BY, so the row order is whatever SQLite returns and callers must not rely
    // on it.
    val _sql: String = "SELECT * FROM memo"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Reads once instead of observing, with a fresh CancellationSignal created for each call.
    return CoroutinesRoom.execute(__db, false, CancellationSignal(), object :
        Callable<List<MemoEntity>> {
      public override fun call(): List<MemoEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfDeadline: Int = getColumnIndexOrThrow(_cursor, "deadline")
          val _cursorIndexOfIsDone: Int = getColumnIndexOrThrow(_cursor, "isDone")
          val _cursorIndexOfIsHomework: Int = getColumnIndexOrThrow(_cursor, "isHomework")
          val _cursorIndexOfLinkedCourseId: Int = getColumnIndexOrThrow(_cursor, "linkedCourseId")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          // Builds the same row-to-MemoEntity mapping as all, column by column.
          val _result: MutableList<MemoEntity> = ArrayList<MemoEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: MemoEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpContent: String
            _tmpContent = _cursor.getString(_cursorIndexOfContent)
            val _tmpDeadline: Long?
            if (_cursor.isNull(_cursorIndexOfDeadline)) {
              _tmpDeadline = null
            } else {
              _tmpDeadline = _cursor.getLong(_cursorIndexOfDeadline)
            }
            val _tmpIsDone: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsDone)
            _tmpIsDone = _tmp != 0
            val _tmpIsHomework: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHomework)
            _tmpIsHomework = _tmp_1 != 0
            val _tmpLinkedCourseId: Long?
            if (_cursor.isNull(_cursorIndexOfLinkedCourseId)) {
              _tmpLinkedCourseId = null
            } else {
              _tmpLinkedCourseId = _cursor.getLong(_cursorIndexOfLinkedCourseId)
            }
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            _item = MemoEntity(_tmpId,_tmpContent,_tmpDeadline,_tmpIsDone,_tmpIsHomework,_tmpLinkedCourseId,_tmpCreatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // This query object serves a single read, so it is handed to d right after the cursor
          // closes instead of in finalize.
          _statement.release()
        }
      }
    })
  }

  public override fun byCourse(courseId: Long): Flow<List<MemoEntity>> {
    // Unlike all, there is no deadline IS NULL key. SQLite sorts NULL before any number, so
    // undated memos come first within each isDone group.
    val _sql: String =
        "SELECT * FROM memo WHERE linkedCourseId = ? ORDER BY isDone, deadline"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Bound once here, so every rerun of the Flow uses this courseId; a memo whose linkedCourseId
    // is NULL never matches.
    _statement.bindLong(_argIndex, courseId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("memo"), object : Callable<List<MemoEntity>> {
      public override fun call(): List<MemoEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfDeadline: Int = getColumnIndexOrThrow(_cursor, "deadline")
          val _cursorIndexOfIsDone: Int = getColumnIndexOrThrow(_cursor, "isDone")
          val _cursorIndexOfIsHomework: Int = getColumnIndexOrThrow(_cursor, "isHomework")
          val _cursorIndexOfLinkedCourseId: Int = getColumnIndexOrThrow(_cursor, "linkedCourseId")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _result: MutableList<MemoEntity> = ArrayList<MemoEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: MemoEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpContent: String
            _tmpContent = _cursor.getString(_cursorIndexOfContent)
            val _tmpDeadline: Long?
            if (_cursor.isNull(_cursorIndexOfDeadline)) {
              _tmpDeadline = null
            } else {
              _tmpDeadline = _cursor.getLong(_cursorIndexOfDeadline)
            }
            val _tmpIsDone: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsDone)
            _tmpIsDone = _tmp != 0
            val _tmpIsHomework: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHomework)
            _tmpIsHomework = _tmp_1 != 0
            val _tmpLinkedCourseId: Long?
            if (_cursor.isNull(_cursorIndexOfLinkedCourseId)) {
              _tmpLinkedCourseId = null
            } else {
              _tmpLinkedCourseId = _cursor.getLong(_cursorIndexOfLinkedCourseId)
            }
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            // Built with the same positional constructor call as in all.
            _item = MemoEntity(_tmpId,_tmpContent,_tmpDeadline,_tmpIsDone,_tmpIsHomework,_tmpLinkedCourseId,_tmpCreatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Ties release of this courseId query to finalization, as in all, because the Flow keeps
      // reusing it.
      protected fun finalize() {
        _statement.release()
      }
    })
  }
}
