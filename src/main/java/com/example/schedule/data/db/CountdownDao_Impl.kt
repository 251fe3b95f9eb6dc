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
import javax.`annotation`.processing.Generated
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class CountdownDao_Impl(
  __db: RoomDatabase,
) : CountdownDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfCountdownEntity: EntityInsertionAdapter<CountdownEntity>

  private val __deletionAdapterOfCountdownEntity: EntityDeletionOrUpdateAdapter<CountdownEntity>

  private val __updateAdapterOfCountdownEntity: EntityDeletionOrUpdateAdapter<CountdownEntity>

  private val __preparedStmtOfDeactivate: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfCountdownEntity = object : EntityInsertionAdapter<CountdownEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `countdown` (`id`,`title`,`targetDate`,`isActive`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: CountdownEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.title)
        statement.bindLong(3, entity.targetDate)
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.createdAt)
      }
    }
    this.__deletionAdapterOfCountdownEntity = object : EntityDeletionOrUpdateAdapter<CountdownEntity>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `countdown` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: CountdownEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCountdownEntity = object : EntityDeletionOrUpdateAdapter<CountdownEntity>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `countdown` SET `id` = ?,`title` = ?,`targetDate` = ?,`isActive` = ?,`createdAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: CountdownEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.title)
        statement.bindLong(3, entity.targetDate)
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.createdAt)
        statement.bindLong(6, entity.id)
      }
    }
    this.__preparedStmtOfDeactivate = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE countdown SET isActive = 0 WHERE id = ?"
    }
  }

  public override suspend fun insert(countdown: CountdownEntity): Long =
      CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfCountdownEntity.insertAndReturnId(countdown)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun update(countdown: CountdownEntity): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __updateAdapterOfCountdownEntity.handle(countdown)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun delete(countdown: CountdownEntity): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfCountdownEntity.handle(countdown)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun deactivate(id: Long): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeactivate.acquire()
      _stmt.bindLong(1, id)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeactivate.release(_stmt)
      }
    }
  })

  public override fun activeCountdown(): Flow<CountdownEntity?> {
    val _sql: String = "SELECT * FROM countdown WHERE isActive = 1 ORDER BY targetDate LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("countdown"), object : Callable<CountdownEntity?> {
      public override fun call(): CountdownEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfTargetDate: Int = getColumnIndexOrThrow(_cursor, "targetDate")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _result: CountdownEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpTargetDate: Long
            _tmpTargetDate = _cursor.getLong(_cursorIndexOfTargetDate)
            val _tmpIsActive: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIsActive = _tmp != 0
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            _result = CountdownEntity(_tmpId, _tmpTitle, _tmpTargetDate, _tmpIsActive, _tmpCreatedAt)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override suspend fun byId(id: Long): CountdownEntity? {
    val _sql: String = "SELECT * FROM countdown WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<CountdownEntity?> {
      public override fun call(): CountdownEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfTargetDate: Int = getColumnIndexOrThrow(_cursor, "targetDate")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _result: CountdownEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpTargetDate: Long
            _tmpTargetDate = _cursor.getLong(_cursorIndexOfTargetDate)
            val _tmpIsActive: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIsActive = _tmp != 0
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            _result = CountdownEntity(_tmpId, _tmpTitle, _tmpTargetDate, _tmpIsActive, _tmpCreatedAt)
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
}
