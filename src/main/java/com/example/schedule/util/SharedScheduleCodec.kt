/*
 * Turns a pasted share string into a Payload. It strips the prefix, Base64-decodes the rest,
 * gunzips it under a size cap, parses the JSON, and builds one CourseEntity per row with every
 * field truncated or clamped. Any malformed input gives null, never an exception.
 */
package com.example.schedule.util

import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.joinWeeks
import com.example.schedule.data.db.parseWeekPattern
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.GZIPInputStream

/**
 * 「借课表」分享串解码。
 *
 * 格式：前缀 [PREFIX] + Base64(GZIP(JSON))。
 */
object SharedScheduleCodec {
    /**
     * decodePayload rejects text that lacks this prefix, and also text that is nothing but the
     * prefix.
     */
    const val PREFIX = "SCH1:"

    // Base64 解码后的字节上限（512 KiB）。
    private const val MAX_PAYLOAD_CHARS = 512 * 1024

    // 解压后最多读取的原始字节数（防 gzip 炸弹）。
    private const val MAX_DECOMPRESSED_BYTES = 2 * 1024 * 1024

    // 最多解析的课程条数。
    private const val MAX_COURSES = 60

    /**
     * Result of one decode; semesterId and semesterName are also copied into every course in the
     * list.
     */
    data class Payload(
        val name: String,
        val semesterId: String,
        val semesterName: String,
        val courses: List<CourseEntity>,
    )

    /**
     * 解析分享串。格式不合法时返回 null。
     */
    fun decodePayload(raw: String): Payload? {
        /**
         * Trimming first lets strings with leading or trailing whitespace or newlines from
         * copy-paste still pass the prefix check.
         */
        val text = raw.trim()
        if (!text.startsWith(PREFIX) || text.length <= PREFIX.length) return null
        /**
         * Base64, gzip and JSON errors thrown inside become null through getOrNull; because
         * runCatching and use are inline, the explicit return null statements exit decodePayload
         * itself.
         */
        return runCatching {
            val compressed = Base64.getDecoder().decode(text.substring(PREFIX.length))
            // The cap is checked on the compressed bytes, before any decompression work is done.
            if (compressed.size > MAX_PAYLOAD_CHARS) return null
            val json = ByteArrayInputStream(compressed).use { input ->
                GZIPInputStream(input, 8 * 1024).use { gzip ->
                    // 手动限制解压后的大小。
                    val out = ByteArrayOutputStream(minOf(MAX_DECOMPRESSED_BYTES, 64 * 1024))
                    val buf = ByteArray(8 * 1024)
                    // Reads in 8 KiB chunks and checks before each write, so the buffer never
                    // passes MAX_DECOMPRESSED_BYTES: with 2,095,000 bytes held, an 8,192-byte
                    // chunk would reach 2,103,192 > 2,097,152, so decoding returns null.
                    while (true) {
                        val n = gzip.read(buf)
                        if (n < 0) break
                        if (out.size() + n > MAX_DECOMPRESSED_BYTES) return null
                        out.write(buf, 0, n)
                    }
                    out.toString(Charsets.UTF_8.name())
                }
            }
            val root = JSONObject(json)
            // The "c" array is required; sid and sn are optional, become an empty string when
            // absent, and are cut to 64 characters.
            val arr = root.optJSONArray("c") ?: return null
            val semesterId = root.optString("sid").take(64)
            val semesterName = root.optString("sn").take(64)
            val courses = ArrayList<CourseEntity>()
            // Rows beyond MAX_COURSES are dropped silently rather than failing the decode.
            for (i in 0 until minOf(arr.length(), MAX_COURSES)) {
                // Non-array rows and rows shorter than 7 entries are skipped; entries 7 to 10 are
                // optional and fall back to defaults.
                val row = arr.optJSONArray(i) ?: continue
                if (row.length() < 7) continue
                // Numbers are clamped, not rejected: a day of 9 becomes 7 and a week of 0 becomes
                // 1; a start later than its end is kept as given.
                courses.add(
                    CourseEntity(
                        name = row.optString(0).ifBlank { "课程" }.take(64),
                        dayOfWeek = row.optInt(1, 1).coerceIn(1, 7),
                        startSection = row.optInt(2, 1).coerceIn(1, 12),
                        endSection = row.optInt(3, 1).coerceIn(1, 12),
                        startWeek = row.optInt(4, 1).coerceIn(1, 40),
                        endWeek = row.optInt(5, 1).coerceIn(1, 40),
                        weekType = row.optInt(6, 0).coerceIn(0, 2),
                        location = row.optString(7).take(64),
                        teacher = row.optString(8).take(64),
                        color = row.optLong(9, 0xFF4ECDC4L),
                        semesterId = semesterId,
                        semesterName = semesterName,
                        weekPattern = parseWeekPattern(row.optString(10))
                            ?.let { joinWeeks(it) },
                    ),
                )
            }
            // A blank sender name is replaced by a placeholder.
            Payload(
                name = root.optString("n").ifBlank { "同学" }.take(64),
                semesterId = semesterId,
                semesterName = semesterName,
                courses = courses,
            )
        }.getOrNull()
    }
}
