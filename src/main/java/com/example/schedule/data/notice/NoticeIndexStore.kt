/*
 * Walks every school notice category and every non-web-only department feed page by page, turning
 * each listed item with a URL and title into an index row upserted through NoticeIndexDao. refresh
 * drives crawl once per source with a shared fetchedAt timestamp and then sums the per-source
 * indexed and failure counts. Afterwards it prunes rows older than three years and returns a
 * Report that includes the table's row count.
 */
package com.example.schedule.data.notice

import com.example.schedule.data.db.NoticeIndexDao
import com.example.schedule.data.db.NoticeIndexEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 공지 인덱스 수집기 — 학교 카테고리(NoticeSource)와 학과 피드(DepartmentSites)를 페이지 단위로 긁어
 * 색인 테이블에 upsert한다. 실패는 대상별로 격리된다(한 곳이 실패해도 나머지는 진행).
 * 3년 넘은 색인은 갱신 끝에 정리한다.
 */
@Singleton
class NoticeIndexStore @Inject constructor(
    private val repository: HnitNoticeRepository,
    private val indexDao: NoticeIndexDao
) {
    /**
     * indexed and failures are summed across all sources, total is the DAO count read after
     * pruning, and elapsedMs covers the whole refresh.
     */
    data class Report(val indexed: Int, val total: Int, val failures: Int, val elapsedMs: Long)

    /** 사이트 1개 크롤 — [stopBelow] 날짜(내림차순 최신→과거)까지, 최대 [maxPages]페이지를 넘기며 upsert. */
    private suspend fun crawl(
        sourceKey: String,
        displayName: String,
        startUrl: String,
        stopBelow: String?,
        maxPages: Int,
        fetchedAt: Long,
        fetch: suspend (url: String) -> Result<NoticePage?>
    ): Pair<Int, Int> {
        var indexed = 0
        var failures = 0
        var url: String? = startUrl
        var pages = 0
        /**
         * Stops when there is no next page URL, when maxPages fetches have been counted, when a
         * fetch fails, or when the incremental stop line is reached.
         */
        while (url != null && pages < maxPages) {
            val result = fetch(url)
            if (result.isFailure) {
                failures++
                break // 한 페이지 실패 시 사이트 포기 — 부분 색인은 유지
            }
            // A successful fetch that yields a null page ends this source without counting a
            // failure.
            val page = result.getOrNull() ?: break
            // Items with a blank url or title are dropped, and the url becomes the row key.
            val rows = page.items
                .filter { it.url.isNotBlank() && it.title.isNotBlank() }
                .map { item ->
                    NoticeIndexEntity(
                        url = item.url,
                        title = item.title,
                        dateText = item.dateText,
                        summary = item.summary,
                        sourceKey = sourceKey,
                        sourceLabel = displayName,
                        external = item.external,
                        indexedAt = fetchedAt
                    )
                }
            if (rows.isNotEmpty()) {
                runCatching { indexDao.upsertAll(rows) }.onSuccess { indexed += rows.size }.onFailure { failures++ }
            }
            // 증분 정지: 이 페이지의 최신 날짜가 이미 색인된 최신 날짜 이하면, 그 아래는 전부 이미 있는 글.
            if (stopBelow != null && stopBelow.isNotBlank()) {
                // Takes the first non-blank date on the page as its newest, relying on the
                // newest-first listing order.
                val pageNewest = page.items.map { it.dateText }.filter { it.isNotBlank() }.firstOrNull()
                // String comparison: with stopBelow "2024-05-10" and a first date of "2024-05-08",
                // the loop breaks after this page is stored and before pages is incremented.
                if (pageNewest != null && pageNewest <= stopBelow) break
            }
            pages++
            url = page.nextPageUrl
            // The 200 ms pause happens only when another page will be fetched.
            if (url != null) delay(200) // 페이지 간 간격
        }
        return indexed to failures
    }

    /**
     * 인덱스를 갱신한다. [full]=true면 증분 정지선 없이 페이지 상한까지 훑고,
     * [full]=false면 이미 색인된 최신 날짜까지만 따라가는 증분 갱신이다.
     */
    suspend fun refresh(full: Boolean): Report = withContext(Dispatchers.IO) {
        val start = System.currentTimeMillis()
        var indexed = 0
        var failures = 0

        // ① 학교 카테고리 (NoticeSource)
        for (src in NoticeSource.entries) {
            // A null stopBelow disables the incremental stop, so a full refresh reads up to the
            // page cap.
            val stopBelow = if (full) null else indexDao.newestDate("src:" + src.name)
            val maxPages = 20
            val (idx, fail) = crawl(
                sourceKey = "src:" + src.name,
                displayName = src.label,
                startUrl = src.url,
                stopBelow = stopBelow,
                maxPages = maxPages,
                fetchedAt = start,
                fetch = { url -> repository.fetchPage(src, url) }
            )
            indexed += idx
            failures += fail
        }

        // ② 학과 피드 (DepartmentSites)
        for (site in DepartmentSites) {
            for (feed in site.feeds) {
                if (feed.webOnly) continue // 웹전용 피드는 앱 인덱스에서 스킵
                // The trimmed feed URL is the source key, and it is the same key used to look up
                // that feed's newest indexed date.
                val sourceKey = "dept:" + feed.url.trim()
                val stopBelow = if (full) null else indexDao.newestDate(sourceKey)
                val (idx, fail) = crawl(
                    sourceKey = sourceKey,
                    displayName = site.name + "·" + feed.kind,
                    startUrl = feed.url,
                    stopBelow = stopBelow,
                    maxPages = 8,
                    fetchedAt = start,
                    fetch = { url -> repository.fetchDeptPage(url) }
                )
                indexed += idx
                failures += fail
            }
        }

        // 보존기간 3년 넘은 색인 정리 — 실패해도 갱신 결과는 그대로 보고한다.
        val cutoff = java.time.LocalDate.now().minusYears(3).toString()
        // A pruning failure is swallowed and is not added to failures.
        runCatching { indexDao.pruneOlderThan(cutoff) }

        Report(
            indexed = indexed,
            total = indexDao.count(),
            failures = failures,
            elapsedMs = System.currentTimeMillis() - start
        )
    }
}
