/*
 * Fetches the school website's pages over HTTP on the IO dispatcher and hands them to
 * HnitNoticeParser: a category's list page, a department feed's list page and a notice's detail
 * page, each wrapped in a Result so that a network or HTTP failure reaches the caller as a failure.
 * guessMimeType gives downloads and viewers a MIME type from a file name.
 */
package com.example.schedule.data.notice

import com.example.schedule.data.remote.StandIn
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** 湖南工学院通知公告的数据源：列表页、学院列表页与详情页。 */
@Singleton
class HnitNoticeRepository @Inject constructor() {

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .addInterceptor(StandIn)
        .build()

    /** 取 [source] 栏目的一页（[url] 为首页或「下页」地址）。 */
    suspend fun fetchPage(source: NoticeSource, url: String): Result<NoticePage> =
        fetch(url) { HnitNoticeParser.parseList(it, url, dept = false) }

    /** 取学院频道的一页。 */
    suspend fun fetchDeptPage(url: String): Result<NoticePage> =
        fetch(url) { HnitNoticeParser.parseList(it, url, dept = true) }

    /** 取一篇公告的详情。 */
    suspend fun fetchDetail(url: String): Result<NoticeDetail> =
        fetch(url) { HnitNoticeParser.parseDetail(it, url) }

    private suspend fun <T> fetch(url: String, parse: (String) -> T): Result<T> = withContext(Dispatchers.IO) {
        runCatching {
            val request = Request.Builder()
                .url(url)
                .header("User-Agent", "Mozilla/5.0 (Linux; Android) ScheduleApp/2.20")
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                parse(response.body?.string().orEmpty())
            }
        }
    }

    companion object {
        /** 按文件名后缀猜 MIME 类型；认不出时为通用二进制。 */
        @JvmStatic
        fun guessMimeType(name: String): String = when (name.substringAfterLast('.', "").lowercase()) {
            "pdf" -> "application/pdf"
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "xls" -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "ppt" -> "application/vnd.ms-powerpoint"
            "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            "zip" -> "application/zip"
            "rar" -> "application/vnd.rar"
            "7z" -> "application/x-7z-compressed"
            "txt" -> "text/plain"
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            else -> "application/octet-stream"
        }
    }
}
