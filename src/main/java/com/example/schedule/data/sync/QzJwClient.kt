/*
 * Wraps a school timetable web API behind suspend functions that each switch to the IO dispatcher
 * and turn every failure into a Result.failure through runCatching. login must run first: it
 * encrypts the credentials with encrypt, then stores the returned token in the shared volatile
 * field, and sendGetRequest attaches that token to every later call. Requests go through
 * sendGetRequest, and most go on to requestJson, which checks the response code, and dataArray,
 * which normalises the data field. The results are mapped into the nested data classes. Timetable
 * rows are expanded by classTimeToRawCourses, and score rows are read by parseScore with
 * firstNumber.
 */
package com.example.schedule.data.sync

import android.util.Base64
import android.util.Log

import androidx.compose.ui.graphics.toArgb
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.ScoreEntity
import com.example.schedule.data.remote.StandIn
import com.example.schedule.util.CourseColors

import java.time.LocalDate
import java.util.concurrent.TimeUnit

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * 强智教务（jw.hnit.edu.cn/njwhd）轻量客户端。
 *
 * - 登录、查询学期、取课表、取个人信息、取成绩 → 解析为 [RawCourse] 等结构
 * - 所有公共接口在 IO 线程执行，结果以 [Result] 返回
 *
 * 标注 `@Singleton`，多次注入拿到的是同一实例，避免重复创建 [OkHttpClient]。
 */
@Singleton
class QzJwClient @Inject constructor() {

    /**
     * token 维护：登录前为空串，登录成功后保存；非空时随每个请求发送。
     */
    @Volatile internal var token: String = ""

    /**
     * One client is shared by all calls, so its connection pool is reused. A connect time over 15
     * s or a read time over 20 s throws, and the caller's runCatching turns that into a failure.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .addInterceptor(StandIn)
        .build()

    /** 已解析后的课程结构 */
    data class RawCourse(
        val name: String,
        val teacher: String,
        val location: String,
        val day: Int,            // 1..7
        val startSection: Int,   // 1..N
        val endSection: Int,     // 1..N
        val week: Int
    )

    /** 教务返回的学期简要信息 */
    data class JwTerm(
        val id: String,
        val name: String
    )

    /** 登录后持有的会话信息 */
    data class JwSession(
        val studentId: String,
        val realName: String,
        val token: String,
        val userType: String
    )

    /** 整学期课程包 */
    data class JwSchedule(
        val courses: List<CourseEntity>,
        val semesterStartMonday: LocalDate?,
        val currentWeek: Int,
        val semesterId: String,
        val semesterName: String
    )

    /** 学生简要个人信息（用于同步到「我的」页） */
    data class JwStudentInfo(
        val name: String,
        val birthday: String,
        val school: String,
        val college: String,
        val className: String,
        val entranceYear: String,
        val studentId: String
    )

    companion object {
        private const val BASE = "https://jw.hnit.edu.cn/njwhd"
        /** AES 密钥：首次使用时由 [SyncConfigProvider] 在运行时拼出（同一 Lazy 供 Java 侧读取） */
        @JvmField
        val aesKey: Lazy<String> = lazy { SyncConfigProvider(1).invoke() as String }
        private val AES_KEY: String by aesKey
    }

    // ========== 公共入口 ==========

    /** 登录：返回会话，并保存 token 供后续 API 调用使用 */
    suspend fun login(userNo: String, password: String): Result<JwSession?> = withContext(Dispatchers.IO) {
        // login parses the body itself instead of using requestJson. Encryption errors, network
        // errors, non-JSON bodies and error codes all end up as Result.failure.
        runCatching {
            val encUser = encrypt(userNo)
            val encPwd = encrypt(password)
            val raw = sendGetRequest(
                "/login",
                "userName" to encUser,
                "password" to encPwd,
                "studentType" to "2"
            )
            val obj = JSONObject(raw)
            // A missing code counts as success. A numeric 1 and the string "1" both match after
            // toString.
            val code = obj.opt("code")?.toString() ?: "1"
            if (code == "1") {
                // If code is "1" but data is absent, the token is reset to the empty string and
                // the result is success(null) rather than a failure.
                val data = obj.optJSONObject("data")
                // 登录后缓存 token，后续请求会自动带上 token 头
                token = data?.optString("token").orEmpty()
                // This data object feeds the let below, so JwSession.token is read from the same
                // field that was just stored.
                data
            } else {
                // The error message prefers "Msg", then "msg", then a fallback that includes the
                // code.
                val msg = obj.optString("Msg").ifBlank {
                    obj.optString("msg").ifBlank { "登录失败（code=$code）" }
                }
                throw IllegalStateException(msg)
            }?.let { data ->
                JwSession(
                    studentId = data.optString("userCode", ""),
                    realName = data.optString("realName"),
                    token = data.optString("token", ""),
                    userType = data.optString("userType")
                )
            }
        }
    }

    /** 拉取学期列表 */
    suspend fun fetchTerms(): Result<List<JwTerm>> = withContext(Dispatchers.IO) {
        runCatching {
            // Entries that are not objects are skipped. Missing semesterId or semesterName fields
            // become empty strings through optString.
            val array = dataArray(requestJson("/semesters/base"))
            (0 until array.length()).mapNotNull { idx ->
                val item = array.optJSONObject(idx) ?: return@mapNotNull null
                JwTerm(
                    id = item.optString("semesterId"),
                    name = item.optString("semesterName")
                )
            }
        }
    }

    /** 拉取学年学期列表 */
    suspend fun fetchXnxqList(): Result<List<JwTerm>> = withContext(Dispatchers.IO) {
        runCatching {
            // Same mapping as fetchTerms, but reads the xnxqId and xnxqName keys from /xnxqList.
            val array = dataArray(requestJson("/xnxqList"))
            (0 until array.length()).mapNotNull { idx ->
                val item = array.optJSONObject(idx) ?: return@mapNotNull null
                JwTerm(
                    id = item.optString("xnxqId"),
                    name = item.optString("xnxqName")
                )
            }
        }
    }

    /** 拉取当前学期信息 */
    suspend fun fetchCurrentTerm(): Result<JwTerm?> = withContext(Dispatchers.IO) {
        runCatching {
            // A response without a data object gives success(null), not a failure.
            val obj = requestJson("/semesters/current").optJSONObject("data") ?: return@runCatching null
            JwTerm(
                id = obj.optString("semesterId"),
                name = obj.optString("semesterName")
            )
        }
    }

    /** 拉取某学期/当前学期的完整课表 */
    suspend fun fetchSchedule(termId: String?, termName: String?, onProgress: (Int, Int) -> Unit): Result<JwSchedule> = withContext(Dispatchers.IO) {
        // A null termId sends an empty semesterId. This call uses sendGetRequest directly, so a
        // non-"1" code is not checked here; only a missing data object fails.
        runCatching {
            // 取「整学期」课表（specialSemesterTimeId = -1）
            val rawSchedule = sendGetRequest(
                "/studentSchedule",
                "semesterId" to (termId ?: ""),
                "specialSemesterTimeId" to "-1"
            )
            val scheduleJson = JSONObject(rawSchedule)
            val scheduleData = scheduleJson.optJSONObject("data")
                ?: throw IllegalStateException("首页课表异常：${scheduleJson.optString("Msg")}")
            val scheduleList = scheduleData.optJSONArray("scheduleList") ?: JSONArray()
            // weekIndex falls back to 1 when it is missing or not numeric.
            val currentWeek = scheduleData.optInt("weekIndex", 1)
            // A blank or unparseable start date becomes null instead of failing the whole
            // schedule.
            val startMonday = scheduleData.optString("startWeekMonday")
                .takeIf { it.isNotBlank() }
                ?.let { runCatching { LocalDate.parse(normalizeDate(it)) }.getOrNull() }
            // The server's semester id and name win; termId and termName are used only when the
            // server leaves them blank.
            val resolvedSemesterId = scheduleData.optString("semesterId").ifBlank { termId ?: "" }
            val resolvedSemesterName = scheduleData.optString("semesterName").ifBlank {
                termName ?: ""
            }

            // 逐行解析课程
            val base = mutableListOf<RawCourse>()
            for (i in 0 until scheduleList.length()) {
                // Rows that are not objects are skipped. One row can produce several RawCourse
                // entries, one per time segment.
                val row = scheduleList.optJSONObject(i) ?: continue
                base.addAll(classTimeToRawCourses(row))
            }

            // 进度回调
            onProgress(1, 1)
            // 整学期课表不带周次：记为第 1–20 周每周上课（与文本导入的缺省相同），同名课程同色
            val names = base.map { it.name }.distinct()
            val palette = CourseColors.baseColors
            JwSchedule(
                courses = base.map {
                    CourseEntity(
                        name = it.name, teacher = it.teacher, location = it.location,
                        dayOfWeek = it.day, startSection = it.startSection, endSection = it.endSection,
                        startWeek = 1, endWeek = 20,
                        color = palette[names.indexOf(it.name) % palette.size].toArgb().toLong() and 0xffff_ffffL,
                        semesterId = resolvedSemesterId, semesterName = resolvedSemesterName,
                    )
                },
                semesterStartMonday = startMonday,
                currentWeek = currentWeek,
                semesterId = resolvedSemesterId,
                semesterName = resolvedSemesterName
            )
        }
    }

    /** 拉取首页学生信息（用于同步姓名/班级等个人资料） */
    suspend fun fetchProfile(userNo: String?, token: String?): Result<JwStudentInfo?> = withContext(Dispatchers.IO) {
        runCatching {
            // The request carries whatever token login stored, through sendGetRequest.
            val json = requestJson("/stuProfile/home")
            val data = json.optJSONObject("data") ?: return@runCatching null
            // A missing data object gives success(null). The name falls back from realName to
            // name.
            JwStudentInfo(
                name = data.optString("realName").ifBlank { data.optString("name", "") },
                birthday = data.optString("birthday", "").takeIf { it.isNotBlank() } ?: "",
                school = data.optString("school"),
                college = data.optString("college"),
                className = data.optString("className"),
                entranceYear = data.optString("entranceYear"),
                studentId = data.optString("studentId").ifBlank {
                    // studentId falls back from studentId to userCode, and then to userNo or the
                    // empty string.
                    data.optString("userCode", userNo.orEmpty())
                }
            )
        }
    }

    /** 拉取整学期成绩列表 */
    suspend fun fetchAllScores(): Result<List<ScoreEntity>> = withContext(Dispatchers.IO) {
        runCatching {
            // Every score is tagged with termId "all" and an empty termName, because this endpoint
            // is not tied to one term.
            val data = dataArray(requestJson("/studentScores/home"))
            (0 until data.length()).mapNotNull { idx ->
                val item = data.optJSONObject(idx) ?: return@mapNotNull null
                parseScore(item, "all", "")
            }
        }
    }

    // ========== 私有 HTTP / 解析 ==========

    /**
     * 发送一次请求并返回响应体文本；已登录时附带 `token` 头。
     * HTTP 失败或响应体为空时抛出 [IllegalStateException]。
     */
    private fun sendGetRequest(path: String, vararg params: Pair<String, String>): String {
        // Parameters are joined as k=v with '&' exactly as given, with no encoding added here.
        val url = buildString {
            append(BASE)
            append(path)
            if (params.isNotEmpty()) {
                append('?')
                append(params.joinToString("&") { (k, v) -> "$k=$v" })
            }
        }
        // Calls made before login, or after a login that returned no token, go out without the
        // token header.
        val req = Request.Builder()
            .url(url)
            // 以 POST 发送空请求体，参数放在查询串中
            .method("POST", ByteArray(0).toRequestBody(null))
            // 模拟浏览器的 Referer + UA
            .header("Referer", "https://jw.hnit.edu.cn/dist/")
            .header("User-Agent", "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36")
            .apply { if (token.isNotEmpty()) header("token", token) }
            .build()
        // execute blocks the calling thread, which is why every public entry runs on the IO
        // dispatcher. use closes the response. A non-2xx status throws IllegalStateException
        // naming the status and path.
        httpClient.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) error("HTTP ${resp.code}（$path）")
            return resp.body?.string() ?: error("响应为空（$path）")
        }
    }

    /** 请求并解析为 JSON 对象；code 不为 "1" 时以服务端消息抛出异常 */
    internal fun requestJson(path: String, vararg params: Pair<String, String>): JSONObject {
        val raw = sendGetRequest(path, *params)
        // If the body is not a JSON object, the error includes the first 80 characters of the body
        // for diagnosis.
        val obj = try { JSONObject(raw) }
        catch (e: Exception) {
            error("响应非 JSON 对象（$path）：${raw.take(80)}")
        }
        // Uses the same code rule as login: a missing code counts as success. The message fallback
        // order is also the same.
        val code = obj.opt("code")?.toString() ?: "1"
        if (code != "1") {
            val msg = obj.optString("Msg").ifBlank {
                obj.optString("msg").ifBlank { "教务接口异常 code=$code（$path）" }
            }
            error(msg)
        }
        return obj
    }

    /** 取 data 字段为数组：单个对象包装成数组，缺失或其他类型返回空数组 */
    internal fun dataArray(obj: JSONObject): JSONArray =
        when (val data = obj.opt("data")) {
            // For {"data":{…}} this returns a one-element array. A string or number in data gives
            // an empty array, so callers map zero items instead of failing.
            null -> JSONArray()
            is JSONArray -> data
            is JSONObject -> JSONArray().put(data)
            else -> JSONArray()
        }

    /** 把 8 位纯数字日期（如 "20250901"）转为 "2025-09-01"，其他格式原样返回 */
    internal fun normalizeDate(raw: String): String {
        // The text is converted only when it is exactly eight characters and all of them are
        // digits. A value already in YYYY-MM-DD form has length 10 and is returned unchanged for
        // LocalDate.parse.
        val digits = raw.filter { it.isDigit() }
        return if (digits.length == 8 && raw.length == 8) {
            "${digits.substring(0, 4)}-${digits.substring(4, 6)}-${digits.substring(6, 8)}"
        } else {
            raw
        }
    }

    /** 成绩字段解析（适配多版本字段名） */
    internal fun parseScore(item: JSONObject, termId: String, termName: String): ScoreEntity {
        // 学分/绩点字段名有多种写法，依次尝试；学分解析为 0 时打印一次原始样本，便于排查字段名。
        val credit = firstNumber(item, "credit", "xf", "xuefen") ?: 0.0
        // Credit is tried in the order credit, xf, xuefen, and grade point in the order jd,
        // gradePoint, jidian. The first usable number wins, and 0.0 is used when none is found.
        val gradePoint = firstNumber(item, "jd", "gradePoint", "jidian") ?: 0.0
        // Because the client is a singleton, at most one raw sample is logged per instance, on the
        // first score that has zero credit.
        if (credit == 0.0 && !scoreSampleLogged) {
            scoreSampleLogged = true
            Log.w("QzJwClient", "score raw sample: $item")
        }
        return ScoreEntity(
            semester = termId,
            semesterName = termName,
            courseName = item.optString("courseName"),
            score = item.optString("fraction").ifBlank { item.optString("cj") },
            credit = credit,
            courseCategory = item.optString("curriculumAttributes"),
            courseNature = item.optString("courseNature"),
            examNature = item.optString("examName"),
            gradeFlag = item.optString("cjbs"),
            gradePoint = gradePoint
        )
    }

    /** 按多个候选字段名解析首个有效数字（兼容 JSON number / 字符串 "4" / "3.5"） */
    private fun firstNumber(item: JSONObject, vararg names: String): Double? {
        // For each candidate key, the text is trimmed and skipped if empty, then parsed whole. If
        // that fails, the first number inside it is taken: "3.5" gives 3.5, and "4学分" gives 4.0.
        for (name in names) {
            val str = item.optString(name).trim()
            if (str.isEmpty()) continue
            str.toDoubleOrNull()?.let { return it }
            // 带单位等脏串：抽取首个数字（如 "4学分"）
            Regex("""\d+(\.\d+)?""").find(str)?.value?.toDoubleOrNull()?.let { return it }
        }
        // null is returned only when no candidate holds any number.
        return null
    }

    /** 是否已记录过一条成绩原始 JSON 样本（避免在日志里刷屏） */
    @Volatile private var scoreSampleLogged = false

    // ========== 静态工具 ==========

    /** 加密逻辑：加引号成 JSON 字符串 + AES/ECB/PKCS5，再整体 Base64 两次。 */
    private fun encrypt(plaintext: String): String {
        // The quotes make the plaintext a JSON string literal before encryption. A 10-character
        // ASCII input becomes 12 bytes, which PKCS5 pads to one 16-byte block. That block is 24
        // characters after the first Base64 and 32 after the second.
        val src = "\"$plaintext\"".toByteArray(Charsets.UTF_8)
        // A new Cipher is created for each call, so concurrent logins never share cipher state.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(AES_KEY.toByteArray(Charsets.UTF_8), "AES"))
        val cipherBytes = cipher.doFinal(src)
        val firstB64 = Base64.encodeToString(cipherBytes, Base64.NO_WRAP)
        return Base64.encodeToString(firstB64.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    /** 解析一行课程的 classTime（为空时取 sksj）字段，兼容以下 4 种格式：
     *  - 5 位一组：星期(1) + 起始节(2) + 结束节(2) → "30305" = 周3 第3-5节
     *  - 3 位一组：星期(1) + 节次(2)              → "303"  = 周3 第3-4节
     *  - 2 位：星期(1) + 节次(1)                  → "35"   = 周3 第5-6节
     *  - 其他格式：正则 \d+ 取前两个数作为星期与节次
     *  课程名取 courseName，为空时取 kcmc；课程名或时间为空时返回空列表。
     */
    private fun classTimeToRawCourses(row: JSONObject): List<RawCourse> {
        val name = row.optString("courseName").ifBlank { row.optString("kcmc") }
        if (name.isBlank()) return emptyList()
        // If both the course name and the time text are blank, the row gives nothing. Teacher and
        // location may stay empty.
        val raw = row.optString("classTime").ifBlank { row.optString("sksj") }.trim()
        if (raw.isEmpty()) return emptyList()
        val teacher = row.optString("teacherName").ifBlank { row.optString("jgxm") }
        val location = row.optString("location").ifBlank { row.optString("jsmc") }

        // The formats are tried in order. A 15-digit string divides by both 5 and 3 and is read as
        // 5-digit groups. Every produced course has week 0.
        val len = raw.length
        if (raw.all { it.isDigit() } && len >= 5 && len % 5 == 0) {
            val out = mutableListOf<RawCourse>()
            var i = 0
            while (i + 5 <= len) {
                val seg = raw.substring(i, i + 5)
                // 星期(1) + 起始节(2) + 结束节(2)
                val day = seg[0].digitToIntOrNull()?.takeIf { it in 1..7 }
                val st = seg.substring(1, 3).toIntOrNull()?.takeIf { it in 1..12 }
                val en = seg.substring(3, 5).toIntOrNull()?.takeIf { it in 1..12 }
                if (day != null && st != null && en != null) {
                    out.add(RawCourse(
                        name = name, teacher = teacher, location = location,
                        day = day, startSection = st, endSection = if (en >= st) en else st,
                        week = 0
                    ))
                }
                i += 5
            }
            return if (out.isNotEmpty()) out else emptyList()
        }

        // "303" gives day 3, sections 3–4. Here the start is limited to 1..10, unlike 1..12 above,
        // and a start of 10 gives an end of 10.
        if (raw.all { it.isDigit() } && len >= 3 && len % 3 == 0) {
            val out = mutableListOf<RawCourse>()
            var i = 0
            while (i + 3 <= len) {
                val seg = raw.substring(i, i + 3)
                val day = seg[0].digitToIntOrNull()?.takeIf { it in 1..7 }
                val st = seg.substring(1, 3).toIntOrNull()?.takeIf { it in 1..10 }
                if (day != null && st != null) {
                    out.add(RawCourse(
                        name = name, teacher = teacher, location = location,
                        day = day, startSection = st, endSection = (st + 1).coerceAtMost(10),
                        week = 0
                    ))
                }
                i += 3
            }
            return if (out.isNotEmpty()) out else emptyList()
        }

        // A single section digit from 1 to 9 is accepted, and 0 is rejected. For example, "35"
        // gives day 3, sections 5–6.
        if (raw.all { it.isDigit() } && len == 2) {
            val day = raw[0].digitToIntOrNull()?.takeIf { it in 1..7 }
            val st = raw[1].digitToIntOrNull()?.takeIf { it in 1..9 }
            if (day != null && st != null) {
                return listOf(RawCourse(name, teacher, location, day, st, (st + 1).coerceAtMost(10), 0))
            }
            return emptyList()
        }

        // "周3第5节" yields [3, 5], which gives day 3, sections 5–6. A digit run too long for Int
        // throws NumberFormatException, which ends fetchSchedule as a failure.
        val nums = Regex("\\d+").findAll(raw).map { it.value.toInt() }.toList()
        if (nums.size >= 2) {
            val day = nums[0].takeIf { it in 1..7 }
            val st = nums[1].takeIf { it in 1..10 }
            if (day != null && st != null) {
                return listOf(RawCourse(name, teacher, location, day, st, (st + 1).coerceAtMost(10), 0))
            }
        }
        // Text with fewer than two numbers, or with an out-of-range day or section, gives an empty
        // list.
        return emptyList()
    }

}
