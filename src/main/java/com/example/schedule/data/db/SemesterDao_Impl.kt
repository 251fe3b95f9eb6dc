/*
 * Implements SemesterDao on Room for the semester table. One insert adapter and two shared
 * statements are built once in init and reused, while each read method prepares its own query per
 * call. Writes run inside explicit transactions, so a batch or a single statement commits or rolls
 * back as a whole, and replaceAll wraps the interface's default body in withTransaction. Reads map
 * each cursor row to a SemesterEntity by looking up column indexes by name. all returns a Flow
 * that re-runs its query when the semester table changes, while allOnce and byId run once.
 */
package com.example.schedule.data.db

import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "DEPRECATION", "NAME_SHADOWING", "REDUNDANT_PROJECTION")
public class SemesterDao_Impl(
  __db: RoomDatabase,
) : SemesterDao {
  /**
   * Database that every statement, query and transaction in this class runs on.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init; its OR REPLACE clause makes a row whose semesterId already exists
   * overwrite the old row instead of failing on the primary key.
   */
  private val __insertAdapterOfSemesterEntity: EntityInsertionAdapter<SemesterEntity>

  /**
   * Created once and then acquired and released around each clear call instead of being prepared
   * each time.
   */
  private val __preparedStmtOfClear: SharedSQLiteStatement

  private val __preparedStmtOfSetStartDate: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertAdapterOfSemesterEntity = object : EntityInsertionAdapter<SemesterEntity>(__db) {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `semester` (`semesterId`,`semesterName`,`startDate`) VALUES (?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement, entity: SemesterEntity) {
        // Bind positions 1 to 3 must follow the column order in the INSERT text, so a reordered
        // column list needs these indexes changed to match.
        statement.bindString(1, entity.semesterId)
        statement.bindString(2, entity.semesterName)
        statement.bindString(3, entity.startDate)
      }
    }
    this.__preparedStmtOfClear = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM semester"
    }
    this.__preparedStmtOfSetStartDate = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE semester SET startDate = ? WHERE semesterId = ?"
    }
  }

  /**
   * The whole list is written in one transaction, so a failure partway through commits none of it;
   * an empty list opens and commits a transaction that writes nothing.
   */
  public override suspend fun upsertAll(entities: List<SemesterEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertAdapterOfSemesterEntity.insert(entities)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Runs the interface's default replaceAll inside one Room transaction, so every step in that
   * body commits together or none does.
   */
  public override suspend fun replaceAll(entities: List<SemesterEntity>) {
    __db.withTransaction {
      super@SemesterDao_Impl.replaceAll(entities)
    }
  }

  public override fun all(): Flow<List<SemesterEntity>> {
    // semesterId is a string, so DESC sorts it lexically: "9" comes before "10".
    val _sql: String = "SELECT * FROM semester ORDER BY semesterId DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The "semester" table name is what Room watches; any write to that table makes the Flow run
    // call again and emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("semester"), object : Callable<List<SemesterEntity>> {
      public override fun call(): List<SemesterEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indexes are looked up by name, so the column order of SELECT * does not have to match
          // the entity's field order.
          val _cursorIndexOfSemesterId: Int = getColumnIndexOrThrow(_cursor, "semesterId")
          val _cursorIndexOfSemesterName: Int = getColumnIndexOrThrow(_cursor, "semesterName")
          val _cursorIndexOfStartDate: Int = getColumnIndexOrThrow(_cursor, "startDate")
          // Presized to the row count so the list never grows while rows are added.
          val _result: MutableList<SemesterEntity> = ArrayList<SemesterEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: SemesterEntity
            val _tmpSemesterId: String
            _tmpSemesterId = _cursor.getString(_cursorIndexOfSemesterId)
            val _tmpSemesterName: String
            _tmpSemesterName = _cursor.getString(_cursorIndexOfSemesterName)
            val _tmpStartDate: String
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate)
            _item = SemesterEntity(_tmpSemesterId,_tmpSemesterName,_tmpStartDate)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The statement is reused by every run of call for this Flow, so release is not called in the
      // finally block as in allOnce and byId, only when this Callable is finalized.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override suspend fun allOnce(): List<SemesterEntity> {
    val _sql: String = "SELECT * FROM semester ORDER BY semesterId DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // Same query and mapping as all, but it runs a single time and calls d on the statement right
    // after closing the cursor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<SemesterEntity>> {
      public override fun call(): List<SemesterEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfSemesterId: Int = getColumnIndexOrThrow(_cursor, "semesterId")
          val _cursorIndexOfSemesterName: Int = getColumnIndexOrThrow(_cursor, "semesterName")
          val _cursorIndexOfStartDate: Int = getColumnIndexOrThrow(_cursor, "startDate")
          val _result: MutableList<SemesterEntity> = ArrayList<SemesterEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: SemesterEntity
            val _tmpSemesterId: String
            _tmpSemesterId = _cursor.getString(_cursorIndexOfSemesterId)
            val _tmpSemesterName: String
            _tmpSemesterName = _cursor.getString(_cursorIndexOfSemesterName)
            val _tmpStartDate: String
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate)
            _item = SemesterEntity(_tmpSemesterId,_tmpSemesterName,_tmpStartDate)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override suspend fun byId(semesterId: String): SemesterEntity? {
    val _sql: String = "SELECT * FROM semester WHERE semesterId = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    // Position 1 is the only placeholder in the WHERE clause.
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, semesterId)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<SemesterEntity?> {
      public override fun call(): SemesterEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfSemesterId: Int = getColumnIndexOrThrow(_cursor, "semesterId")
          val _cursorIndexOfSemesterName: Int = getColumnIndexOrThrow(_cursor, "semesterName")
          val _cursorIndexOfStartDate: Int = getColumnIndexOrThrow(_cursor, "startDate")
          val _result: SemesterEntity?
          if (_cursor.moveToFirst()) {
            val _tmpSemesterId: String
            _tmpSemesterId = _cursor.getString(_cursorIndexOfSemesterId)
            val _tmpSemesterName: String
            _tmpSemesterName = _cursor.getString(_cursorIndexOfSemesterName)
            val _tmpStartDate: String
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate)
            _result = SemesterEntity(_tmpSemesterId,_tmpSemesterName,_tmpStartDate)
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

  public override suspend fun clear(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // Acquired before the transaction and released in the outer finally, so the shared statement
      // goes back even when the transaction or the DELETE throws.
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
   * An unknown semesterId matches zero rows, so nothing changes and no error is raised.
   */
  public override suspend fun setStartDate(
    semesterId: String,
    startDate: String,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfSetStartDate.acquire()
      var _argIndex: Int = 1
      // startDate goes to position 1 and semesterId to position 2 because SET comes before WHERE
      // in the SQL; swapping them would look up a row by the date.
      _stmt.bindString(_argIndex, startDate)
      _argIndex = 2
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
        // Released after the transaction has ended, whether or not it succeeded.
        __preparedStmtOfSetStartDate.release(_stmt)
      }
    }
  })
}
