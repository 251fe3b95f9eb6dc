/*
 * Hands notice attachments to the system DownloadManager and keeps, in DataStore, a list of which
 * notice and source each download belongs to. enqueue first queues the download on the IO
 * dispatcher, and only when a positive id comes back does it append a record. remove and clear
 * edit the same list, and records re-reads it on every DataStore change. Every write parses the
 * whole list, changes it and serializes it back inside one edit.
 */
package com.example.schedule.data.notice

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * 通知附件下载登记器：把附件交给系统 DownloadManager 拉取，并在 DataStore 登记「哪篇通知的什么文件」。
 *
 * 登记内容以 JSON 数组形式存放在单个字符串键下。
 */
@Singleton
class NoticeDownloadStore @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dataStore: DataStore<Preferences>
) {
    /**
     * The whole list is one JSON array string under this key; its field names are shared by
     * parseRecords and serializeRecords.
     */
    private val recordsKey = stringPreferencesKey("notice_download_records")

    /** 当前所有登记记录，按登记顺序。 */
    val records: Flow<List<NoticeDownloadRecord>> = dataStore.data.map { prefs ->
        parseRecords(prefs[recordsKey])
    }

    /**
     * 把附件交给 DownloadManager 下载，并登记这张卡片。
     * 返回下载 id；系统不可用或入队失败时返回 -1（也不留卡片）。
     */
    suspend fun enqueue(
        attachment: NoticeAttachment,
        noticeTitle: String,
        sourceLabel: String
    ): Long {
        // Both a missing download service and a thrown enqueue yield -1, so the caller sees a
        // single failure value.
        val downloadId = withContext(Dispatchers.IO) {
            val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                ?: return@withContext -1L
            val request = DownloadManager.Request(Uri.parse(attachment.url))
                .setTitle(attachment.name)
                .setDescription("湖南工学院通知附件")
                .setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                )
                .setMimeType(HnitNoticeRepository.guessMimeType(attachment.name))
                .addRequestHeader("Referer", attachment.referer)
                .addRequestHeader(
                    "User-Agent",
                    "Mozilla/5.0 (Linux; Android) ScheduleApp/2.20"
                )
            try {
                // The value returned here is the download id that later identifies the record.
                dm.enqueue(request)
            } catch (_: Exception) {
                // 入队失败按 -1 返回，不抛给调用方。
                -1L
            }
        }
        // Any id of zero or below skips the record and is returned unchanged, so a failed enqueue
        // leaves no entry.
        if (downloadId <= 0L) return downloadId
        val record = NoticeDownloadRecord(
            downloadId = downloadId,
            name = attachment.name,
            url = attachment.url,
            noticeTitle = noticeTitle,
            sourceLabel = sourceLabel,
            enqueuedAt = System.currentTimeMillis()
        )
        // The read, append and write happen in one edit, so concurrent enqueue or remove calls are
        // applied one after another rather than overwriting each other's lists.
        dataStore.edit { prefs ->
            prefs[recordsKey] = serializeRecords(parseRecords(prefs[recordsKey]) + record)
        }
        return downloadId
    }

    /** 移除一张卡片（不删文件本体）。 */
    suspend fun remove(downloadId: Long) {
        // Drops every record with this id; if none match, the same list is written back.
        dataStore.edit { prefs ->
            val next = parseRecords(prefs[recordsKey]).filterNot { it.downloadId == downloadId }
            prefs[recordsKey] = serializeRecords(next)
        }
    }

    /** 清空全部登记。 */
    suspend fun clear() {
        dataStore.edit { prefs -> prefs.remove(recordsKey) }
    }

    /**
     * Null or blank input gives an empty list. Missing fields fall back to id -1, empty strings
     * and time 0. Malformed JSON or a non-object element makes runCatching return an empty list
     * for the whole value.
     */
    private fun parseRecords(raw: String?): List<NoticeDownloadRecord> {
        if (raw.isNullOrBlank()) return emptyList()
        val parsed = runCatching {
            val array = JSONArray(raw)
            buildList {
                for (i in 0 until array.length()) {
                    val o = array.getJSONObject(i)
                    add(
                        NoticeDownloadRecord(
                            downloadId = o.optLong("id", -1L),
                            name = o.optString("name", ""),
                            url = o.optString("url", ""),
                            noticeTitle = o.optString("notice", ""),
                            sourceLabel = o.optString("src", ""),
                            enqueuedAt = o.optLong("at", 0L)
                        )
                    )
                }
            }
        }.getOrDefault(emptyList())
        // 有效的 downloadId 只留第一张卡；无效 id（<= 0）的记录全部保留。
        val seen = HashSet<Long>()
        // For example, ids [5, -1, 5, -1, 7] become [5, -1, -1, 7]: a repeated positive id keeps
        // its first record, and non-positive ids are never deduplicated.
        return parsed.filter { it.downloadId <= 0L || seen.add(it.downloadId) }
    }

    /**
     * Keys must match those read in parseRecords, or stored records would load with default
     * values.
     */
    private fun serializeRecords(records: List<NoticeDownloadRecord>): String {
        val array = JSONArray()
        records.forEach { record ->
            array.put(
                JSONObject()
                    .put("id", record.downloadId)
                    .put("name", record.name)
                    .put("url", record.url)
                    .put("notice", record.noticeTitle)
                    .put("src", record.sourceLabel)
                    .put("at", record.enqueuedAt)
            )
        }
        return array.toString()
    }
}
