/*
 * Persists eight tables through Room: per-word progress rows, per-word mark rows, per-day
 * counters, a session row, key-value meta, article books, articles and article statistics. Writes
 * go through insertion adapters or shared DELETE statements, all built once in init, and each
 * write runs in its own transaction. Reads either return a Flow that re-runs its query whenever
 * its one watched table changes, or run once and return a snapshot. Writes and one-shot reads are
 * suspend calls that hand a Callable to CoroutinesRoom, while Flow reads are plain functions that
 * return a cold stream. No method calls another, so a change across several tables, such as
 * removing a book together with its articles and stats, takes separate calls that each commit on
 * their own.
 */
package com.example.schedule.data.tw

import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Takes the RoomDatabase that every adapter, shared statement and query in this class runs
 * against. All of them are created in init from this one instance, so they are bound to it for the
 * life of the object.
 */
public class TwDao_Impl(
  __db: RoomDatabase,
) : TwDao {
  /**
   * The single database handle. Every write opens and ends its transaction on it, every read
   * queries it, and each Flow read registers its table for invalidation on it.
   */
  private val __db: RoomDatabase

  /**
   * Adapters named upsert carry INSERT OR REPLACE SQL. When a row conflicts on a unique or primary
   * key, SQLite deletes the stored row and inserts the new one in full, so no column is merged
   * with the old values.
   */
  private val __upsertAdapterOfTwProgressEntity: EntityInsertionAdapter<TwProgressEntity>

  private val __upsertAdapterOfTwMarkEntity: EntityInsertionAdapter<TwMarkEntity>

  private val __upsertAdapterOfTwDayEntity: EntityInsertionAdapter<TwDayEntity>

  private val __upsertAdapterOfTwSessionEntity: EntityInsertionAdapter<TwSessionEntity>

  private val __upsertAdapterOfTwMetaEntity: EntityInsertionAdapter<TwMetaEntity>

  private val __upsertAdapterOfTwArticleBookEntity: EntityInsertionAdapter<TwArticleBookEntity>

  private val __upsertAdapterOfTwArticleEntity: EntityInsertionAdapter<TwArticleEntity>

  /**
   * This is the only adapter that uses INSERT OR ABORT. A conflicting stat row makes the statement
   * fail instead of replacing the stored row.
   */
  private val __insertAdapterOfTwArticleStatEntity: EntityInsertionAdapter<TwArticleStatEntity>

  /**
   * Each shared statement holds fixed DELETE SQL. A method acquires it for one call and releases
   * it afterwards, so one compiled statement serves repeated calls of the same method.
   */
  private val __preparedStmtOfDeleteMarkIfUnused: SharedSQLiteStatement

  private val __preparedStmtOfClearSession: SharedSQLiteStatement

  private val __preparedStmtOfClearProgress: SharedSQLiteStatement

  private val __preparedStmtOfClearDays: SharedSQLiteStatement

  private val __preparedStmtOfClearMarks: SharedSQLiteStatement

  private val __preparedStmtOfClearMeta: SharedSQLiteStatement

  private val __preparedStmtOfDeleteArticleBook: SharedSQLiteStatement

  private val __preparedStmtOfDeleteArticle: SharedSQLiteStatement

  private val __preparedStmtOfDeleteArticlesOfBook: SharedSQLiteStatement

  private val __preparedStmtOfDeleteArticleStatsOfBook: SharedSQLiteStatement

  /**
   * Builds every adapter and shared statement once, at construction. Their SQL strings never
   * change, so nothing built here depends on call order or arguments.
   */
  init {
    this.__db = __db
    // The column order in this INSERT fixes the bind positions below: word is placeholder 1,
    // stability is 2, and so on up to lastSeenAt at 11. Adding a column means changing both the
    // SQL and every index that follows it.
    this.__upsertAdapterOfTwProgressEntity = object : EntityInsertionAdapter<TwProgressEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `tw_progress` (`word`,`stability`,`difficulty`,`reps`,`lapses`,`lastReview`,`due`,`wrongTotal`,`correctTotal`,`firstSeenAt`,`lastSeenAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TwProgressEntity) {
        statement.bindString(1, entity.word)
        // The two Double columns are bound with bindDouble at positions 2 and 3.
        statement.bindDouble(2, entity.stability)
        statement.bindDouble(3, entity.difficulty)
        // Int counters are widened with toLong for bindLong and read back with getInt. For
        // example, reps 7 is bound as 7L and read as 7.
        statement.bindLong(4, entity.reps.toLong())
        statement.bindLong(5, entity.lapses.toLong())
        statement.bindLong(6, entity.lastReview)
        statement.bindLong(7, entity.due)
        statement.bindLong(8, entity.wrongTotal.toLong())
        statement.bindLong(9, entity.correctTotal.toLong())
        statement.bindLong(10, entity.firstSeenAt)
        statement.bindLong(11, entity.lastSeenAt)
      }
    }
    // The whole mark row is replaced. A caller that only flips favorite must still pass the
    // current mastered flag and note, or those are overwritten.
    this.__upsertAdapterOfTwMarkEntity = object : EntityInsertionAdapter<TwMarkEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `tw_mark` (`word`,`favorite`,`mastered`,`note`,`updatedAt`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TwMarkEntity) {
        statement.bindString(1, entity.word)
        // Booleans are stored as 1 or 0. The prune statement's favorite = 0 AND mastered = 0 test
        // relies on this encoding: favorite true binds 1, which keeps the row from being pruned.
        val _tmp: Int = if (entity.favorite) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.mastered) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        statement.bindString(4, entity.note)
        statement.bindLong(5, entity.updatedAt)
      }
    }
    // Replacing a day row overwrites its counters rather than adding to them. If the stored row
    // has newCount 5 and the entity carries 1, the row ends at 1, so callers pass accumulated
    // totals, such as values read with dayOnce and then increased.
    this.__upsertAdapterOfTwDayEntity = object : EntityInsertionAdapter<TwDayEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `tw_day` (`epochDay`,`newCount`,`reviewCount`,`wrongCount`,`spendMs`,`sessions`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TwDayEntity) {
        // epochDay is the first placeholder. It is the same value that dayOnce filters on and
        // daysFlow sorts by.
        statement.bindLong(1, entity.epochDay)
        statement.bindLong(2, entity.newCount.toLong())
        statement.bindLong(3, entity.reviewCount.toLong())
        statement.bindLong(4, entity.wrongCount.toLong())
        statement.bindLong(5, entity.spendMs)
        statement.bindLong(6, entity.sessions.toLong())
      }
    }
    // The bound id is whatever the entity carries, but sessionFlow and sessionOnce read only id =
    // 1. A session saved under any other id is stored yet never returned by those two reads.
    this.__upsertAdapterOfTwSessionEntity = object : EntityInsertionAdapter<TwSessionEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `tw_session` (`id`,`payload`,`updatedAt`) VALUES (?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TwSessionEntity) {
        // id is an Int widened to Long for binding, and getInt restores it when read.
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.payload)
        statement.bindLong(3, entity.updatedAt)
      }
    }
    // Meta maps a string key to a string value. Writing a conflicting key again replaces its
    // value, and meta(key) reads it back.
    this.__upsertAdapterOfTwMetaEntity = object : EntityInsertionAdapter<TwMetaEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `tw_meta` (`key`,`value`) VALUES (?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TwMetaEntity) {
        statement.bindString(1, entity.key)
        statement.bindString(2, entity.value)
      }
    }
    // Book rows are replaced whole, including createdAt. Re-saving a book with a new createdAt
    // moves it in the createdAt order used by both book reads.
    this.__upsertAdapterOfTwArticleBookEntity = object : EntityInsertionAdapter<TwArticleBookEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `tw_article_book` (`id`,`name`,`custom`,`createdAt`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TwArticleBookEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.name)
        // custom is stored as 1 or 0. Both book reads turn it back into true for any nonzero
        // value.
        val _tmp: Int = if (entity.custom) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.createdAt)
      }
    }
    // Within a book, articlesFlow and articlesOnce sort by ord. The bookId bound here is the value
    // those reads and deleteArticlesOf filter on.
    this.__upsertAdapterOfTwArticleEntity = object : EntityInsertionAdapter<TwArticleEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `tw_article` (`id`,`bookId`,`ord`,`title`,`titleCn`,`text`,`textCn`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TwArticleEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.bookId)
        // ord is an Int widened for binding. Two articles of one book may share an ord, because
        // nothing here enforces distinct positions.
        statement.bindLong(3, entity.ord.toLong())
        statement.bindString(4, entity.title)
        statement.bindString(5, entity.titleCn)
        statement.bindString(6, entity.text)
        statement.bindString(7, entity.textCn)
      }
    }
    // nullif(?, 0) turns an id of 0 into NULL and stores any other id as given: id 0 inserts NULL,
    // and id 42 inserts 42. If id is an INTEGER PRIMARY KEY, the NULL lets SQLite pick a fresh
    // rowid. Because of OR ABORT, reusing a stored nonzero id throws instead of replacing.
    this.__insertAdapterOfTwArticleStatEntity = object : EntityInsertionAdapter<TwArticleStatEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `tw_article_stat` (`id`,`bookId`,`articleId`,`title`,`spendMs`,`startDate`,`total`,`wrong`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TwArticleStatEntity) {
        // The id is bound with bindLong even when it is 0. The SQL, not this code, decides that 0
        // becomes NULL.
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.bookId)
        statement.bindString(3, entity.articleId)
        statement.bindString(4, entity.title)
        statement.bindLong(5, entity.spendMs)
        statement.bindLong(6, entity.startDate)
        // total and wrong are Int counts widened for binding, read back with getInt in both stat
        // reads.
        statement.bindLong(7, entity.total.toLong())
        statement.bindLong(8, entity.wrong.toLong())
      }
    }
    // A mark is removed only when both flags are stored as 0 and the note is empty. A row with any
    // flag set or any note text survives, so running this for a word that is still marked deletes
    // nothing.
    this.__preparedStmtOfDeleteMarkIfUnused = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM tw_mark WHERE word = ? AND favorite = 0 AND mastered = 0 AND note = ''"
        return _query
      }
    }
    // Each clear statement empties one table with no WHERE clause. They are independent of each
    // other, so clearing progress leaves marks, days, meta and session untouched.
    this.__preparedStmtOfClearSession = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM tw_session"
        return _query
      }
    }
    this.__preparedStmtOfClearProgress = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM tw_progress"
        return _query
      }
    }
    this.__preparedStmtOfClearDays = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM tw_day"
        return _query
      }
    }
    this.__preparedStmtOfClearMarks = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM tw_mark"
        return _query
      }
    }
    this.__preparedStmtOfClearMeta = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM tw_meta"
        return _query
      }
    }
    // Deletes only the book row. Its articles and stats stay until deleteArticlesOf and
    // deleteArticleStatsOf are called with the same id.
    this.__preparedStmtOfDeleteArticleBook = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM tw_article_book WHERE id = ?"
        return _query
      }
    }
    // Deletes one article by id. It issues nothing against tw_article_stat.
    this.__preparedStmtOfDeleteArticle = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM tw_article WHERE id = ?"
        return _query
      }
    }
    // Matches on bookId, so one execution removes every article of that book. Zero matching rows
    // is not an error.
    this.__preparedStmtOfDeleteArticlesOfBook = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM tw_article WHERE bookId = ?"
        return _query
      }
    }
    // Removes every stat row whose bookId matches, whatever its articleId.
    this.__preparedStmtOfDeleteArticleStatsOfBook = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM tw_article_stat WHERE bookId = ?"
        return _query
      }
    }
  }

  /**
   * Writes the whole list inside one transaction. If the adapter throws partway through,
   * setTransactionSuccessful is skipped and endTransaction rolls back every row already written in
   * this call. An empty list still opens and ends a transaction.
   */
  public override suspend fun upsertProgress(entities: List<TwProgressEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertAdapterOfTwProgressEntity.insert(entities)
        // Success is marked only after the write returns. endTransaction in the finally then
        // commits, or rolls back if this line was never reached.
        __db.setTransactionSuccessful()
      } finally {
        // endTransaction runs on every path. Without it, a thrown write would leave the
        // transaction open on this connection.
        __db.endTransaction()
      }
    }
  })

  /**
   * Runs the conditional delete for one word. The word must match the stored text exactly. Nothing
   * is removed when the mark still has a flag or a note, or when no row exists.
   */
  public override suspend fun pruneMark(word: String): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      // The shared statement is acquired and bound before the transaction opens. Once the outer
      // try is entered, its finally releases the statement whether the delete succeeds or throws.
      // Because the inner finally ends the transaction first, release always comes after
      // endTransaction.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteMarkIfUnused.acquire()
      // Placeholders are 1-based, so the single ? in the DELETE is index 1.
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, word)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteMarkIfUnused.release(_stmt)
      }
    }
  })

  /**
   * Replaces one mark row in its own transaction. If the adapter throws, the rollback leaves the
   * previous mark row in place.
   */
  public override suspend fun upsertMark(entity: TwMarkEntity): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertAdapterOfTwMarkEntity.insert(entity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Replaces one day row and commits on its own. A dayOnce read and this write are separate
   * transactions, so nothing here combines a stored total with a new one.
   */
  public override suspend fun upsertDay(entity: TwDayEntity): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertAdapterOfTwDayEntity.insert(entity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Replaces the session row with the entity's id. sessionFlow collectors see the change because
   * that Flow watches tw_session.
   */
  public override suspend fun upsertSession(entity: TwSessionEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertAdapterOfTwSessionEntity.insert(entity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Stores one key/value pair in its own transaction, replacing any earlier value for a
   * conflicting key.
   */
  public override suspend fun putMeta(entity: TwMetaEntity): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertAdapterOfTwMetaEntity.insert(entity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Empties tw_session. Afterwards sessionOnce returns null, and sessionFlow re-runs and emits
   * null, because both take the no-row branch.
   */
  public override suspend fun clearSession(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The shared statement has no placeholders, so it is executed without any binding between
      // acquire and release.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClearSession.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfClearSession.release(_stmt)
      }
    }
  })

  /**
   * Deletes every progress row. progressFlow then re-runs and emits an empty list.
   */
  public override suspend fun clearProgress(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClearProgress.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfClearProgress.release(_stmt)
      }
    }
  })

  /**
   * Deletes every day row, so dayOnce returns null for any epochDay until upsertDay writes again.
   */
  public override suspend fun clearDays(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClearDays.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfClearDays.release(_stmt)
      }
    }
  })

  /**
   * Unlike pruneMark, this ignores flags and notes and removes every mark.
   */
  public override suspend fun clearMarks(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClearMarks.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfClearMarks.release(_stmt)
      }
    }
  })

  /**
   * Removes all keys, so meta(key) then returns null for every key.
   */
  public override suspend fun clearMeta(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClearMeta.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfClearMeta.release(_stmt)
      }
    }
  })

  /**
   * Replaces the book row in its own transaction. Articles whose bookId names this id are not
   * touched by this call.
   */
  public override suspend fun upsertArticleBook(entity: TwArticleBookEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertAdapterOfTwArticleBookEntity.insert(entity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Removes the book in its own transaction. Removing a book with its contents takes three
   * separate commits: this call, deleteArticlesOf and deleteArticleStatsOf.
   */
  public override suspend fun deleteArticleBook(id: String): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteArticleBook.acquire()
      var _argIndex: Int = 1
      // The id fills the single placeholder at index 1 before the transaction starts.
      _stmt.bindString(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteArticleBook.release(_stmt)
      }
    }
  })

  /**
   * Replaces one article row. articlesFlow re-runs for every book, because it watches the whole
   * tw_article table.
   */
  public override suspend fun upsertArticle(entity: TwArticleEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertAdapterOfTwArticleEntity.insert(entity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Deletes by article id only, in its own transaction.
   */
  public override suspend fun deleteArticle(id: String): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteArticle.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteArticle.release(_stmt)
      }
    }
  })

  /**
   * Removes all articles of the book with one statement in one transaction. A failure rolls back
   * the whole delete rather than leaving some articles removed.
   */
  public override suspend fun deleteArticlesOf(bookId: String): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteArticlesOfBook.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, bookId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteArticlesOfBook.release(_stmt)
      }
    }
  })

  /**
   * Appends a stat row. Unlike the upsert methods, a conflicting id makes the adapter throw, the
   * transaction rolls back, and the exception leaves call().
   */
  public override suspend fun insertArticleStat(entity: TwArticleStatEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertAdapterOfTwArticleStatEntity.insert(entity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Clears stats by book, the same key articleStatsFlow filters on. articleStatsOnce looks rows up
   * by articleId instead.
   */
  public override suspend fun deleteArticleStatsOf(bookId: String): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteArticleStatsOfBook.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, bookId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteArticleStatsOfBook.release(_stmt)
      }
    }
  })

  /**
   * Returns a cold Flow that runs the query when collected and again each time a write through
   * Room invalidates tw_progress, so upsertProgress and clearProgress both produce a fresh full
   * list. The false argument means the query is not wrapped in a transaction. There is no ORDER
   * BY, so row order is whatever SQLite returns.
   */
  public override fun progressFlow(): Flow<List<TwProgressEntity>> {
    val _sql: String = "SELECT * FROM tw_progress"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Only tw_progress is listed, so writes to other tables never re-run this query.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("tw_progress"), object : Callable<List<TwProgressEntity>> {
      public override fun call(): List<TwProgressEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // These ints serve as column positions for every row below, so they are computed once
          // per run rather than once per row.
          val _cursorIndexOfWord: Int = getColumnIndexOrThrow(_cursor, "word")
          val _cursorIndexOfStability: Int = getColumnIndexOrThrow(_cursor, "stability")
          val _cursorIndexOfDifficulty: Int = getColumnIndexOrThrow(_cursor, "difficulty")
          val _cursorIndexOfReps: Int = getColumnIndexOrThrow(_cursor, "reps")
          val _cursorIndexOfLapses: Int = getColumnIndexOrThrow(_cursor, "lapses")
          val _cursorIndexOfLastReview: Int = getColumnIndexOrThrow(_cursor, "lastReview")
          val _cursorIndexOfDue: Int = getColumnIndexOrThrow(_cursor, "due")
          val _cursorIndexOfWrongTotal: Int = getColumnIndexOrThrow(_cursor, "wrongTotal")
          val _cursorIndexOfCorrectTotal: Int = getColumnIndexOrThrow(_cursor, "correctTotal")
          val _cursorIndexOfFirstSeenAt: Int = getColumnIndexOrThrow(_cursor, "firstSeenAt")
          val _cursorIndexOfLastSeenAt: Int = getColumnIndexOrThrow(_cursor, "lastSeenAt")
          // Presized to the cursor's row count: 300 progress rows give capacity 300, and the list
          // never grows while filling.
          val _result: MutableList<TwProgressEntity> = ArrayList<TwProgressEntity>(_cursor.getCount())
          // moveToNext starts before the first row, so an empty table skips the loop and returns
          // an empty list, never null.
          while (_cursor.moveToNext()) {
            val _item: TwProgressEntity
            val _tmpWord: String
            _tmpWord = _cursor.getString(_cursorIndexOfWord)
            val _tmpStability: Double
            _tmpStability = _cursor.getDouble(_cursorIndexOfStability)
            val _tmpDifficulty: Double
            _tmpDifficulty = _cursor.getDouble(_cursorIndexOfDifficulty)
            val _tmpReps: Int
            _tmpReps = _cursor.getInt(_cursorIndexOfReps)
            val _tmpLapses: Int
            _tmpLapses = _cursor.getInt(_cursorIndexOfLapses)
            val _tmpLastReview: Long
            _tmpLastReview = _cursor.getLong(_cursorIndexOfLastReview)
            val _tmpDue: Long
            _tmpDue = _cursor.getLong(_cursorIndexOfDue)
            val _tmpWrongTotal: Int
            _tmpWrongTotal = _cursor.getInt(_cursorIndexOfWrongTotal)
            val _tmpCorrectTotal: Int
            _tmpCorrectTotal = _cursor.getInt(_cursorIndexOfCorrectTotal)
            val _tmpFirstSeenAt: Long
            _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt)
            val _tmpLastSeenAt: Long
            _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt)
            // TwProgressEntity is built positionally, so its constructor parameter order must
            // match this argument list. Swapping two Long values such as lastReview and due would
            // compile and mix the fields.
            _item = TwProgressEntity(_tmpWord,_tmpStability,_tmpDifficulty,_tmpReps,_tmpLapses,_tmpLastReview,_tmpDue,_tmpWrongTotal,_tmpCorrectTotal,_tmpFirstSeenAt,_tmpLastSeenAt)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed on every run, even when a column read throws. The query object is
          // kept because the Flow calls call again after each invalidation.
          _cursor.close()
        }
      }

      // The Flow may run its query many times, so release is called on the query object only here, when
      // this Callable is finalized, not after each run.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Uses the same query and row mapping as progressFlow but runs once. The returned list is a
   * snapshot that later writes do not change.
   */
  public override suspend fun progressOnce(): List<TwProgressEntity> {
    val _sql: String = "SELECT * FROM tw_progress"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // A fresh CancellationSignal is created for each call and passed with the query. It is never
    // shared between calls.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<TwProgressEntity>> {
      public override fun call(): List<TwProgressEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfWord: Int = getColumnIndexOrThrow(_cursor, "word")
          val _cursorIndexOfStability: Int = getColumnIndexOrThrow(_cursor, "stability")
          val _cursorIndexOfDifficulty: Int = getColumnIndexOrThrow(_cursor, "difficulty")
          val _cursorIndexOfReps: Int = getColumnIndexOrThrow(_cursor, "reps")
          val _cursorIndexOfLapses: Int = getColumnIndexOrThrow(_cursor, "lapses")
          val _cursorIndexOfLastReview: Int = getColumnIndexOrThrow(_cursor, "lastReview")
          val _cursorIndexOfDue: Int = getColumnIndexOrThrow(_cursor, "due")
          val _cursorIndexOfWrongTotal: Int = getColumnIndexOrThrow(_cursor, "wrongTotal")
          val _cursorIndexOfCorrectTotal: Int = getColumnIndexOrThrow(_cursor, "correctTotal")
          val _cursorIndexOfFirstSeenAt: Int = getColumnIndexOrThrow(_cursor, "firstSeenAt")
          val _cursorIndexOfLastSeenAt: Int = getColumnIndexOrThrow(_cursor, "lastSeenAt")
          // Presized like the Flow version; an empty table yields an empty list.
          val _result: MutableList<TwProgressEntity> = ArrayList<TwProgressEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: TwProgressEntity
            val _tmpWord: String
            _tmpWord = _cursor.getString(_cursorIndexOfWord)
            val _tmpStability: Double
            _tmpStability = _cursor.getDouble(_cursorIndexOfStability)
            val _tmpDifficulty: Double
            _tmpDifficulty = _cursor.getDouble(_cursorIndexOfDifficulty)
            val _tmpReps: Int
            _tmpReps = _cursor.getInt(_cursorIndexOfReps)
            val _tmpLapses: Int
            _tmpLapses = _cursor.getInt(_cursorIndexOfLapses)
            val _tmpLastReview: Long
            _tmpLastReview = _cursor.getLong(_cursorIndexOfLastReview)
            val _tmpDue: Long
            _tmpDue = _cursor.getLong(_cursorIndexOfDue)
            val _tmpWrongTotal: Int
            _tmpWrongTotal = _cursor.getInt(_cursorIndexOfWrongTotal)
            val _tmpCorrectTotal: Int
            _tmpCorrectTotal = _cursor.getInt(_cursorIndexOfCorrectTotal)
            val _tmpFirstSeenAt: Long
            _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt)
            val _tmpLastSeenAt: Long
            _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt)
            _item = TwProgressEntity(_tmpWord,_tmpStability,_tmpDifficulty,_tmpReps,_tmpLapses,_tmpLastReview,_tmpDue,_tmpWrongTotal,_tmpCorrectTotal,_tmpFirstSeenAt,_tmpLastSeenAt)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // The query object serves only this one run, so release is called on it right after the cursor
          // closes, in the same finally.
          _statement.release()
        }
      }
    })
  }

  /**
   * Emits every mark row whenever tw_mark changes, including removals by pruneMark or clearMarks.
   * Rows come in SQLite's order, because there is no ORDER BY.
   */
  public override fun marksFlow(): Flow<List<TwMarkEntity>> {
    val _sql: String = "SELECT * FROM tw_mark"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("tw_mark"), object : Callable<List<TwMarkEntity>> {
      public override fun call(): List<TwMarkEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfWord: Int = getColumnIndexOrThrow(_cursor, "word")
          val _cursorIndexOfFavorite: Int = getColumnIndexOrThrow(_cursor, "favorite")
          val _cursorIndexOfMastered: Int = getColumnIndexOrThrow(_cursor, "mastered")
          val _cursorIndexOfNote: Int = getColumnIndexOrThrow(_cursor, "note")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          // One TwMarkEntity per stored row; there is no filtering by flags here.
          val _result: MutableList<TwMarkEntity> = ArrayList<TwMarkEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: TwMarkEntity
            val _tmpWord: String
            _tmpWord = _cursor.getString(_cursorIndexOfWord)
            val _tmpFavorite: Boolean
            // Any nonzero stored integer reads as true, so 1 and 2 both give favorite true; only 0
            // gives false.
            _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0
            val _tmpMastered: Boolean
            _tmpMastered = _cursor.getInt(_cursorIndexOfMastered) != 0
            val _tmpNote: String
            // note is read as a non-null String, matching how the adapter binds it with
            // bindString.
            _tmpNote = _cursor.getString(_cursorIndexOfNote)
            val _tmpUpdatedAt: Long
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt)
            _item = TwMarkEntity(_tmpWord,_tmpFavorite,_tmpMastered,_tmpNote,_tmpUpdatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // As in the other Flow reads, release is called on the reused query object only at finalization.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * One-shot read of every mark row, mapped exactly like marksFlow.
   */
  public override suspend fun marksOnce(): List<TwMarkEntity> {
    val _sql: String = "SELECT * FROM tw_mark"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<TwMarkEntity>> {
      public override fun call(): List<TwMarkEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfWord: Int = getColumnIndexOrThrow(_cursor, "word")
          val _cursorIndexOfFavorite: Int = getColumnIndexOrThrow(_cursor, "favorite")
          val _cursorIndexOfMastered: Int = getColumnIndexOrThrow(_cursor, "mastered")
          val _cursorIndexOfNote: Int = getColumnIndexOrThrow(_cursor, "note")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _result: MutableList<TwMarkEntity> = ArrayList<TwMarkEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: TwMarkEntity
            val _tmpWord: String
            _tmpWord = _cursor.getString(_cursorIndexOfWord)
            val _tmpFavorite: Boolean
            _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0
            val _tmpMastered: Boolean
            _tmpMastered = _cursor.getInt(_cursorIndexOfMastered) != 0
            val _tmpNote: String
            _tmpNote = _cursor.getString(_cursorIndexOfNote)
            val _tmpUpdatedAt: Long
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt)
            _item = TwMarkEntity(_tmpWord,_tmpFavorite,_tmpMastered,_tmpNote,_tmpUpdatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // This single-use query object has d called on it once, after the cursor is closed.
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns the newest day first because of ORDER BY epochDay DESC. Days 19000, 19002 and 19001
   * come out as 19002, 19001, 19000.
   */
  public override fun daysFlow(): Flow<List<TwDayEntity>> {
    val _sql: String = "SELECT * FROM tw_day ORDER BY epochDay DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Watches only tw_day, so upsertDay and clearDays make it re-emit the full ordered list.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("tw_day"), object : Callable<List<TwDayEntity>> {
      public override fun call(): List<TwDayEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfEpochDay: Int = getColumnIndexOrThrow(_cursor, "epochDay")
          val _cursorIndexOfNewCount: Int = getColumnIndexOrThrow(_cursor, "newCount")
          val _cursorIndexOfReviewCount: Int = getColumnIndexOrThrow(_cursor, "reviewCount")
          val _cursorIndexOfWrongCount: Int = getColumnIndexOrThrow(_cursor, "wrongCount")
          val _cursorIndexOfSpendMs: Int = getColumnIndexOrThrow(_cursor, "spendMs")
          val _cursorIndexOfSessions: Int = getColumnIndexOrThrow(_cursor, "sessions")
          val _result: MutableList<TwDayEntity> = ArrayList<TwDayEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: TwDayEntity
            val _tmpEpochDay: Long
            _tmpEpochDay = _cursor.getLong(_cursorIndexOfEpochDay)
            val _tmpNewCount: Int
            _tmpNewCount = _cursor.getInt(_cursorIndexOfNewCount)
            val _tmpReviewCount: Int
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount)
            val _tmpWrongCount: Int
            _tmpWrongCount = _cursor.getInt(_cursorIndexOfWrongCount)
            val _tmpSpendMs: Long
            // spendMs is read as a Long, matching how it was bound, so large totals stay intact.
            _tmpSpendMs = _cursor.getLong(_cursorIndexOfSpendMs)
            val _tmpSessions: Int
            _tmpSessions = _cursor.getInt(_cursorIndexOfSessions)
            // Argument order must match TwDayEntity's constructor; newCount, reviewCount and
            // wrongCount are all Int, so a swap among them would still compile.
            _item = TwDayEntity(_tmpEpochDay,_tmpNewCount,_tmpReviewCount,_tmpWrongCount,_tmpSpendMs,_tmpSessions)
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
   * Binds epochDay into the single placeholder and returns that day's row. LIMIT 1 together with
   * moveToFirst means at most one row is mapped.
   */
  public override suspend fun dayOnce(epochDay: Long): TwDayEntity? {
    val _sql: String = "SELECT * FROM tw_day WHERE epochDay = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The value is bound before the Callable is created, so call only reads it.
    _statement.bindLong(_argIndex, epochDay)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<TwDayEntity?> {
      public override fun call(): TwDayEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfEpochDay: Int = getColumnIndexOrThrow(_cursor, "epochDay")
          val _cursorIndexOfNewCount: Int = getColumnIndexOrThrow(_cursor, "newCount")
          val _cursorIndexOfReviewCount: Int = getColumnIndexOrThrow(_cursor, "reviewCount")
          val _cursorIndexOfWrongCount: Int = getColumnIndexOrThrow(_cursor, "wrongCount")
          val _cursorIndexOfSpendMs: Int = getColumnIndexOrThrow(_cursor, "spendMs")
          val _cursorIndexOfSessions: Int = getColumnIndexOrThrow(_cursor, "sessions")
          val _result: TwDayEntity?
          if (_cursor.moveToFirst()) {
            val _tmpEpochDay: Long
            _tmpEpochDay = _cursor.getLong(_cursorIndexOfEpochDay)
            val _tmpNewCount: Int
            _tmpNewCount = _cursor.getInt(_cursorIndexOfNewCount)
            val _tmpReviewCount: Int
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount)
            val _tmpWrongCount: Int
            _tmpWrongCount = _cursor.getInt(_cursorIndexOfWrongCount)
            val _tmpSpendMs: Long
            _tmpSpendMs = _cursor.getLong(_cursorIndexOfSpendMs)
            val _tmpSessions: Int
            _tmpSessions = _cursor.getInt(_cursorIndexOfSessions)
            _result = TwDayEntity(_tmpEpochDay,_tmpNewCount,_tmpReviewCount,_tmpWrongCount,_tmpSpendMs,_tmpSessions)
          } else {
            // With no row for this day the result is null, not a zero-filled entity, so callers
            // must handle a day that has never been written.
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

  /**
   * Always reads id = 1, whatever other ids are stored, and emits null when that row is absent,
   * for example after clearSession.
   */
  public override fun sessionFlow(): Flow<TwSessionEntity?> {
    val _sql: String = "SELECT * FROM tw_session WHERE id = 1 LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Watches tw_session as a whole, so a write to any session id re-runs the query, even though
    // only id 1 can be emitted.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("tw_session"), object : Callable<TwSessionEntity?> {
      public override fun call(): TwSessionEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfPayload: Int = getColumnIndexOrThrow(_cursor, "payload")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _result: TwSessionEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpPayload: String
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload)
            val _tmpUpdatedAt: Long
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt)
            // TwSessionEntity is built from the stored id, payload and updatedAt in that
            // positional order.
            _result = TwSessionEntity(_tmpId,_tmpPayload,_tmpUpdatedAt)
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

  /**
   * One-shot form of sessionFlow with the same fixed id = 1, returning null when that row is
   * missing.
   */
  public override suspend fun sessionOnce(): TwSessionEntity? {
    val _sql: String = "SELECT * FROM tw_session WHERE id = 1 LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<TwSessionEntity?> {
      public override fun call(): TwSessionEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfPayload: Int = getColumnIndexOrThrow(_cursor, "payload")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _result: TwSessionEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpPayload: String
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload)
            val _tmpUpdatedAt: Long
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt)
            _result = TwSessionEntity(_tmpId,_tmpPayload,_tmpUpdatedAt)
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

  /**
   * Selects only the value column. The cursor therefore has a single column, and index 0 is used
   * directly with no name lookup.
   */
  public override suspend fun meta(key: String): String? {
    val _sql: String = "SELECT value FROM tw_meta WHERE key = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The key fills the single placeholder; it must match the stored key exactly.
    _statement.bindString(_argIndex, key)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst()) {
            val _tmp: String?
            if (_cursor.isNull(0)) {
              // A stored NULL value and a missing key both produce null, so the return value does
              // not tell them apart.
              _tmp = null
            } else {
              _tmp = _cursor.getString(0)
            }
            _result = _tmp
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

  /**
   * The bookId is bound once when the Flow is created, so every emission of this Flow is for that
   * one book. Because it watches all of tw_article, a write to another book's article also re-runs
   * the query and re-emits this book's list.
   */
  public override fun articlesFlow(bookId: String): Flow<List<TwArticleEntity>> {
    // Articles come out by ord ascending. Rows with equal ord have no defined order between them.
    val _sql: String = "SELECT * FROM tw_article WHERE bookId = ? ORDER BY ord"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, bookId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("tw_article"), object : Callable<List<TwArticleEntity>> {
      public override fun call(): List<TwArticleEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfBookId: Int = getColumnIndexOrThrow(_cursor, "bookId")
          val _cursorIndexOfOrd: Int = getColumnIndexOrThrow(_cursor, "ord")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfTitleCn: Int = getColumnIndexOrThrow(_cursor, "titleCn")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfTextCn: Int = getColumnIndexOrThrow(_cursor, "textCn")
          // Presized to the matched row count; a book with no articles yields an empty list.
          val _result: MutableList<TwArticleEntity> = ArrayList<TwArticleEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: TwArticleEntity
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpBookId: String
            _tmpBookId = _cursor.getString(_cursorIndexOfBookId)
            val _tmpOrd: Int
            _tmpOrd = _cursor.getInt(_cursorIndexOfOrd)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpTitleCn: String
            _tmpTitleCn = _cursor.getString(_cursorIndexOfTitleCn)
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            val _tmpTextCn: String
            _tmpTextCn = _cursor.getString(_cursorIndexOfTextCn)
            // TwArticleEntity takes four adjacent String columns after ord. Their order here
            // (title, titleCn, text, textCn) must match the constructor, or the texts would swap
            // without a compile error.
            _item = TwArticleEntity(_tmpId,_tmpBookId,_tmpOrd,_tmpTitle,_tmpTitleCn,_tmpText,_tmpTextCn)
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
   * Snapshot of one book's articles in ord order. A book with no articles returns an empty list.
   */
  public override suspend fun articlesOnce(bookId: String): List<TwArticleEntity> {
    val _sql: String = "SELECT * FROM tw_article WHERE bookId = ? ORDER BY ord"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The bookId is bound before the query runs, just as in articlesFlow.
    _statement.bindString(_argIndex, bookId)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<TwArticleEntity>> {
      public override fun call(): List<TwArticleEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfBookId: Int = getColumnIndexOrThrow(_cursor, "bookId")
          val _cursorIndexOfOrd: Int = getColumnIndexOrThrow(_cursor, "ord")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfTitleCn: Int = getColumnIndexOrThrow(_cursor, "titleCn")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfTextCn: Int = getColumnIndexOrThrow(_cursor, "textCn")
          val _result: MutableList<TwArticleEntity> = ArrayList<TwArticleEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: TwArticleEntity
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpBookId: String
            _tmpBookId = _cursor.getString(_cursorIndexOfBookId)
            val _tmpOrd: Int
            _tmpOrd = _cursor.getInt(_cursorIndexOfOrd)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpTitleCn: String
            _tmpTitleCn = _cursor.getString(_cursorIndexOfTitleCn)
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            val _tmpTextCn: String
            _tmpTextCn = _cursor.getString(_cursorIndexOfTextCn)
            _item = TwArticleEntity(_tmpId,_tmpBookId,_tmpOrd,_tmpTitle,_tmpTitleCn,_tmpText,_tmpTextCn)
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

  /**
   * Looks up one article by id and returns null when no such id exists, for example after
   * deleteArticle.
   */
  public override suspend fun articleOnce(id: String): TwArticleEntity? {
    val _sql: String = "SELECT * FROM tw_article WHERE id = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, id)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<TwArticleEntity?> {
      public override fun call(): TwArticleEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfBookId: Int = getColumnIndexOrThrow(_cursor, "bookId")
          val _cursorIndexOfOrd: Int = getColumnIndexOrThrow(_cursor, "ord")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfTitleCn: Int = getColumnIndexOrThrow(_cursor, "titleCn")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfTextCn: Int = getColumnIndexOrThrow(_cursor, "textCn")
          val _result: TwArticleEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpBookId: String
            _tmpBookId = _cursor.getString(_cursorIndexOfBookId)
            val _tmpOrd: Int
            _tmpOrd = _cursor.getInt(_cursorIndexOfOrd)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpTitleCn: String
            _tmpTitleCn = _cursor.getString(_cursorIndexOfTitleCn)
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            val _tmpTextCn: String
            _tmpTextCn = _cursor.getString(_cursorIndexOfTextCn)
            _result = TwArticleEntity(_tmpId,_tmpBookId,_tmpOrd,_tmpTitle,_tmpTitleCn,_tmpText,_tmpTextCn)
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

  /**
   * Returns books in ascending createdAt order, oldest first, and re-runs on any write to
   * tw_article_book.
   */
  public override fun articleBooksFlow(): Flow<List<TwArticleBookEntity>> {
    val _sql: String = "SELECT * FROM tw_article_book ORDER BY createdAt"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Only tw_article_book is watched, so article or stat writes do not re-emit the book list.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("tw_article_book"), object : Callable<List<TwArticleBookEntity>> {
      public override fun call(): List<TwArticleBookEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfCustom: Int = getColumnIndexOrThrow(_cursor, "custom")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _result: MutableList<TwArticleBookEntity> = ArrayList<TwArticleBookEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: TwArticleBookEntity
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpCustom: Boolean
            // custom reads as true for any nonzero value, mirroring the 1 or 0 written by the book
            // adapter.
            _tmpCustom = _cursor.getInt(_cursorIndexOfCustom) != 0
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            _item = TwArticleBookEntity(_tmpId,_tmpName,_tmpCustom,_tmpCreatedAt)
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
   * One-shot list of all books, oldest createdAt first, using the same mapping as
   * articleBooksFlow.
   */
  public override suspend fun articleBooksOnce(): List<TwArticleBookEntity> {
    val _sql: String = "SELECT * FROM tw_article_book ORDER BY createdAt"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<TwArticleBookEntity>> {
      public override fun call(): List<TwArticleBookEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfCustom: Int = getColumnIndexOrThrow(_cursor, "custom")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _result: MutableList<TwArticleBookEntity> = ArrayList<TwArticleBookEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: TwArticleBookEntity
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpCustom: Boolean
            _tmpCustom = _cursor.getInt(_cursorIndexOfCustom) != 0
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            _item = TwArticleBookEntity(_tmpId,_tmpName,_tmpCustom,_tmpCreatedAt)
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

  /**
   * Filters by bookId and sorts by newest startDate first. It watches tw_article_stat, so
   * insertArticleStat and deleteArticleStatsOf both make it re-emit.
   */
  public override fun articleStatsFlow(bookId: String): Flow<List<TwArticleStatEntity>> {
    val _sql: String = "SELECT * FROM tw_article_stat WHERE bookId = ? ORDER BY startDate DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The bookId is fixed when the Flow is created; collecting for another book needs a new call.
    _statement.bindString(_argIndex, bookId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("tw_article_stat"), object : Callable<List<TwArticleStatEntity>> {
      public override fun call(): List<TwArticleStatEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfBookId: Int = getColumnIndexOrThrow(_cursor, "bookId")
          val _cursorIndexOfArticleId: Int = getColumnIndexOrThrow(_cursor, "articleId")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfSpendMs: Int = getColumnIndexOrThrow(_cursor, "spendMs")
          val _cursorIndexOfStartDate: Int = getColumnIndexOrThrow(_cursor, "startDate")
          val _cursorIndexOfTotal: Int = getColumnIndexOrThrow(_cursor, "total")
          val _cursorIndexOfWrong: Int = getColumnIndexOrThrow(_cursor, "wrong")
          val _result: MutableList<TwArticleStatEntity> = ArrayList<TwArticleStatEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: TwArticleStatEntity
            val _tmpId: Long
            // id is read as a Long, the same type bound by the insert adapter.
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpBookId: String
            _tmpBookId = _cursor.getString(_cursorIndexOfBookId)
            val _tmpArticleId: String
            _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpSpendMs: Long
            _tmpSpendMs = _cursor.getLong(_cursorIndexOfSpendMs)
            val _tmpStartDate: Long
            _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate)
            val _tmpTotal: Int
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal)
            val _tmpWrong: Int
            _tmpWrong = _cursor.getInt(_cursorIndexOfWrong)
            // TwArticleStatEntity is built positionally, so the argument order must match its
            // constructor. total and wrong are both Int and would compile if swapped.
            _item = TwArticleStatEntity(_tmpId,_tmpBookId,_tmpArticleId,_tmpTitle,_tmpSpendMs,_tmpStartDate,_tmpTotal,_tmpWrong)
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
   * Unlike articleStatsFlow, this filters by articleId. It returns one article's stat rows with
   * the newest startDate first, or an empty list.
   */
  public override suspend fun articleStatsOnce(articleId: String): List<TwArticleStatEntity> {
    val _sql: String = "SELECT * FROM tw_article_stat WHERE articleId = ? ORDER BY startDate DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The articleId fills the single placeholder at index 1.
    _statement.bindString(_argIndex, articleId)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<TwArticleStatEntity>> {
      public override fun call(): List<TwArticleStatEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfBookId: Int = getColumnIndexOrThrow(_cursor, "bookId")
          val _cursorIndexOfArticleId: Int = getColumnIndexOrThrow(_cursor, "articleId")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfSpendMs: Int = getColumnIndexOrThrow(_cursor, "spendMs")
          val _cursorIndexOfStartDate: Int = getColumnIndexOrThrow(_cursor, "startDate")
          val _cursorIndexOfTotal: Int = getColumnIndexOrThrow(_cursor, "total")
          val _cursorIndexOfWrong: Int = getColumnIndexOrThrow(_cursor, "wrong")
          // Presized to the matched row count before the loop fills it.
          val _result: MutableList<TwArticleStatEntity> = ArrayList<TwArticleStatEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: TwArticleStatEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpBookId: String
            _tmpBookId = _cursor.getString(_cursorIndexOfBookId)
            val _tmpArticleId: String
            _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpSpendMs: Long
            _tmpSpendMs = _cursor.getLong(_cursorIndexOfSpendMs)
            val _tmpStartDate: Long
            _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate)
            val _tmpTotal: Int
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal)
            val _tmpWrong: Int
            _tmpWrong = _cursor.getInt(_cursorIndexOfWrong)
            _item = TwArticleStatEntity(_tmpId,_tmpBookId,_tmpArticleId,_tmpTitle,_tmpSpendMs,_tmpStartDate,_tmpTotal,_tmpWrong)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // The cursor is closed first, then release is called on the single-use query object. Both
          // happen in the finally, so a failed row read still reaches them.
          _statement.release()
        }
      }
    })
  }
}
