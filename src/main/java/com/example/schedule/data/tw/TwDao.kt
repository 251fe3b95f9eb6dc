/*
 * Room access to word progress, daily tallies, meaning marks, one saved session, key-value
 * metadata, and article books with their articles and reading stats. Most tables have a Flow
 * query, which emits again whenever the table changes, and a suspend Once query for a single read
 * inside a coroutine. Every insert uses REPLACE, so writing a row whose key already exists
 * overwrites it.
 */
package com.example.schedule.data.tw

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TwDao {

    // 进度
    @Query("SELECT * FROM tw_progress")
    fun progressFlow(): Flow<List<TwProgressEntity>>

    /**
     * Returns the whole progress table in one read.
     */
    @Query("SELECT * FROM tw_progress")
    suspend fun progressOnce(): List<TwProgressEntity>

    /**
     * Writes the whole list in one call, and each item overwrites any row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertProgress(items: List<TwProgressEntity>)

    // 每日
    @Query("SELECT * FROM tw_day ORDER BY epochDay DESC")
    fun daysFlow(): Flow<List<TwDayEntity>>

    /**
     * Returns null when nothing is stored for that day.
     */
    @Query("SELECT * FROM tw_day WHERE epochDay = :epochDay")
    suspend fun dayOnce(epochDay: Long): TwDayEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertDay(day: TwDayEntity)

    @Query("DELETE FROM tw_day")
    suspend fun clearDays()

    // 记义
    @Query("SELECT * FROM tw_mark")
    fun marksFlow(): Flow<List<TwMarkEntity>>

    @Query("SELECT * FROM tw_mark")
    suspend fun marksOnce(): List<TwMarkEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertMark(item: TwMarkEntity)

    /**
     * Deletes every mark row for this wordId.
     */
    @Query("DELETE FROM tw_mark WHERE wordId = :wordId")
    suspend fun pruneMark(wordId: String)

    // 会话
    @Query("SELECT * FROM tw_session WHERE id = 0")
    fun sessionFlow(): Flow<TwSessionEntity?>

    /**
     * Only the row with id 0 is ever read, so the session is stored as one row.
     */
    @Query("SELECT * FROM tw_session WHERE id = 0")
    suspend fun sessionOnce(): TwSessionEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertSession(item: TwSessionEntity)

    @Query("DELETE FROM tw_session WHERE id = 0")
    suspend fun clearSession()

    // 元数据
    @Query("SELECT value FROM tw_meta WHERE key = :key")
    suspend fun meta(key: String): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun putMeta(item: TwMetaEntity)

    /**
     * Deletes only the 'book' key, and other metadata keys stay.
     */
    @Query("DELETE FROM tw_meta WHERE key = 'book'")
    suspend fun clearMeta()

    @Query("DELETE FROM tw_progress")
    suspend fun clearProgress()

    @Query("DELETE FROM tw_mark")
    suspend fun clearMarks()

    // ===== 文章 =====

    @Query("SELECT * FROM tw_article_book")
    fun articleBooksFlow(): Flow<List<TwArticleBookEntity>>

    @Query("SELECT * FROM tw_article_book")
    suspend fun articleBooksOnce(): List<TwArticleBookEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertArticleBook(item: TwArticleBookEntity)

    /**
     * Leaves that book's tw_article rows in place, and deleteArticlesOf removes them.
     */
    @Query("DELETE FROM tw_article_book WHERE id = :id")
    suspend fun deleteArticleBook(id: String)

    /**
     * Sorts by orderIndex, and articles with the same orderIndex are sorted by title.
     */
    @Query("SELECT * FROM tw_article WHERE bookId = :bookId ORDER BY orderIndex, title")
    fun articlesFlow(bookId: String): Flow<List<TwArticleEntity>>

    @Query("SELECT * FROM tw_article WHERE bookId = :bookId ORDER BY orderIndex, title")
    suspend fun articlesOnce(bookId: String): List<TwArticleEntity>

    /**
     * Returns null when no article has this id.
     */
    @Query("SELECT * FROM tw_article WHERE id = :id")
    suspend fun articleOnce(id: String): TwArticleEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertArticle(item: TwArticleEntity)

    @Query("DELETE FROM tw_article WHERE id = :id")
    suspend fun deleteArticle(id: String)

    @Query("DELETE FROM tw_article WHERE bookId = :bookId")
    suspend fun deleteArticlesOf(bookId: String)

    /**
     * REPLACE applies here too, so a stat with an existing key overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertArticleStat(item: TwArticleStatEntity)

    /**
     * Newest epochDay comes first, and within one day the latest finishedAt comes first.
     */
    @Query("SELECT * FROM tw_article_stat WHERE articleId = :articleId ORDER BY epochDay DESC, finishedAt DESC")
    fun articleStatsFlow(articleId: String): Flow<List<TwArticleStatEntity>>

    @Query("SELECT * FROM tw_article_stat WHERE articleId = :articleId ORDER BY epochDay DESC, finishedAt DESC")
    suspend fun articleStatsOnce(articleId: String): List<TwArticleStatEntity>

    /**
     * Removes all reading stats of one article, and the article row itself stays.
     */
    @Query("DELETE FROM tw_article_stat WHERE articleId = :articleId")
    suspend fun deleteArticleStatsOf(articleId: String)
}
