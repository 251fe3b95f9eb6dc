/*
 * Implements VocabDao on a RoomDatabase: two insertion adapters write vocab_record and
 * vocab_history rows, and four read methods map cursor rows back into entities column by column.
 * Every write goes through CoroutinesRoom.execute inside its own transaction, so a failing insert
 * leaves the table unchanged. The reads come in two forms. The flow variants re-run their query
 * whenever Room reports that the watched table changed. The once variants run a single time and
 * return their statement to Room's pool when done. Reading depends on the column names spelled in
 * the lookups, so a renamed column makes getColumnIndexOrThrow throw.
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
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * All methods share the one database passed in, including its connection handling and the
 * table-change tracking that the flows rely on.
 */
public class VocabDao_Impl(
  __db: RoomDatabase,
) : VocabDao {
  private val __db: RoomDatabase

  /**
   * Holds a compiled INSERT OR REPLACE that binds a VocabRecordEntity into its six placeholders;
   * the adapter reuses the statement across calls.
   */
  private val __insertionAdapterOfVocabRecordEntity: EntityInsertionAdapter<VocabRecordEntity>

  private val __insertionAdapterOfVocabHistoryEntity: EntityInsertionAdapter<VocabHistoryEntity>
  init {
    this.__db = __db
    this.__insertionAdapterOfVocabRecordEntity = object : EntityInsertionAdapter<VocabRecordEntity>(__db) {
      // Because (book, word) is the primary key, a second write for the same pair replaces the old
      // row. Writing book 1, word "apple" with knownCount 3 after a write with knownCount 2 leaves
      // a single row holding 3, so counts are stored as given and never incremented here.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `vocab_record` (`book`,`word`,`status`,`knownCount`,`unknownCount`,`lastSeenAt`) VALUES (?,?,?,?,?,?)"

      // Placeholder indexes start at 1 and must follow the column order of the query; Int fields
      // are widened with toLong for bindLong.
      protected override fun bind(statement: SupportSQLiteStatement, entity: VocabRecordEntity) {
        statement.bindLong(1, entity.book.toLong())
        statement.bindString(2, entity.word)
        statement.bindLong(3, entity.status.toLong())
        statement.bindLong(4, entity.knownCount.toLong())
        statement.bindLong(5, entity.unknownCount.toLong())
        statement.bindLong(6, entity.lastSeenAt)
      }
    }
    this.__insertionAdapterOfVocabHistoryEntity = object : EntityInsertionAdapter<VocabHistoryEntity>(__db) {
      // nullif(?, 0) turns an id of 0, the entity's default, into NULL so SQLite assigns the next
      // rowid. Any other id is stored as given, and if that id already exists, OR ABORT raises a
      // constraint error instead of overwriting.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `vocab_history` (`id`,`epochDay`,`book`,`word`,`status`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: VocabHistoryEntity) {
        // The raw id is bound even when it is 0, because nullif in the query uses it to choose
        // between an assigned key and an explicit one.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.epochDay)
        statement.bindLong(3, entity.book.toLong())
        statement.bindString(4, entity.word)
        statement.bindLong(5, entity.status.toLong())
        statement.bindLong(6, entity.createdAt)
      }
    }
  }

  /**
   * Runs the replace inside a transaction; the suspend call returns once the row is committed, and
   * an SQLite error propagates to the caller.
   */
  public override suspend fun upsertRecord(entity: VocabRecordEntity): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      // The order begin, mark successful, end matters: if insert throws, setTransactionSuccessful
      // is skipped and endTransaction in finally rolls the change back.
      __db.beginTransaction()
      try {
        __insertionAdapterOfVocabRecordEntity.insert(entity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun insertHistory(entity: VocabHistoryEntity): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfVocabHistoryEntity.insert(entity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun insertHistoryAll(entities: List<VocabHistoryEntity>): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // All rows go in one transaction, so a single duplicate id aborts the whole list and none
        // of it is kept; an empty list commits nothing.
        __insertionAdapterOfVocabHistoryEntity.insert(entities)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The bound statement is created once per call and shared by every emission of the returned
   * flow. The flow queries vocab_record for one book and emits again after any write to that
   * table, including writes for other books.
   */
  public override fun recordsFlow(book: Int): Flow<List<VocabRecordEntity>> {
    val _sql: String = "SELECT * FROM vocab_record WHERE book = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Fills the single placeholder; for book 3 the query becomes WHERE book = 3.
    _statement.bindLong(_argIndex, book.toLong())
    // false means no transaction is opened; the table array names what the flow watches for
    // changes.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("vocab_record"), object : Callable<List<VocabRecordEntity>> {
      public override fun call(): List<VocabRecordEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column positions are looked up by name once per run rather than per row; a missing
          // column throws here before any row is read.
          val _cursorIndexOfBook: Int = getColumnIndexOrThrow(_cursor, "book")
          val _cursorIndexOfWord: Int = getColumnIndexOrThrow(_cursor, "word")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfKnownCount: Int = getColumnIndexOrThrow(_cursor, "knownCount")
          val _cursorIndexOfUnknownCount: Int = getColumnIndexOrThrow(_cursor, "unknownCount")
          val _cursorIndexOfLastSeenAt: Int = getColumnIndexOrThrow(_cursor, "lastSeenAt")
          // The list is sized to the cursor count up front; an empty result yields an empty list,
          // not null.
          val _result: MutableList<VocabRecordEntity> = ArrayList<VocabRecordEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: VocabRecordEntity
            val _tmpBook: Int
            _tmpBook = _cursor.getInt(_cursorIndexOfBook)
            val _tmpWord: String
            _tmpWord = _cursor.getString(_cursorIndexOfWord)
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpKnownCount: Int
            _tmpKnownCount = _cursor.getInt(_cursorIndexOfKnownCount)
            val _tmpUnknownCount: Int
            _tmpUnknownCount = _cursor.getInt(_cursorIndexOfUnknownCount)
            val _tmpLastSeenAt: Long
            _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt)
            _item = VocabRecordEntity(_tmpBook,_tmpWord,_tmpStatus,_tmpKnownCount,_tmpUnknownCount,_tmpLastSeenAt)
            _result.add(_item)
          }
          return _result
        } finally {
          // Only the cursor is closed after each run; the statement stays bound because the next
          // emission reuses it.
          _cursor.close()
        }
      }

      // The pooled statement is released only when this callable is garbage-collected, after
      // nothing references the flow any more.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Reads every record across all books once, with a CancellationSignal so that cancelling the
   * calling coroutine can stop the running query.
   */
  public override suspend fun allRecordsOnce(): List<VocabRecordEntity> {
    val _sql: String = "SELECT * FROM vocab_record"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<VocabRecordEntity>> {
      public override fun call(): List<VocabRecordEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfBook: Int = getColumnIndexOrThrow(_cursor, "book")
          val _cursorIndexOfWord: Int = getColumnIndexOrThrow(_cursor, "word")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfKnownCount: Int = getColumnIndexOrThrow(_cursor, "knownCount")
          val _cursorIndexOfUnknownCount: Int = getColumnIndexOrThrow(_cursor, "unknownCount")
          val _cursorIndexOfLastSeenAt: Int = getColumnIndexOrThrow(_cursor, "lastSeenAt")
          val _result: MutableList<VocabRecordEntity> = ArrayList<VocabRecordEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: VocabRecordEntity
            val _tmpBook: Int
            _tmpBook = _cursor.getInt(_cursorIndexOfBook)
            val _tmpWord: String
            _tmpWord = _cursor.getString(_cursorIndexOfWord)
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpKnownCount: Int
            _tmpKnownCount = _cursor.getInt(_cursorIndexOfKnownCount)
            val _tmpUnknownCount: Int
            _tmpUnknownCount = _cursor.getInt(_cursorIndexOfUnknownCount)
            val _tmpLastSeenAt: Long
            _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt)
            _item = VocabRecordEntity(_tmpBook,_tmpWord,_tmpStatus,_tmpKnownCount,_tmpUnknownCount,_tmpLastSeenAt)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // Unlike the flow variants, the statement is released right after its single use, inside
          // finally so it is also released when mapping throws.
          _statement.release()
        }
      }
    })
  }

  public override fun historyFlow(): Flow<List<VocabHistoryEntity>> {
    // Rows come newest first, by day and then by creation time within a day: (day 20000, created
    // 9), (20000, 5) and (19999, 100) are returned in that order.
    val _sql: String = "SELECT * FROM vocab_history ORDER BY epochDay DESC, createdAt DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("vocab_history"), object : Callable<List<VocabHistoryEntity>>
        {
      public override fun call(): List<VocabHistoryEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfEpochDay: Int = getColumnIndexOrThrow(_cursor, "epochDay")
          val _cursorIndexOfBook: Int = getColumnIndexOrThrow(_cursor, "book")
          val _cursorIndexOfWord: Int = getColumnIndexOrThrow(_cursor, "word")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _result: MutableList<VocabHistoryEntity> = ArrayList<VocabHistoryEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: VocabHistoryEntity
            val _tmpId: Long
            // The id is either the rowid SQLite assigned when insertHistory passed 0, or the
            // explicit id that was written.
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpEpochDay: Long
            _tmpEpochDay = _cursor.getLong(_cursorIndexOfEpochDay)
            val _tmpBook: Int
            _tmpBook = _cursor.getInt(_cursorIndexOfBook)
            val _tmpWord: String
            _tmpWord = _cursor.getString(_cursorIndexOfWord)
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            _item = VocabHistoryEntity(_tmpId,_tmpEpochDay,_tmpBook,_tmpWord,_tmpStatus,_tmpCreatedAt)
            _result.add(_item)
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

  /**
   * Runs the same query and ordering as historyFlow, but returns a single snapshot to the
   * suspended caller and does not watch for later changes.
   */
  public override suspend fun historyOnce(): List<VocabHistoryEntity> {
    val _sql: String = "SELECT * FROM vocab_history ORDER BY epochDay DESC, createdAt DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<VocabHistoryEntity>> {
      public override fun call(): List<VocabHistoryEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfEpochDay: Int = getColumnIndexOrThrow(_cursor, "epochDay")
          val _cursorIndexOfBook: Int = getColumnIndexOrThrow(_cursor, "book")
          val _cursorIndexOfWord: Int = getColumnIndexOrThrow(_cursor, "word")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _result: MutableList<VocabHistoryEntity> = ArrayList<VocabHistoryEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: VocabHistoryEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpEpochDay: Long
            _tmpEpochDay = _cursor.getLong(_cursorIndexOfEpochDay)
            val _tmpBook: Int
            _tmpBook = _cursor.getInt(_cursorIndexOfBook)
            val _tmpWord: String
            _tmpWord = _cursor.getString(_cursorIndexOfWord)
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            _item = VocabHistoryEntity(_tmpId,_tmpEpochDay,_tmpBook,_tmpWord,_tmpStatus,_tmpCreatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // Releasing in finally returns the statement to the pool whether the read succeeds or
          // throws.
          _statement.release()
        }
      }
    })
  }
}
