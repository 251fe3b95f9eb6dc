/*
 * Uploads an image, plus an optional thumbnail, as one multipart form to the campus upload
 * endpoint and returns the stored image URL with an optional thumbnail URL. The request carries
 * the URL-encoded user id and, when the sync manager has a token, a token header. Any HTTP,
 * parsing or I/O error becomes a failed Result.
 */
package com.example.schedule.data.campus

import java.io.File

import kotlin.Pair
import kotlin.Result

import kotlinx.coroutines.CoroutineScope

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

import org.json.JSONObject

/**
 * POST /campus/upload 上传原图 + 缩略图。
 */
internal class UploadImageAction(
    private val file: File,
    private val thumbFile: File?,
    private val impl: CampusCircleApiImpl,
    private val userId: String,
) : suspend CoroutineScope.() -> Result<Pair<String, String?>> {
    override suspend fun invoke(scope: CoroutineScope): Result<Pair<String, String?>> {
        return runCatching {
            // Both parts are labelled JPEG whatever the files contain.
            val mediaType = "image/jpeg".toMediaType()
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                addFormDataPart("file", file.name, file.asRequestBody(mediaType))
                val thumb = thumbFile
                // The thumb part is sent only if the file is set, exists and is non-empty;
                // otherwise only the file part goes out.
                if (thumb != null && thumb.exists() && thumb.length() > 0) {
                    addFormDataPart("thumb", thumb.name, thumb.asRequestBody(mediaType))
                }
            }.build()
            val request = Request.Builder()
                .url("${CampusCircleApiImpl.baseUrl}/campus/upload")
                .post(body)
                .header("X-Campus-User", CampusCircleApiImpl.urlEncode(userId))
            val tk = impl.syncManager.tokenOrNull()
            if (tk != null) request.header("X-Campus-Token", tk)

            val resp = impl.okHttpClient.newCall(request.build()).execute()
            // use closes the response on every path, including the error calls below.
            resp.use { r ->
                if (!r.isSuccessful) error("HTTP ${r.code}")
                val text = r.body?.string() ?: error("空响应")
                val obj = JSONObject(text)
                val url = obj.getString("url")
                // 空白的 thumbUrl 视为没有缩略图
                val thumbUrl = obj.optString("thumbUrl", "").takeIf { it.isNotBlank() }
                url to thumbUrl
            }
        }
    }
}
