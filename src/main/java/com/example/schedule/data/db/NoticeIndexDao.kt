/*
 * Declares Room queries over the notice_index table, and Room generates their implementation.
 * upsertAll uses an IGNORE strategy, so on a key conflict the row already stored stays as it was.
 * newestDate and pruneOlderThan compare date as text, so they agree with calendar order only when
 * date strings sort like the dates they hold, as zero-padded year-month-day text does. newestDate
 * and lastIndexedAt return null when no rows qualify.
 */
package com.example.schedule.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * 公告索引的 Room DAO。
 *
 * 设计：
 * - upsertAll 用 IGNORE 策略——冲突时跳过
 * - search 用 LIKE 模糊匹配
 */
@Dao
interface NoticeIndexDao {

    /**
     * 批量插入公告条目。冲突的条目跳过。
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun upsertAll(items: List<NoticeIndexEntity>)

    /**
     * 模糊搜索公告。对 title/category/department/url/tags/summary 各字段分别做 LIKE 匹配。
     *
     * @param title      title 字段的匹配模式
     * @param category   category 字段的匹配模式
     * @param department department 字段的匹配模式
     * @param url        url 字段的匹配模式
     * @param tags       tags 字段的匹配模式
     * @param summary    summary 字段的匹配模式
     * @param limit      最多返回多少条
     * @return 匹配的公告列表，按 date 降序（最新在前）
     */
    @Query("""
        SELECT * FROM notice_index
        WHERE title LIKE :title 
           OR category LIKE :category
           OR department LIKE :department
           OR url LIKE :url
           OR tags LIKE :tags
           OR summary LIKE :summary
        ORDER BY 
            CASE publishLevel 
                WHEN '教务处' THEN 0 
                ELSE 1 
            END,
            date DESC
        LIMIT :limit
    """)
    /**
     * Each pattern reaches LIKE unchanged, so callers supply their own % wildcards; for example,
     * "%exam%" in every argument finds the text anywhere in any of the six fields. A row matches
     * if any single field matches. Rows whose publishLevel equals the CASE literal sort ahead of
     * all others, then the newest date comes first, and finally limit cuts the list.
     */
    suspend fun search(
        title: String,
        category: String,
        department: String,
        url: String,
        tags: String,
        summary: String,
        limit: Int
    ): List<NoticeIndexEntity>

    /**
     * 返回该 sourceLabel 已有的最新公告日期——没有数据返回 null。
     */
    @Query("SELECT MAX(date) FROM notice_index WHERE sourceLabel = :sourceLabel")
    suspend fun newestDate(sourceLabel: String): String?

    /**
     * 上次索引时间——全局最新的 indexedAt。
     */
    @Query("SELECT MAX(indexedAt) FROM notice_index")
    suspend fun lastIndexedAt(): Long?

    /**
     * 取最近 N 条公告。
     */
    @Query("SELECT * FROM notice_index ORDER BY date DESC LIMIT :limit")
    suspend fun recent(limit: Int): List<NoticeIndexEntity>

    /** 库里总共多少条公告 */
    @Query("SELECT COUNT(*) FROM notice_index")
    suspend fun count(): Int

    /** 各渠道公告数量统计 */
    @Query("SELECT sourceLabel, COUNT(*) as count FROM notice_index GROUP BY sourceLabel")
    suspend fun countBySource(): List<SourceCount>

    /**
     * 清理旧数据（按日期），返回删除的行数。
     */
    @Query("DELETE FROM notice_index WHERE date < :cutoff")
    suspend fun pruneOlderThan(cutoff: String): Int

    /** 清空整个表 */
    @Query("DELETE FROM notice_index")
    suspend fun clear()
}
