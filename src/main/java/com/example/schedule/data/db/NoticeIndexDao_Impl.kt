/*
 * Implements NoticeIndexDao for the notice_index table in Room. Each write method wraps its work
 * in a callable that holds this DAO and reads __db and the prepared statements back from it. Each
 * read method first binds its arguments into a RoomSQLiteQuery, then passes that query's callable
 * with a new CancellationSignal to CoroutinesRoom. Writes open their own transaction inside the
 * callable. Reads turn cursor rows into entities, single values or SourceCount objects.
 */
package com.example.schedule.data.db

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName",
			"REDUNDANT_PROJECTION", "ReplaceGetOrSet", "UNUSED_ANONYMOUS_PARAMETER")
public class NoticeIndexDao_Impl(
	database: RoomDatabase,
) : NoticeIndexDao {
	/**
	 * Shared with every callable, which reaches it through the __dao reference to open cursors and
	 * run transactions.
	 */
	public val __db: RoomDatabase

	/**
	 * Created once per DAO and used by the upsert callable for the whole row list.
	 */
	public val __insertAdapterOfNoticeIndexEntity: EntityInsertionAdapter<NoticeIndexEntity>

	/**
	 * Both delete statements are built once in init and borrowed per call by the prune and clear
	 * callables, so their SQL is not recompiled each time.
	 */
	public val __preparedStmtOfDeleteOlder: SharedSQLiteStatement

	public val __preparedStmtOfDeleteAll: SharedSQLiteStatement
	init {
		this.__db = database
		this.__insertAdapterOfNoticeIndexEntity = NoticeIndexInsertAdapter(database)
		this.__preparedStmtOfDeleteOlder = NoticeIndexDeleteOlderStatement(database)
		this.__preparedStmtOfDeleteAll = NoticeIndexDeleteAllStatement(database)
	}

	override suspend fun upsertAll(rows: List<NoticeIndexEntity>): Unit =
			CoroutinesRoom.execute(__db, true, NoticeIndexUpsertAllCallable(this, rows))

	override suspend fun pruneOlderThan(cutoff: String): Int =
			CoroutinesRoom.execute(__db, true, NoticeIndexPruneOlderThanCallable(this, cutoff))

	override suspend fun clear(): Unit = CoroutinesRoom.execute(__db, true, NoticeIndexClearAllCallable(this))

	/**
	 * Three optional keyword filters are ANDed together. Each kwN acts only as an on/off switch:
	 * when it is the empty string its group is true for every row and pN is ignored. Otherwise pN
	 * must LIKE-match the title or the summary, and a null summary is treated as ''. Backslash is
	 * the LIKE escape character, so a backslash before % or _ in a pattern makes it match
	 * literally. Rows come back with the largest dateText first, compared as text, and ties are
	 * ordered by title.
	 */
	override suspend fun search(
		kw1: String,
		p1: String,
		kw2: String,
		p2: String,
		kw3: String,
		p3: String,
		limit: Int,
	): List<NoticeIndexEntity> {
		val _sql: String =
				"\n        SELECT * FROM notice_index\n        WHERE (? = '' OR title LIKE ? ESCAPE '\\' OR IFNULL(summary, '') LIKE ? ESCAPE '\\')\n          AND (? = '' OR title LIKE ? ESCAPE '\\' OR IFNULL(summary, '') LIKE ? ESCAPE '\\')\n          AND (? = '' OR title LIKE ? ESCAPE '\\' OR IFNULL(summary, '') LIKE ? ESCAPE '\\')\n        ORDER BY dateText DESC, title ASC\n        LIMIT ?\n        "
		val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 10)
		// Binding follows the placeholders in order: each group takes kwN once and pN twice
		// (title, then summary), and limit is the tenth. Example: kw1 set, kw2 and kw3 empty
		// leaves only the first group filtering. SQLite treats a negative limit as no limit.
		var _argIndex: Int = 1
		_statement.bindString(_argIndex, kw1)
		_argIndex = 2
		_statement.bindString(_argIndex, p1)
		_argIndex = 3
		_statement.bindString(_argIndex, p1)
		_argIndex = 4
		_statement.bindString(_argIndex, kw2)
		_argIndex = 5
		_statement.bindString(_argIndex, p2)
		_argIndex = 6
		_statement.bindString(_argIndex, p2)
		_argIndex = 7
		_statement.bindString(_argIndex, kw3)
		_argIndex = 8
		_statement.bindString(_argIndex, p3)
		_argIndex = 9
		_statement.bindString(_argIndex, p3)
		_argIndex = 10
		_statement.bindLong(_argIndex, limit.toLong())
		val _cancellationSignal: CancellationSignal = CancellationSignal()
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, NoticeIndexSearchCallable(this, _statement))
	}

	override suspend fun newestDate(sourceKey: String): String? {
		val _sql: String =
				"SELECT MAX(dateText) FROM notice_index WHERE sourceKey = ?"
		val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
		var _argIndex: Int = 1
		_statement.bindString(_argIndex, sourceKey)
		val _cancellationSignal: CancellationSignal = CancellationSignal()
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, NoticeIndexNewestDateCallable(this, _statement))
	}

	/**
	 * The ordering matches search, so a search with all three kw values empty returns the same
	 * rows as recent with the same limit.
	 */
	override suspend fun recent(limit: Int): List<NoticeIndexEntity> {
		val _sql: String =
				"SELECT * FROM notice_index ORDER BY dateText DESC, title ASC LIMIT ?"
		val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
		var _argIndex: Int = 1
		_statement.bindLong(_argIndex, limit.toLong())
		val _cancellationSignal: CancellationSignal = CancellationSignal()
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, NoticeIndexRecentCallable(this, _statement))
	}

	override suspend fun count(): Int {
		val _sql: String = "SELECT COUNT(*) FROM notice_index"
		val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
		val _cancellationSignal: CancellationSignal = CancellationSignal()
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, NoticeIndexCountCallable(this, _statement))
	}

	override suspend fun lastIndexedAt(): Long? {
		val _sql: String = "SELECT MAX(indexedAt) FROM notice_index"
		val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
		val _cancellationSignal: CancellationSignal = CancellationSignal()
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, NoticeIndexLastIndexedAtCallable(this, _statement))
	}

	override suspend fun countBySource(): List<SourceCount> {
		val _sql: String =
				"SELECT sourceLabel, COUNT(*) AS n FROM notice_index GROUP BY sourceLabel ORDER BY n DESC"
		val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
		val _cancellationSignal: CancellationSignal = CancellationSignal()
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, NoticeIndexCountBySourceCallable(this, _statement))
	}
}
