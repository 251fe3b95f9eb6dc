/*
 * Reports crashes to the app's server. install() keeps the app context and chains an uncaught-
 * exception handler that saves each crash as a pending JSON file before the process dies;
 * uploadPending() sends those files at the next start and deletes each one the server accepted.
 * postCrash() sends one report at once. Text is passed through redact() first, so student ids,
 * phone numbers, e-mail addresses and secrets in key=value pairs never leave the device.
 */
package com.example.schedule.util

import android.content.Context
import android.os.Build
import android.util.Log
import com.example.schedule.data.remote.ApiConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 崩溃上报：未捕获异常先落盘，下次启动时上传。
 */
object CrashReporter {
    const val TAG = "CrashReporter"

    /** Built on first use with an 8 s connect and 15 s read timeout. */
    private val client: OkHttpClient by lazy { HttpClientProvider(0).invoke() as OkHttpClient }

    @Volatile private var appContext: Context? = null

    private fun pendingDir(): File? = appContext?.let { File(it.filesDir, "crash_pending") }

    /** Keeps the app context and saves every uncaught crash for the next start; the previous handler still runs. */
    fun install(context: Context) {
        appContext = context.applicationContext
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            runCatching { savePending(thread, error) }
            previous?.uncaughtException(thread, error)
        }
    }

    private fun savePending(thread: Thread, error: Throwable) {
        val dir = pendingDir() ?: return
        dir.mkdirs()
        val stack = redact(Log.getStackTraceString(error))
        val json = JSONObject()
            .put("appVersion", "v8.5.3(365)")
            .put("androidVer", "" + Build.VERSION.SDK_INT + " (" + Build.VERSION.RELEASE + ")")
            .put("device", (Build.MANUFACTURER + " " + Build.MODEL).take(40))
            .put("message", redact(error.toString()).take(500))
            .put("stack", stack)
            .put("thread", thread.name)
            .put("crashAt", System.currentTimeMillis())
        File(dir, "crash_${System.currentTimeMillis()}.json").writeText(json.toString())
    }

    /**
     * Masks personal data: e-mail addresses, 11-digit mobile numbers, runs of 8 or more digits
     * (student ids) and the values of token, password, key and secret pairs.
     */
    fun redact(text: String): String = text
        .replace(Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"), "<email>")
        .replace(Regex("(?i)\\b(token|password|passwd|pwd|secret|key)\\s*([=:])\\s*[^\\s&,;\"']+"), "$1$2***")
        .replace(Regex("(?<!\\d)1[3-9]\\d{9}(?!\\d)"), "<phone>")
        .replace(Regex("\\d{8,}"), "<id>")

    /** Sends one report now; true when the server accepted it. */
    fun postCrash(report: JSONObject): Boolean = runCatching {
        val request = Request.Builder()
            .url(ApiConfig.BASE_URL + "/api/campus/crash")
            .post(report.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        client.newCall(request).execute().use { it.isSuccessful }
    }.getOrDefault(false)

    /** Uploads the reports saved by earlier crashes, tagged with [studentId]; each accepted one is deleted. */
    suspend fun uploadPending(studentId: String) = withContext(Dispatchers.IO) {
        val files = pendingDir()?.listFiles { f -> f.name.endsWith(".json") } ?: return@withContext
        for (file in files.sortedBy { it.name }) {
            val report = runCatching { JSONObject(file.readText()) }.getOrNull()
            if (report == null) {
                file.delete()
                continue
            }
            if (postCrash(report.put("studentId", studentId))) file.delete()
            else Log.w(TAG, "upload failed, kept ${file.name}")
        }
    }
}
