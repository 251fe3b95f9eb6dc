/*
 * Implements the campus-circle client over HTTP with OkHttp and org.json. Each public suspend
 * method switches to Dispatchers.IO, builds a URL from the shared baseUrl and wraps its work in
 * runCatching, so any network, HTTP-status or JSON error comes back as a failed Result instead of
 * being thrown. Requests go through doGet or doPost, which add the URL-encoded user header and,
 * when CloudSyncManager holds one, the session token header, then parse the reply as a JSONObject.
 * The parse lambdas turn replies into domain objects; they read required fields strictly and give
 * optional fields defaults. Admin calls also carry an admin token, in the query string or the JSON
 * body, and usually send an empty user id.
 */
package com.example.schedule.data.campus

import com.example.schedule.data.remote.ApiConfig
import com.example.schedule.data.sync.CloudSyncManager
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Injected as a single instance, so the lazy HTTP client and its connection pool are built once
 * and reused by every call.
 */
@Singleton
class CampusCircleApiImpl @Inject constructor(
    private val sync: CloudSyncManager,
) : CampusCircleApi {

    /**
     * Companion values are set once, when the class is first loaded, so a later change in what
     * ApiConfig.baseUrl() returns is not seen by this instance.
     */
    companion object {
        private val baseUrl: String = ApiConfig.baseUrl()

        /**
         * The content type given to every doPost body.
         */
        private val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()
    }

    /**
     * Built on the first request and used by doGet, doPost and uploadImage. Each timeout counts
     * separately: connecting, each read and each write.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(19, TimeUnit.SECONDS)
            .readTimeout(19, TimeUnit.SECONDS)
            .writeTimeout(19, TimeUnit.SECONDS)
            .build()
    }

    private val fallbackClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(19, TimeUnit.SECONDS)
            .readTimeout(19, TimeUnit.SECONDS)
            .writeTimeout(19, TimeUnit.SECONDS)
            .build()
    }

    /**
     * A request to [url] with the URL-encoded user header and, when CloudSyncManager holds one,
     * the session token header; without a token the request carries only the user header.
     */
    private suspend fun campusRequest(url: String, hexUserId: String): Request.Builder {
        val builder = Request.Builder().url(url).header("X-Campus-User", urlEncode(hexUserId))
        sync.tokenOrNull()?.let { builder.header("X-Campus-Token", it) }
        return builder
    }

    /**
     * Sends [request] and reads the whole body inside use, so the response is closed even when
     * this throws. Any non-2xx status becomes an exception carrying the code, for example "HTTP
     * 404", and a 401 means the admin token was refused; an empty body throws too. The caller's
     * runCatching turns each into Result.failure.
     */
    private fun bodyOf(request: Request): String = httpClient.newCall(request).execute().use {
        if (it.code == 401) throw IllegalStateException("密码错误")
        if (!it.isSuccessful) {
            throw IllegalStateException("HTTP ${it.code}")
        }
        it.body?.string() ?: throw IllegalStateException("\u7a7a\u54cd\u5e94")
    }

    // Sends a GET with the user and session headers and returns the body; throws on HTTP errors or an empty body.
    private val doGetRaw: suspend (String, String) -> String
        get() = { url, hexUserId -> bodyOf(campusRequest(url, hexUserId).get().build()) }

    /**
     * A reply that is not a JSON object, such as an array or plain text, throws JSONException here
     * and fails the calling method's Result.
     */
    private val doGet: suspend (String, String) -> JSONObject
        get() = { url, hexUserId ->
            JSONObject(doGetRaw(url, hexUserId))
        }

    // Posts a JSON body with the user and session headers; throws on HTTP errors or an empty body.
    // A non-object reply throws in the JSONObject constructor.
    private val doPost: suspend (String, JSONObject, String) -> JSONObject
        get() = { url, body, hexUserId ->
            val request = campusRequest(url, hexUserId)
                .header("Content-Type", "application/json")
                .method("POST", body.toString().toRequestBody(jsonMediaType))
                .build()
            JSONObject(bodyOf(request))
        }

    /**
     * id, author, content and createdAt are required: getString and getLong throw when they are
     * missing. In a list fetch, that fails the whole list, not just this item. Counts default to 0
     * and flags to false.
     */
    private val parsePost: (JSONObject) -> CampusPost
        get() = { obj ->
            val commentsArray = obj.optJSONArray("comments")
            val comments = mutableListOf<CampusComment>()
            if (commentsArray != null) {
                // Each comment goes through parseComment, so one malformed comment fails the post
                // that holds it.
                for (i in 0 until commentsArray.length()) {
                    comments.add(parseComment(commentsArray.getJSONObject(i)))
                }
            }
            val imagesArray = obj.optJSONArray("images")
            val images = mutableListOf<String>()
            if (imagesArray != null) {
                // Image entries are kept as given, with no blank filtering.
                for (i in 0 until imagesArray.length()) {
                    images.add(imagesArray.getString(i))
                }
            }
            val thumbsArray = obj.optJSONArray("thumbs")
            val thumbs = mutableListOf<String>()
            if (thumbsArray != null) {
                for (i in 0 until thumbsArray.length()) {
                    // Thumbs skip blank entries, unlike images. With ["a", "", "b"] the result is
                    // ["a", "b"], so images and thumbs can differ in length and should not be
                    // matched by index.
                    val t = thumbsArray.optString(i, "")
                    if (t.isNotBlank()) thumbs.add(t)
                }
            }
            val contactsObj = obj.optJSONObject("contacts")
            CampusPost(
                id = obj.getString("id"),
                author = obj.getString("author"),
                avatarEmoji = obj.optString("avatarEmoji", "\uD83D\uDE42"),
                topic = runCatching {
                    // runCatching covers both a missing key (JSONException) and a name that is not
                    // a CampusTopic constant (IllegalArgumentException from valueOf). Both fall
                    // back to LIFE.
                    CampusTopic.valueOf(obj.getString("topic"))
                }.getOrNull() ?: CampusTopic.LIFE,
                content = obj.getString("content"),
                createdAt = obj.getLong("createdAt"),
                likeCount = obj.optInt("likeCount", 0),
                likedByMe = obj.optBoolean("likedByMe", false),
                dislikeCount = obj.optInt("dislikeCount", 0),
                dislikedByMe = obj.optBoolean("dislikedByMe", false),
                comments = comments,
                heat = obj.optInt("heat", 0),
                images = images,
                thumbs = thumbs,
                contactWechat = contactsObj?.optString("wechat", "")?.trim()?.ifEmpty { null },
                contactQq = contactsObj?.optString("qq", "")?.trim()?.ifEmpty { null },
                reports = emptyList(),
                reportCount = obj.optInt("reportCount", 0),
            )
        }

    /**
     * Uses the same required keys as a post: id, author, content and createdAt.
     */
    private val parseComment: (JSONObject) -> CampusComment
        get() = { obj ->
            val imagesArray = obj.optJSONArray("images")
            val images = mutableListOf<String>()
            if (imagesArray != null) {
                // Comment images are copied as given. A non-string entry is handled by
                // JSONArray.getString.
                for (i in 0 until imagesArray.length()) {
                    images.add(imagesArray.getString(i))
                }
            }
            CampusComment(
                id = obj.getString("id"),
                author = obj.getString("author"),
                content = obj.getString("content"),
                createdAt = obj.getLong("createdAt"),
                avatarEmoji = obj.optString("avatarEmoji", "\uD83D\uDE42"),
                replyTo = obj.optString("replyTo", "").ifBlank { null },
                images = images,
            )
        }

    /**
     * Only id, actor and createdAt are required. postId and snippet default to empty strings, and
     * read defaults to false.
     */
    private val parseNotification: (JSONObject) -> CampusNotification
        get() = { obj ->
            CampusNotification(
                id = obj.getString("id"),
                type = runCatching {
                    // A missing or unknown type falls back to COMMENT_MY rather than failing the
                    // notification.
                    CampusNotifyType.valueOf(obj.getString("type"))
                }.getOrNull() ?: CampusNotifyType.COMMENT_MY,
                postId = obj.optString("postId", ""),
                actor = obj.getString("actor"),
                snippet = obj.optString("snippet", ""),
                createdAt = obj.getLong("createdAt"),
                read = obj.optBoolean("read", false),
            )
        }

    /**
     * Parses the post with parsePost, which always leaves reports empty, then copies it with the
     * reports array filled in.
     */
    private val parsePostWithReports: (JSONObject) -> CampusPost
        get() = { obj ->
            val post = parsePost(obj)
            val reports = mutableListOf<CampusReportItem>()
            val rArray = obj.optJSONArray("reports")
            if (rArray != null) {
                for (i in 0 until rArray.length()) {
                    // Each entry must be a JSON object or getJSONObject throws. Within an entry
                    // every field is optional, and a missing createdAt becomes 0.
                    val r = rArray.getJSONObject(i)
                    reports.add(
                        CampusReportItem(
                            reporter = r.optString("reporter", ""),
                            reason = r.optString("reason", ""),
                            createdAt = r.optLong("createdAt", 0L),
                        ),
                    )
                }
            }
            post.copy(reports = reports)
        }

    /**
     * Turns each object of the reply's "items" array into a value with [parse]; a reply without
     * the array gives an empty list. Every list call reads its reply this way.
     */
    private fun <T> JSONObject.items(parse: (JSONObject) -> T): List<T> {
        val array = optJSONArray("items") ?: return emptyList()
        return (0 until array.length()).map { parse(array.getJSONObject(it)) }
    }

    /**
     * The list and unread count that every notification call replies with. unreadCount comes from
     * the server and defaults to 0; it is not counted from the parsed items.
     */
    private fun notificationsOf(json: JSONObject) =
        CampusNotificationsResult(items = json.items(parseNotification), unreadCount = json.optInt("unreadCount", 0))

    /**
     * URLEncoder uses form encoding, so a space becomes "+" and reserved characters are
     * percent-escaped. For example, "a b&c" becomes "a+b%26c". The same lambda encodes query
     * values and the X-Campus-User header.
     */
    private val urlEncode: (String) -> String
        get() = { URLEncoder.encode(it, "UTF-8") }

    /**
     * Both values are trimmed. The contacts object is added only when at least one is non-blank,
     * and then both keys are written, with "" for the missing one. For example, wechat " abc " and
     * qq null give {"wechat":"abc","qq":""}. parsePost turns that "" back into null on the way in.
     */
    private val putContacts: (JSONObject, String?, String?) -> Unit
        get() = { body, wechat, qq ->
            val w = wechat?.trim().orEmpty()
            val q = qq?.trim().orEmpty()
            if (w.isNotBlank() || q.isNotBlank()) {
                body.put(
                    "contacts",
                    JSONObject().apply {
                        put("wechat", w)
                        put("qq", q)
                    },
                )
            }
        }

    /**
     * page and size go into the query unchanged. Their range and page base are decided by the
     * server.
     */
    override suspend fun fetchFeed(
        topic: CampusTopic?,
        page: Int,
        size: Int,
        hexUserId: String,
    ): Result<CampusFeedResult> = withContext(Dispatchers.IO) {
        runCatching {
            // A null topic asks for every topic with the literal "ALL". Any other value sends the
            // enum constant's name.
            val topicParam = topic?.name ?: "ALL"
            val json = doGet(
                "$baseUrl/api/campus/feed?topic=${topicParam}&page=${page}&size=${size}",
                hexUserId,
            )
            // A reply without an items array yields an empty list instead of failing.
            val items = json.items(parsePost)
            // When the reply omits the paging fields, page defaults to 1 and hasMore to false, so
            // a caller that pages on hasMore stops.
            CampusFeedResult(
                items = items,
                page = json.optInt("page", 1),
                hasMore = json.optBoolean("hasMore", false),
            )
        }
    }

    override suspend fun fetchHot(
        hexUserId: String,
    ): Result<List<CampusPost>> = withContext(Dispatchers.IO) {
        runCatching {
            // Hot posts take no paging or topic parameters. The reply uses the same items array as
            // the feed.
            val json = doGet("$baseUrl/api/campus/feed/hot", hexUserId)
            json.items(parsePost)
        }
    }

    override suspend fun fetchPost(
        postId: String,
        hexUserId: String,
    ): Result<CampusPost> = withContext(Dispatchers.IO) {
        runCatching {
            // The reply is the post object itself, not wrapped in an items array.
            parsePost(doGet("$baseUrl/api/campus/posts/$postId", hexUserId))
        }
    }

    override suspend fun publishWithAvatar(
        author: String,
        avatarEmoji: String,
        content: String,
        topic: CampusTopic,
        wechat: String?,
        qq: String?,
    ): Result<CampusPost> = withContext(Dispatchers.IO) {
        // Delegates with empty image and thumb lists, so the request still sends empty arrays. The
        // nested withContext stays on the same dispatcher.
        publishWithImages(
            author = author,
            avatarEmoji = avatarEmoji,
            content = content,
            topic = topic,
            images = emptyList(),
            wechat = wechat,
            qq = qq,
            thumbs = emptyList(),
        )
    }

    override suspend fun publishWithImages(
        author: String,
        avatarEmoji: String,
        content: String,
        topic: CampusTopic,
        images: List<String>,
        wechat: String?,
        qq: String?,
        thumbs: List<String>,
    ): Result<CampusPost> = withContext(Dispatchers.IO) {
        // Builds the post body, posts it and parses the server's reply as the created post.
        runCatching {
            val body = JSONObject().apply {
                put("author", author)
                put("avatarEmoji", avatarEmoji)
                put("topic", topic.name)
                put("content", content)
                val imagesArray = JSONArray()
                for (img in images) {
                    imagesArray.put(img)
                }
                // images and thumbs are always sent, even when empty, and keep the caller's order.
                put("images", imagesArray)
                val thumbArr = JSONArray()
                for (img in thumbs) {
                    thumbArr.put(img)
                }
                put("thumbs", thumbArr)
                // Adds the contacts object only when a WeChat or QQ value is non-blank.
                putContacts(this, wechat, qq)
            }
            // The author string is sent as the X-Campus-User value. No separate user id is passed
            // here.
            val response = doPost("$baseUrl/api/campus/posts", body, author)

            parsePost(response)
        }
    }

    /**
     * Sends the image, plus an optional thumbnail, as one multipart form and returns the image URL
     * with the thumbnail URL (null when the reply names none).
     */
    override suspend fun uploadImage(localFile: File, hexUserId: String, thumbFile: File?): Result<Pair<String, String?>> = withContext(Dispatchers.IO) {
        runCatching {
            val client = httpClient

            val actualFile = localFile

            // Both parts are labelled image/jpeg whatever the files contain. The part's filename
            // is the local file name.
            val imageRequestBody = actualFile.asRequestBody("image/jpeg".toMediaType())
            val multipartBodyBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", actualFile.name, imageRequestBody)

            // The "thumb" part is added only when thumbFile is given, exists and is non-empty.
            // Otherwise the form holds just the "file" part.
            if (thumbFile != null && thumbFile.exists() && thumbFile.length() > 0) {
                val tFile = thumbFile
                val thumbRequestBody = tFile.asRequestBody("image/jpeg".toMediaType())
                multipartBodyBuilder.addFormDataPart("thumb", tFile.name, thumbRequestBody)
            }

            val requestBody = multipartBodyBuilder.build()
            // This request carries only the user header. No session token is added here.
            val request = Request.Builder()
                .url("$baseUrl/api/campus/upload")
                .header("X-Campus-User", urlEncode(hexUserId))
                .post(requestBody)
                .build()

            client.newCall(request).execute().use {
                val str = it.body?.string() ?: throw IllegalStateException("\u7a7a\u54cd\u5e94")
                // The reply must be a JSON object with a "url" string. Otherwise getString throws
                // and the Result fails. A blank thumbUrl counts as no thumbnail.
                val obj = JSONObject(str)
                obj.getString("url") to obj.optString("thumbUrl", "").takeIf { it.isNotBlank() }
            }
        }
    }

    override suspend fun toggleLike(
        postId: String,
        hexUserId: String,
    ): Result<CampusPost> = withContext(Dispatchers.IO) {
        runCatching {
            // The empty JSON body carries no state. The server decides the toggle, and the
            // returned post holds the new likeCount and likedByMe.
            val response = doPost("$baseUrl/api/campus/posts/$postId/like", JSONObject(), hexUserId)
            parsePost(response)
        }
    }

    override suspend fun toggleDislike(
        postId: String,
        hexUserId: String,
    ): Result<CampusPost> = withContext(Dispatchers.IO) {
        runCatching {
            // Works like toggleLike on the dislike endpoint. The returned post holds the new
            // dislikeCount and dislikedByMe.
            val response = doPost("$baseUrl/api/campus/posts/$postId/dislike", JSONObject(), hexUserId)
            parsePost(response)
        }
    }

    override suspend fun comment(
        postId: String,
        author: String,
        content: String,
        images: List<String>,
        replyTo: String?,
    ): Result<CampusPost> = withContext(Dispatchers.IO) {
        runCatching {
            // The comment body sends author, content, an images array that may be empty and, for a
            // reply, the author replied to, which parseComment reads back as replyTo.
            val body = JSONObject().apply {
                put("author", author)
                put("content", content)
                val arr = JSONArray()
                for (img in images) {
                    arr.put(img)
                }
                put("images", arr)
                if (replyTo != null) put("replyTo", replyTo)
            }

            // As with publishing, the author string doubles as the X-Campus-User value.
            val response = doPost("$baseUrl/api/campus/posts/$postId/comments", body, author)
            // The reply is the whole post with its updated comment list, not just the new comment.
            parsePost(response)
        }
    }

    override suspend fun fetchNotifications(
        hexUserId: String,
    ): Result<CampusNotificationsResult> = withContext(Dispatchers.IO) {
        runCatching {
            val json = doGet("$baseUrl/api/campus/notifications", hexUserId)
            notificationsOf(json)
        }
    }

    override suspend fun markRead(
        notificationId: String,
        hexUserId: String,
    ): Result<CampusNotificationsResult> = withContext(Dispatchers.IO) {
        runCatching {
            // The reply has the same shape as fetchNotifications, so the caller gets the refreshed
            // list and unread count in one round trip.
            val json = doPost("$baseUrl/api/campus/notifications/$notificationId/read", JSONObject(), hexUserId)
            notificationsOf(json)
        }
    }

    override suspend fun markAllRead(
        hexUserId: String,
    ): Result<CampusNotificationsResult> = withContext(Dispatchers.IO) {
        runCatching {
            // Marks every notification read; the reply has the same layout as the other two
            // notification calls.
            val json = doPost("$baseUrl/api/campus/notifications/read-all", JSONObject(), hexUserId)
            notificationsOf(json)
        }
    }

    override suspend fun fetchAdminReports(
        adminToken: String,
        hexUserId: String,
    ): Result<List<CampusPost>> = withContext(Dispatchers.IO) {
        runCatching {
            // The admin token travels URL-encoded in the query string. Items are parsed with
            // parsePostWithReports so each post carries its report entries.
            val json = doGet("$baseUrl/api/campus/admin/reports?token=${urlEncode(adminToken)}", hexUserId)
            json.items(parsePostWithReports)
        }
    }

    override suspend fun adminAction(
        postId: String,
        action: String,
        adminToken: String,
        hexUserId: String,
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            val body = JSONObject().apply {
                put("adminToken", adminToken)
            }
            // action is used as the last path segment, so the caller picks the endpoint by passing
            // its name.
            val response = doPost("$baseUrl/api/campus/admin/posts/$postId/$action", body, hexUserId)

            // A 2xx reply whose status is not exactly "success" still fails. The method never
            // returns Result.success(false), only true or a failure.
            if (response.optString("status", "") != "success") {
                throw IllegalStateException("Failed to perform admin action")
            }
            true
        }
    }

    override suspend fun reportPost(
        postId: String,
        reporter: String?,
        reason: String?,
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            val body = JSONObject().apply {
                // A null reporter or reason is sent as an empty string.
                put("reporter", reporter ?: "")
                put("reason", reason ?: "")
            }
            // The reporter string is also the X-Campus-User value, empty when null. The result is
            // true only when the server says this report already existed; a missing flag counts
            // as false.
            doPost("$baseUrl/api/campus/posts/$postId/report", body, reporter ?: "")
                .optBoolean("alreadyReported", false)
        }
    }

    override suspend fun search(
        query: String,
        hexUserId: String,
    ): Result<List<CampusPost>> = withContext(Dispatchers.IO) {
        runCatching {
            // Encodes the query so characters such as "&" or spaces cannot split the query string.
            // A space is sent as "+".
            val encodedQuery = urlEncode(query)
            val json = doGet("$baseUrl/api/campus/search?q=$encodedQuery", hexUserId)
            json.items(parsePost)
        }
    }

    // --- Admin ---

    private val parseCrashRow: (JSONObject) -> CampusCrashRow
        get() = { obj ->
            CampusCrashRow(
                id = obj.getString("id"),
                studentId = obj.optString("studentId", ""),
                appVersion = obj.optString("appVersion", ""),
                androidVer = obj.optString("androidVer", ""),
                device = obj.optString("device", ""),
                message = obj.optString("message", ""),
                createdAt = obj.optLong("createdAt", 0L),
                occurrences = obj.optInt("occurrences", 1).coerceAtLeast(1),
            )
        }

    /**
     * Only id is required. Every other field defaults to an empty string, except category
     * ("other") and createdAt (0).
     */
    private val parseFeedbackRow: (JSONObject) -> CampusFeedbackRow
        get() = { obj ->
            CampusFeedbackRow(
                id = obj.getString("id"),
                studentId = obj.optString("studentId", ""),
                nickname = obj.optString("nickname", ""),
                category = obj.optString("category", "other"),
                content = obj.optString("content", ""),
                contact = obj.optString("contact", ""),
                appVersion = obj.optString("appVersion", ""),
                androidVer = obj.optString("androidVer", ""),
                device = obj.optString("device", ""),
                createdAt = obj.optLong("createdAt", 0L),
            )
        }

    /**
     * Rows go through parseCrashRow, which raises an occurrences count of 0 or below (or a missing
     * one) to at least 1.
     */
    override suspend fun fetchCrashList(
        adminToken: String,
        query: String,
    ): Result<List<CampusCrashRow>> = withContext(Dispatchers.IO) {
        runCatching {
            // The search term is URL-encoded, so "a b" is sent as q=a+b; a blank one matches all.
            val enc = urlEncode(query)
            val encToken = urlEncode(adminToken)
            // An empty user id is passed, so X-Campus-User is sent with an empty value and only
            // the token identifies the caller.
            val json = doGet(
                "$baseUrl/api/campus/admin/crash/list?token=$encToken&q=$enc",
                ""
            )
            json.items(parseCrashRow)
        }
    }

    override suspend fun fetchCrashDetail(
        adminToken: String,
        id: String,
    ): Result<CampusCrashDetail> = withContext(Dispatchers.IO) {
        runCatching {
            val encId = urlEncode(id)
            val encToken = urlEncode(adminToken)
            // Both the id path segment and the token are URL-encoded.
            val json = doGet(
                "$baseUrl/api/campus/admin/crash/detail/$encId?token=$encToken",
                ""
            )
            // One JSON object holds the row fields and the trace at the top level, so
            // parseCrashRow reads the row straight from it.
            CampusCrashDetail(
                row = parseCrashRow(json),
                // A missing or blank trace becomes a fixed placeholder.
                trace = json.optString("trace", "").ifBlank { "（无堆栈）" },
            )
        }
    }

    override suspend fun fetchFeedbackList(
        adminToken: String,
        keyword: String,
        category: String,
    ): Result<List<CampusFeedbackRow>> = withContext(Dispatchers.IO) {
        runCatching {
            val enc = urlEncode(keyword)
            val encToken = urlEncode(adminToken)
            val encCategory = urlEncode(category)
            // keyword and category are passed through as encoded strings; a blank one does not
            // filter. Category values are defined by the server.
            val json = doGet(
                "$baseUrl/api/campus/admin/feedback/list?token=$encToken&q=$enc&category=$encCategory",
                ""
            )
            json.items(parseFeedbackRow)
        }
    }

    override suspend fun fetchFavorites(
        hexUserId: String,
    ): Result<List<CampusPost>> = withContext(Dispatchers.IO) {
        runCatching {
            // Favorites use the same items layout and parsePost mapping as the feed.
            val json = doGet("$baseUrl/api/campus/favorites", hexUserId)
            json.items(parsePost)
        }
    }

    override suspend fun deleteFeedback(
        adminToken: String,
        feedbackId: String,
    ): Result<CampusFeedbackRow> = withContext(Dispatchers.IO) {
        runCatching {
            val body = JSONObject().apply {
                // For this endpoint the admin token goes in the JSON body, not the query string.
                put("adminToken", adminToken)
                put("feedbackId", feedbackId)
            }
            val response = doPost("$baseUrl/api/campus/admin/feedback/delete", body, "")
            // Only status "success" counts. Any other reply becomes a failed Result even when HTTP
            // succeeded.
            if (response.optString("status", "") != "success") {
                throw IllegalStateException("Failed to delete feedback")
            }
            // When the reply includes the deleted row, it is parsed and returned.
            val feedbackObj = response.optJSONObject("feedback")
            if (feedbackObj != null) {
                parseFeedbackRow(feedbackObj)
            } else {
                // Without a "feedback" object, a placeholder carries only the requested id. Its
                // other fields match parseFeedbackRow's defaults, so a caller can still remove the
                // row by id.
                CampusFeedbackRow(
                    id = feedbackId,
                    studentId = "",
                    nickname = "",
                    category = "other",
                    content = "",
                    contact = "",
                    appVersion = "",
                    androidVer = "",
                    device = "",
                    createdAt = 0L,
                )
            }
        }
    }

    override suspend fun deleteCrash(
        adminToken: String,
        id: String,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            // Token and id go in the query string, and the JSON body is empty. The if has no else,
            // so the block yields Unit on success.
            val response = doPost("$baseUrl/api/campus/admin/crash/delete?token=${urlEncode(adminToken)}&id=${urlEncode(id)}", JSONObject(), "")
            if (response.optString("status", "") != "success") {
                throw IllegalStateException("Failed to delete crash")
            }
        }
    }

    override suspend fun clearCrashLogs(
        adminToken: String,
    ): Result<Int> = withContext(Dispatchers.IO) {
        runCatching {
            // Returns the server's "deleted" count, or 0 when the key is absent.
            val response = doPost("$baseUrl/api/campus/admin/crash/clear?token=${urlEncode(adminToken)}", JSONObject(), "")
            if (response.optString("status", "") != "success") {
                throw IllegalStateException("Failed to clear crash logs")
            }
            response.optInt("deleted", 0)
        }
    }

    override suspend fun clearFeedback(
        adminToken: String,
    ): Result<Int> = withContext(Dispatchers.IO) {
        runCatching {
            // Works like clearCrashLogs, applied to feedback, and returns that endpoint's
            // "deleted" count.
            val response = doPost("$baseUrl/api/campus/admin/feedback/clear?token=${urlEncode(adminToken)}", JSONObject(), "")
            if (response.optString("status", "") != "success") {
                throw IllegalStateException("Failed to clear feedback")
            }
            response.optInt("deleted", 0)
        }
    }

    override suspend fun fetchStats(
        adminToken: String,
        dimension: String,
    ): Result<List<CampusStatsPoint>> = withContext(Dispatchers.IO) {
        runCatching {
            val enc = urlEncode(dimension)
            val encToken = urlEncode(adminToken)
            // Each stats point is read with defaults only ("" for date, 0 for counts), so a
            // partial item never fails the list.
            val json = doGet("$baseUrl/api/campus/admin/stats?token=$encToken&dimension=$enc", "")
            json.items { obj ->
                CampusStatsPoint(
                    date = obj.optString("date", ""),
                    activePv = obj.optInt("activePv", 0),
                    activeUv = obj.optInt("activeUv", 0),
                    publishedPosts = obj.optInt("publishedPosts", 0),
                    comments = obj.optInt("comments", 0),
                    crashCount = obj.optInt("crashCount", 0),
                    feedbackCount = obj.optInt("feedbackCount", 0),
                )
            }
        }
    }

    override suspend fun fetchUserList(
        adminToken: String,
    ): Result<List<CampusUserRow>> = withContext(Dispatchers.IO) {
        runCatching {
            val encToken = urlEncode(adminToken)
            // Only studentId is required, so a missing name or version becomes an empty string,
            // and a missing timestamp or online flag defaults to 0 or false.
            val json = doGet("$baseUrl/api/campus/admin/user/list?token=$encToken", "")
            json.items { obj ->
                CampusUserRow(
                    studentId = obj.getString("studentId"),
                    name = obj.optString("name", ""),
                    appVersion = obj.optString("appVersion", ""),
                    firstSeen = obj.optLong("firstSeen"),
                    lastSeen = obj.optLong("lastSeen"),
                    online = obj.optBoolean("online"),
                )
            }
        }
    }

    override suspend fun fetchUserStats(
        userId: String,
    ): Result<CampusUserDetailStats> = withContext(Dispatchers.IO) {
        runCatching {
            val encAzaId = urlEncode(userId)
            // Sends no admin token and an empty user header. The user is named only by the encoded
            // query parameter.
            val json = doGet("$baseUrl/api/campus/admin/user/stats?azaId=$encAzaId", "")
            CampusUserDetailStats(
                azaId = json.optString("azaId", ""),
                nickname = json.optString("nickname", ""),
                totalDays = json.optInt("totalDays", 0),
                postCount = json.optInt("postCount", 0),
                commentCount = json.optInt("commentCount", 0),
                totalPv = json.optInt("totalPv", 0),
                muted = json.optBoolean("muted", false),
            )
        }
    }

    override suspend fun heartbeat(
        hexUserId: String,
        nickname: String,
        appVersion: String,
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            val body = JSONObject().apply {
                put("studentId", hexUserId)
                put("nickname", nickname)
                put("appVersion", appVersion)
            }
            // The user id is sent in the body as studentId, and the header value is empty.
            val response = doPost("$baseUrl/api/campus/heartbeat", body, "")
            // Heartbeat and feedback submission expect status "ok", while the admin endpoints
            // expect "success". Keep the two checks apart.
            if (response.optString("status", "") != "ok") {
                throw IllegalStateException("Heartbeat failed")
            }
            true
        }
    }

    override suspend fun submitFeedback(
        studentId: String,
        nickname: String,
        category: String,
        content: String,
        contact: String,
        appVer: String,
        androidVer: String,
        deviceModel: String,
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            // The request uses the keys appVer and deviceModel, while parseFeedbackRow reads
            // appVersion and device from admin replies. Renaming one side does not rename the
            // other.
            val body = JSONObject().apply {
                put("studentId", studentId)
                put("nickname", nickname)
                put("category", category)
                put("content", content)
                put("contact", contact)
                put("appVer", appVer)
                put("androidVer", androidVer)
                put("deviceModel", deviceModel)
            }
            val response = doPost("$baseUrl/api/campus/feedback", body, "")
            if (response.optString("status", "") != "ok") {
                throw IllegalStateException("Failed to submit feedback")
            }
            true
        }
    }

    override suspend fun toggleFavorite(
        postId: String,
        hexUserId: String,
    ): Result<CampusPost> = withContext(Dispatchers.IO) {
        runCatching {
            // The server flips the favorite state and returns the post. Favorite state is not
            // among parsePost's fields, so isFavorited is the way to read it.
            val response = doPost("$baseUrl/api/campus/posts/$postId/favorite", JSONObject(), hexUserId)
            parsePost(response)
        }
    }

    override suspend fun isFavorited(
        postId: String,
        hexUserId: String,
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            val encPostId = urlEncode(postId)
            val json = doGet("$baseUrl/api/campus/posts/$encPostId/favorited", hexUserId)
            // A missing "favorited" key counts as false.
            json.optBoolean("favorited", false)
        }
    }

    // --- Older /campus endpoints that the /api/campus set has no counterpart for ---

    /** 批量获取 {nickname: filename}，失败时返回空列表 */
    suspend fun fetchAvatars(): List<Pair<String, String>> = withContext(Dispatchers.IO) {
        runCatching {
            val raw = doGetRaw("$baseUrl/campus/avatars", "同学")
            val arr = JSONArray(raw)
            (0 until arr.length()).map {
                val o = arr.getJSONObject(it)
                // getString throws when either key is missing, so one bad entry empties the whole
                // result.
                Pair(o.getString("name"), o.getString("filename"))
            }
        }.getOrDefault(emptyList())
    }

    /**
     * Returns a user's post, likes-received and comments-made counts as a Triple, in that order.
     */
    suspend fun fetchMyStats(userId: String, token: String): Result<Triple<Int, Int, Int>> = withContext(Dispatchers.IO) {
        runCatching {
            // userId 经过 URL 编码后放入查询参数
            val obj = doGet("$baseUrl/campus/stats?user=${urlEncode(userId)}", token)
            // Any missing key makes getInt throw, which fails the whole Result.
            Triple(obj.getInt("postCount"), obj.getInt("likesReceived"), obj.getInt("commentsMade"))
        }
    }

    /** Total and online user counts for the admin page, with the admin key in a header. */
    suspend fun fetchUserCounts(adminKey: String): Result<Pair<Int, Int>> = withContext(Dispatchers.IO) {
        runCatching {
            val request = Request.Builder()
                .url("$baseUrl/campus/admin/userstats")
                .header("X-Campus-Admin", adminKey)
                .get()
                .build()
            val json = JSONObject(bodyOf(request))
            json.getInt("totalUsers") to json.getInt("onlineUsers")
        }
    }
}
