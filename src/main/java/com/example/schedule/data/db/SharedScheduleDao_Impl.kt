/*
 * Implements SharedScheduleDao on top of one RoomDatabase. Writes go through an insertion adapter
 * or a shared DELETE statement inside a transaction, and they run on Room's coroutine executor
 * through CoroutinesRoom.execute. Each read builds a pooled RoomSQLiteQuery and maps every cursor
 * row into a SharedScheduleEntity, finding columns by name. The all() flow reruns its query
 * whenever shared_schedule is invalidated, so insert and deleteById here make it emit a fresh
 * list. The adapter and the delete statement are built once in init and shared by every call on
 * this instance.
 */
package com.example.schedule.data.db

import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION"])
public class SharedScheduleDao_Impl(
  __db: RoomDatabase,
) : SharedScheduleDao {
  /**
   * Every query, transaction and invalidation check in this class runs against this database; it
   * is also handed to the adapter and the shared statement.
   */
  private val __db: RoomDatabase

  /**
   * Reused for every insert; it owns both the SQL text and the binding of entity fields to
   * placeholders.
   */
  private val __insertionAdapterOfSharedScheduleEntity: EntityInsertionAdapter<SharedScheduleEntity>

  /**
   * A single compiled DELETE that callers borrow with acquire and must hand back with release, so
   * concurrent calls don't clash over its bindings.
   */
  private val __preparedStmtOfDeleteById: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfSharedScheduleEntity = object :
        EntityInsertionAdapter<SharedScheduleEntity>(__db) {
      // nullif(?, 0) stores NULL when the bound id is 0, so SQLite assigns a fresh rowid. For
      // example, an entity with the default id 0 might become row 7, while inserting id 7 again
      // replaces that row because of OR REPLACE.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `shared_schedule` (`id`,`name`,`semesterId`,`semesterName`,`payload`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // Bind indexes 1 to 6 must follow the column order in createQuery exactly; swapping two
      // string columns would store values under the wrong names without any error.
      public override fun bind(statement: SupportSQLiteStatement, entity: SharedScheduleEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.semesterId)
        statement.bindString(4, entity.semesterName)
        statement.bindString(5, entity.payload)
        statement.bindLong(6, entity.createdAt)
      }
    }
    this.__preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM shared_schedule WHERE id = ?"
    }
  }

  /**
   * insertAndReturnId returns the rowid of the new or replacing row. Because endTransaction sits
   * in finally, a throw before setTransactionSuccessful rolls the insert back.
   */
  public override suspend fun insert(entity: SharedScheduleEntity): Long =
      CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfSharedScheduleEntity.insertAndReturnId(entity)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * An id with no matching row deletes nothing and does not fail, because the affected-row count
   * from executeUpdateDelete is discarded.
   */
  public override suspend fun deleteById(id: Long): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
      var _argIndex: Int = 1
      // The id is bound before the transaction opens, and the outer finally releases the statement
      // even when the delete or the transaction throws.
      _stmt.bindLong(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteById.release(_stmt)
      }
    }
  })

  /**
   * Emits the whole table, newest createdAt first. An empty table gives an empty list rather than
   * null.
   */
  public override fun all(): Flow<List<SharedScheduleEntity>> {
    val _sql: String = "SELECT * FROM shared_schedule ORDER BY createdAt DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The table-name array is what Room watches for invalidation. The false flag means the query
    // runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("shared_schedule"), object :
        Callable<List<SharedScheduleEntity>> {
      public override fun call(): List<SharedScheduleEntity> {
        // The query is rerun with the same statement each time the table changes, so that
        // statement cannot be released after a single call.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are resolved by name, so the column order of SELECT * does not matter. A
          // missing column throws instead of reading the wrong field.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfSemesterId: Int = getColumnIndexOrThrow(_cursor, "semesterId")
          val _cursorIndexOfSemesterName: Int = getColumnIndexOrThrow(_cursor, "semesterName")
          val _cursorIndexOfPayload: Int = getColumnIndexOrThrow(_cursor, "payload")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          // The list is sized to the row count up front. Each moveToNext call then advances one
          // row until the cursor is exhausted.
          val _result: MutableList<SharedScheduleEntity> = ArrayList<SharedScheduleEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: SharedScheduleEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpSemesterId: String
            _tmpSemesterId = _cursor.getString(_cursorIndexOfSemesterId)
            val _tmpSemesterName: String
            _tmpSemesterName = _cursor.getString(_cursorIndexOfSemesterName)
            val _tmpPayload: String
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            _item =
                SharedScheduleEntity(_tmpId,_tmpName,_tmpSemesterId,_tmpSemesterName,_tmpPayload,_tmpCreatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The pooled query is returned only when this callable is garbage collected, which keeps it
      // alive as long as the flow can still rerun.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * A one-shot read of every row, newest createdAt first, in the same order that all() gives.
   */
  public override suspend fun allOnce(): List<SharedScheduleEntity> {
    val _sql: String = "SELECT * FROM shared_schedule ORDER BY createdAt DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The signal lets Room cancel the running SQLite query when the calling coroutine is
    // cancelled.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<SharedScheduleEntity>> {
      public override fun call(): List<SharedScheduleEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfSemesterId: Int = getColumnIndexOrThrow(_cursor, "semesterId")
          val _cursorIndexOfSemesterName: Int = getColumnIndexOrThrow(_cursor, "semesterName")
          val _cursorIndexOfPayload: Int = getColumnIndexOrThrow(_cursor, "payload")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _result: MutableList<SharedScheduleEntity> = ArrayList<SharedScheduleEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: SharedScheduleEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpSemesterId: String
            _tmpSemesterId = _cursor.getString(_cursorIndexOfSemesterId)
            val _tmpSemesterName: String
            _tmpSemesterName = _cursor.getString(_cursorIndexOfSemesterName)
            val _tmpPayload: String
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            _item =
                SharedScheduleEntity(_tmpId,_tmpName,_tmpSemesterId,_tmpSemesterName,_tmpPayload,_tmpCreatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // The query runs only once, so the statement goes back to the pool right after the
          // cursor closes.
          _statement.release()
        }
      }
    })
  }

  /**
   * LIMIT 1 with moveToFirst yields at most one entity, and the method returns null when no row
   * has this id.
   */
  public override suspend fun byId(id: Long): SharedScheduleEntity? {
    val _sql: String = "SELECT * FROM shared_schedule WHERE id = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<SharedScheduleEntity?> {
      public override fun call(): SharedScheduleEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfSemesterId: Int = getColumnIndexOrThrow(_cursor, "semesterId")
          val _cursorIndexOfSemesterName: Int = getColumnIndexOrThrow(_cursor, "semesterName")
          val _cursorIndexOfPayload: Int = getColumnIndexOrThrow(_cursor, "payload")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _result: SharedScheduleEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpSemesterId: String
            _tmpSemesterId = _cursor.getString(_cursorIndexOfSemesterId)
            val _tmpSemesterName: String
            _tmpSemesterName = _cursor.getString(_cursorIndexOfSemesterName)
            val _tmpPayload: String
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            _result =
                SharedScheduleEntity(_tmpId,_tmpName,_tmpSemesterId,_tmpSemesterName,_tmpPayload,_tmpCreatedAt)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public companion object {
    /**
     * The list is empty because every stored column is a plain Long or String, so no type
     * converter is needed.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
