/*
 * Stands in for the app's own server's campus circle (C4): the /api/campus/... set that
 * data/campus/CampusCircleApiImpl.kt calls (feed, hot, posts, upload, like, dislike, favorite,
 * comments, report, search, favorites, notifications, heartbeat, feedback, crash reports, admin
 * lists) and the older /campus/... calls it keeps (stats, admin user counts). Everything is kept in
 * memory and computed from what the app sends: the user is the X-Campus-User header, heat is
 * views + 2 per like + 3 per comment, notifications go to a post's author when others like or
 * comment on it, and to the author replied to. The admin calls answer only to [adminToken], which
 * is random, so they always refuse; uploaded files are served back under /api/campus/files/{id}.
 * Avatars are in Avatars.kt.
 */
package stubs.own

import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import stubs.Call
import stubs.Part
import stubs.Reply

/**
 * Keeps all campus state in the lists and maps of one instance, and runs every handler inside
 * synchronized(this), so each handler reads and changes that state as one step. Handlers find a
 * post by its id path parameter and take the caller from the URL-decoded X-Campus-User header,
 * which is empty when absent. Answers go through postJson, which gives counts and the caller's own
 * like and dislike marks. Like and dislike each toggle the caller's entry and clear the opposite
 * one, and notify skips a notice whose receiver is the actor. Upload splits the multipart body by
 * its boundary with a byte search and builds file URLs from the Host header.
 */
class CampusCircle : Part(OWN) {
    /** The token the admin calls must carry; random, so they always refuse. */
    private val adminToken: String = UUID.randomUUID().toString()

    class Comment(val id: String, val author: String, val content: String, val images: List<String>, val replyTo: String?, val createdAt: Long)
    class Report(val reporter: String, val reason: String, val createdAt: Long)
    class Post(
        val id: String, val author: String, val avatarEmoji: String, val topic: String, val content: String,
        val images: List<String>, val thumbs: List<String>, val wechat: String, val qq: String, val createdAt: Long,
    ) {
        val likes = LinkedHashSet<String>()
        val dislikes = LinkedHashSet<String>()
        val comments = ArrayList<Comment>()
        val reports = ArrayList<Report>()
        var views = 0
        val heat get() = views + 2 * likes.size + 3 * comments.size
    }
    class Notice(val id: String, val type: String, val postId: String, val actor: String, val snippet: String, val createdAt: Long) {
        var read = false
    }
    class Seen(var name: String, var appVersion: String, val firstSeen: Long, var lastSeen: Long, var beats: Int = 0)

    val posts = ArrayList<Post>()
    private val favorites = HashMap<String, LinkedHashSet<String>>()
    private val notices = HashMap<String, ArrayList<Notice>>()
    val users = LinkedHashMap<String, Seen>()
    val feedback = ArrayList<Map<String, Any?>>()
    val crashes = ArrayList<MutableMap<String, Any?>>()
    private val files = HashMap<String, ByteArray>()
    private val ids = AtomicLong(1)

    private fun nextId(prefix: String) = prefix + ids.getAndIncrement()
    private fun user(call: Call) = call.header("X-Campus-User")?.let { URLDecoder.decode(it, "UTF-8") }.orEmpty()
    private fun strings(call: Call, key: String) =
        (call.json[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.orEmpty()
    private fun obj(call: Call, key: String) = call.json[key] as? JsonObject
    private fun post(call: Call) = posts.firstOrNull { it.id == call.param("id") }
    private fun isAdmin(call: Call) =
        (call.param("token") ?: call.param("adminToken") ?: call.header("X-Campus-Admin")) == adminToken
    private fun refused() = Reply.json(mapOf("error" to "unauthorized"), 401)
    private fun missing() = Reply.json(mapOf("error" to "not found"), 404)

    private fun postJson(p: Post, me: String, withReports: Boolean = false) = mapOf(
        "id" to p.id, "author" to p.author, "avatarEmoji" to p.avatarEmoji, "topic" to p.topic,
        "content" to p.content, "createdAt" to p.createdAt, "likeCount" to p.likes.size,
        "likedByMe" to (me in p.likes), "dislikeCount" to p.dislikes.size, "dislikedByMe" to (me in p.dislikes),
        "comments" to p.comments.map {
            mapOf("id" to it.id, "author" to it.author, "content" to it.content, "createdAt" to it.createdAt, "images" to it.images, "replyTo" to it.replyTo)
        },
        "heat" to p.heat, "images" to p.images, "thumbs" to p.thumbs,
        "contacts" to mapOf("wechat" to p.wechat, "qq" to p.qq), "reportCount" to p.reports.size,
        "reports" to if (withReports) p.reports.map { mapOf("reporter" to it.reporter, "reason" to it.reason, "createdAt" to it.createdAt) } else null,
    )

    private fun notify(to: String, type: String, p: Post, actor: String, snippet: String) {
        if (to == actor) return
        notices.getOrPut(to) { ArrayList() }.add(0, Notice(nextId("n"), type, p.id, actor, snippet.take(60), System.currentTimeMillis()))
    }

    private fun inbox(me: String): Reply {
        val list = notices[me].orEmpty()
        return Reply.json(mapOf(
            "items" to list.map { mapOf("id" to it.id, "type" to it.type, "postId" to it.postId, "actor" to it.actor, "snippet" to it.snippet, "createdAt" to it.createdAt, "read" to it.read) },
            "unreadCount" to list.count { !it.read },
        ))
    }

    init {
        // --- posts ---
        get("/api/campus/feed") { call -> synchronized(this) {
            val topic = call.param("topic") ?: "ALL"
            val page = call.param("page")?.toIntOrNull() ?: 0
            val size = call.param("size")?.toIntOrNull()?.coerceAtLeast(1) ?: 20
            val all = posts.asReversed().filter { topic == "ALL" || it.topic == topic }.sortedByDescending { it.createdAt }
            val items = all.drop(page * size).take(size)
            Reply.json(mapOf("items" to items.map { postJson(it, user(call)) }, "page" to page, "hasMore" to ((page + 1) * size < all.size)))
        } }
        get("/api/campus/feed/hot") { call -> synchronized(this) {
            Reply.json(mapOf("items" to posts.sortedByDescending { it.heat }.take(20).map { postJson(it, user(call)) }))
        } }
        post("/api/campus/posts") { call -> synchronized(this) {
            val contacts = obj(call, "contacts")
            val p = Post(
                nextId("p"), call.param("author").orEmpty(), call.param("avatarEmoji").orEmpty(),
                call.param("topic") ?: "LIFE", call.param("content").orEmpty(), strings(call, "images"), strings(call, "thumbs"),
                (contacts?.get("wechat") as? JsonPrimitive)?.contentOrNull.orEmpty(),
                (contacts?.get("qq") as? JsonPrimitive)?.contentOrNull.orEmpty(), System.currentTimeMillis(),
            )
            posts.add(p)
            Reply.json(postJson(p, user(call)))
        } }
        get("/api/campus/posts/{id}") { call -> synchronized(this) {
            val p = post(call) ?: return@get missing()
            p.views++
            Reply.json(postJson(p, user(call)))
        } }
        post("/api/campus/posts/{id}/like") { call -> synchronized(this) {
            val p = post(call) ?: return@post missing()
            val me = user(call)
            if (!p.likes.remove(me)) {
                p.likes.add(me)
                p.dislikes.remove(me)
                notify(p.author, "COMMENT_LIKE", p, me, p.content)
            }
            Reply.json(postJson(p, me))
        } }
        post("/api/campus/posts/{id}/dislike") { call -> synchronized(this) {
            val p = post(call) ?: return@post missing()
            val me = user(call)
            if (!p.dislikes.remove(me)) {
                p.dislikes.add(me)
                p.likes.remove(me)
            }
            Reply.json(postJson(p, me))
        } }
        post("/api/campus/posts/{id}/comments") { call -> synchronized(this) {
            val p = post(call) ?: return@post missing()
            val author = call.param("author").orEmpty()
            val c = Comment(nextId("c"), author, call.param("content").orEmpty(), strings(call, "images"), call.param("replyTo"), System.currentTimeMillis())
            p.comments.add(c)
            notify(p.author, "COMMENT_MY", p, author, c.content)
            c.replyTo?.let { if (it != p.author) notify(it, "REPLY", p, author, c.content) }
            Reply.json(postJson(p, user(call)))
        } }
        post("/api/campus/posts/{id}/report") { call -> synchronized(this) {
            val p = post(call) ?: return@post missing()
            val reporter = call.param("reporter").orEmpty()
            val already = reporter.isNotEmpty() && p.reports.any { it.reporter == reporter }
            if (!already) p.reports.add(Report(reporter, call.param("reason").orEmpty(), System.currentTimeMillis()))
            Reply.json(mapOf("status" to "ok", "alreadyReported" to already))
        } }
        post("/api/campus/posts/{id}/favorite") { call -> synchronized(this) {
            val p = post(call) ?: return@post missing()
            val mine = favorites.getOrPut(user(call)) { LinkedHashSet() }
            if (!mine.remove(p.id)) mine.add(p.id)
            Reply.json(postJson(p, user(call)))
        } }
        get("/api/campus/posts/{id}/favorited") { call -> synchronized(this) {
            Reply.json(mapOf("favorited" to (call.param("id") in favorites[user(call)].orEmpty())))
        } }
        get("/api/campus/favorites") { call -> synchronized(this) {
            val mine = favorites[user(call)].orEmpty()
            Reply.json(mapOf("items" to posts.filter { it.id in mine }.map { postJson(it, user(call)) }))
        } }
        get("/api/campus/search") { call -> synchronized(this) {
            val q = call.param("q").orEmpty().trim()
            val hits = if (q.isEmpty()) emptyList() else posts.filter {
                it.content.contains(q, ignoreCase = true) || it.author.contains(q, ignoreCase = true)
            }
            Reply.json(mapOf("items" to hits.asReversed().sortedByDescending { it.createdAt }.map { postJson(it, user(call)) }))
        } }
        post("/api/campus/upload") { call -> synchronized(this) {
            val parts = multipart(call)
            val file = parts["file"] ?: return@post Reply.json(mapOf("error" to "no file"), 400)
            val base = "http://" + call.header("Host")
            val id = nextId("f")
            files[id] = file
            val thumb = parts["thumb"]?.let { files["${id}t"] = it; "$base/api/campus/files/${id}t" }
            Reply.json(mapOf("url" to "$base/api/campus/files/$id", "thumbUrl" to thumb))
        } }
        get("/api/campus/files/{id}") { call -> synchronized(this) {
            files[call.param("id")]?.let { Reply.bytes("image/jpeg", it) } ?: missing()
        } }

        // --- notifications ---
        get("/api/campus/notifications") { call -> synchronized(this) { inbox(user(call)) } }
        post("/api/campus/notifications/read-all") { call -> synchronized(this) {
            notices[user(call)].orEmpty().forEach { it.read = true }
            inbox(user(call))
        } }
        post("/api/campus/notifications/{id}/read") { call -> synchronized(this) {
            notices[user(call)].orEmpty().filter { it.id == call.param("id") }.forEach { it.read = true }
            inbox(user(call))
        } }

        // --- users, feedback, crash reports ---
        post("/api/campus/heartbeat") { call -> synchronized(this) {
            val id = call.param("studentId").orEmpty()
            if (id.isEmpty()) return@post Reply.json(mapOf("error" to "no studentId"), 400)
            val now = System.currentTimeMillis()
            val seen = users.getOrPut(id) { Seen("", "", now, now) }
            seen.name = call.param("nickname").orEmpty().ifEmpty { seen.name }
            seen.appVersion = call.param("appVersion").orEmpty()
            seen.lastSeen = now
            seen.beats++
            Reply.json(mapOf("status" to "ok"))
        } }
        post("/api/campus/feedback") { call -> synchronized(this) {
            if (call.param("content").isNullOrBlank()) return@post Reply.json(mapOf("status" to "empty"), 400)
            feedback.add(0, mapOf(
                "id" to nextId("fb"), "studentId" to call.param("studentId"), "nickname" to call.param("nickname"),
                "category" to call.param("category"), "content" to call.param("content"), "contact" to call.param("contact"),
                "appVersion" to call.param("appVer"), "androidVer" to call.param("androidVer"), "device" to call.param("deviceModel"),
                "createdAt" to System.currentTimeMillis(),
            ))
            Reply.json(mapOf("status" to "ok"))
        } }
        post("/api/campus/crash") { call -> synchronized(this) {
            val message = call.param("message").orEmpty()
            val same = crashes.firstOrNull { it["message"] == message && it["appVersion"] == call.param("appVersion") }
            if (same != null) {
                same["occurrences"] = (same["occurrences"] as Int) + 1
                same["createdAt"] = System.currentTimeMillis()
            } else crashes.add(0, mutableMapOf(
                "id" to nextId("cr"), "studentId" to call.param("studentId"), "appVersion" to call.param("appVersion"),
                "androidVer" to call.param("androidVer"), "device" to call.param("device"), "message" to message,
                "trace" to call.param("stack"), "thread" to call.param("thread"), "createdAt" to System.currentTimeMillis(), "occurrences" to 1,
            ))
            Reply.json(mapOf("status" to "ok"))
        } }

        // --- admin ---
        get("/api/campus/admin/reports") { call -> synchronized(this) {
            if (!isAdmin(call)) return@get refused()
            Reply.json(mapOf("items" to posts.filter { it.reports.isNotEmpty() }.map { postJson(it, user(call), withReports = true) }))
        } }
        post("/api/campus/admin/posts/{id}/{action}") { call -> synchronized(this) {
            if (!isAdmin(call)) return@post refused()
            val p = post(call) ?: return@post missing()
            when (call.param("action")) {
                "delete" -> posts.remove(p)
                "dismiss" -> p.reports.clear()
                else -> return@post Reply.json(mapOf("status" to "unknown action"), 400)
            }
            Reply.json(mapOf("status" to "success"))
        } }
        get("/api/campus/admin/crash/list") { call -> synchronized(this) {
            if (!isAdmin(call)) return@get refused()
            val q = call.param("q").orEmpty()
            Reply.json(mapOf("items" to crashes.filter { q.isEmpty() || it.values.any { v -> v.toString().contains(q, true) } }))
        } }
        get("/api/campus/admin/crash/detail/{id}") { call -> synchronized(this) {
            if (!isAdmin(call)) return@get refused()
            crashes.firstOrNull { it["id"] == call.param("id") }?.let { Reply.json(it) } ?: missing()
        } }
        post("/api/campus/admin/crash/delete") { call -> synchronized(this) {
            if (!isAdmin(call)) return@post refused()
            Reply.json(mapOf("status" to if (crashes.removeIf { it["id"] == call.param("id") }) "success" else "missing"))
        } }
        post("/api/campus/admin/crash/clear") { call -> synchronized(this) {
            if (!isAdmin(call)) return@post refused()
            val n = crashes.size
            crashes.clear()
            Reply.json(mapOf("status" to "success", "deleted" to n))
        } }
        get("/api/campus/admin/feedback/list") { call -> synchronized(this) {
            if (!isAdmin(call)) return@get refused()
            val q = call.param("q").orEmpty()
            val category = call.param("category").orEmpty()
            Reply.json(mapOf("items" to feedback.filter {
                (category.isEmpty() || it["category"] == category) &&
                    (q.isEmpty() || it["content"].toString().contains(q, true) || it["nickname"].toString().contains(q, true))
            }))
        } }
        post("/api/campus/admin/feedback/delete") { call -> synchronized(this) {
            if (!isAdmin(call)) return@post refused()
            val row = feedback.firstOrNull { it["id"] == call.param("feedbackId") } ?: return@post missing()
            feedback.remove(row)
            Reply.json(mapOf("status" to "success", "feedback" to row))
        } }
        post("/api/campus/admin/feedback/clear") { call -> synchronized(this) {
            if (!isAdmin(call)) return@post refused()
            val n = feedback.size
            feedback.clear()
            Reply.json(mapOf("status" to "success", "deleted" to n))
        } }
        get("/api/campus/admin/stats") { call -> synchronized(this) {
            if (!isAdmin(call)) return@get refused()
            val day = SimpleDateFormat("yyyy-MM-dd")
            val days = (posts.map { it.createdAt } + users.values.map { it.lastSeen }).map { day.format(Date(it)) }.toSortedSet()
            Reply.json(mapOf("items" to days.map { d ->
                mapOf(
                    "date" to d,
                    "activePv" to users.values.filter { day.format(Date(it.lastSeen)) == d }.sumOf { it.beats },
                    "activeUv" to users.values.count { day.format(Date(it.lastSeen)) == d },
                    "publishedPosts" to posts.count { day.format(Date(it.createdAt)) == d },
                    "comments" to posts.sumOf { p -> p.comments.count { day.format(Date(it.createdAt)) == d } },
                    "crashCount" to crashes.count { day.format(Date(it["createdAt"] as Long)) == d },
                    "feedbackCount" to feedback.count { day.format(Date(it["createdAt"] as Long)) == d },
                )
            }))
        } }
        get("/api/campus/admin/user/list") { call -> synchronized(this) {
            if (!isAdmin(call)) return@get refused()
            val now = System.currentTimeMillis()
            Reply.json(mapOf("items" to users.map { (id, s) ->
                mapOf("studentId" to id, "name" to s.name, "appVersion" to s.appVersion, "firstSeen" to s.firstSeen,
                    "lastSeen" to s.lastSeen, "online" to (now - s.lastSeen < ONLINE_MS))
            }))
        } }
        get("/api/campus/admin/user/stats") { call -> synchronized(this) {
            val id = call.param("azaId").orEmpty()
            val s = users[id] ?: return@get missing()
            Reply.json(mapOf(
                "azaId" to id, "nickname" to s.name, "totalDays" to ((s.lastSeen - s.firstSeen) / 86_400_000L + 1),
                "postCount" to posts.count { it.author == s.name },
                "commentCount" to posts.sumOf { p -> p.comments.count { it.author == s.name } },
                "totalPv" to s.beats, "muted" to false,
            ))
        } }

        // --- the older /campus calls the client still makes ---
        get("/campus/stats") { call -> synchronized(this) {
            val me = call.param("user").orEmpty()
            val mine = posts.filter { it.author == me }
            Reply.json(mapOf(
                "postCount" to mine.size, "likesReceived" to mine.sumOf { it.likes.size },
                "commentsMade" to posts.sumOf { p -> p.comments.count { it.author == me } },
            ))
        } }
        get("/campus/admin/userstats") { call -> synchronized(this) {
            if (!isAdmin(call)) return@get refused()
            val now = System.currentTimeMillis()
            Reply.json(mapOf("totalUsers" to users.size, "onlineUsers" to users.values.count { now - it.lastSeen < ONLINE_MS }))
        } }
    }

    /** The named parts of a multipart/form-data body. */
    private fun multipart(call: Call): Map<String, ByteArray> {
        val boundary = call.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"') ?: return emptyMap()
        if (boundary.isEmpty()) return emptyMap()
        val body = call.body
        val delimiter = "--$boundary".toByteArray()
        val out = HashMap<String, ByteArray>()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val headerStart = start + delimiter.size + 2
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), headerStart)
            if (headerEnd < 0) break
            val next = indexOf(body, delimiter, headerEnd)
            if (next < 0) break
            val headers = String(body, headerStart, headerEnd - headerStart)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (name != null) out[name] = body.copyOfRange(headerEnd + 4, next - 2)
            start = next
        }
        return out
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    private companion object {
        /** A user counts as online for ten minutes after a heartbeat. */
        const val ONLINE_MS = 10 * 60_000L
    }
}
