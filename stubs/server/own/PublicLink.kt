/*
 * Stands in for the app's own server's public timetable link (C4): /sched/publish and
 * /sched/revoke (data/schedlink/ScheduleLinkManager.kt), and the published page itself under
 * /s/<slug> (ScheduleLinkManager.shareUrlPrefix). Published timetables are kept in memory as they
 * were sent: a publish without a slug makes a new slug and token, one with a slug replaces that
 * timetable if the token matches; revoke drops it. The page lists the courses by weekday.
 */
package stubs.own

import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import stubs.Call
import stubs.Part
import stubs.Reply

class PublicLink : Part(OWN) {
    /** One published timetable: its token and the JSON body of its last publish. */
    class Published(val token: String, var body: JsonObject, var publishCount: Int = 1)

    /** Published timetables by slug. */
    val published = LinkedHashMap<String, Published>()

    private fun forbidden() = Reply.json(mapOf("error" to "链接凭据不符"), 403)
    private fun text(o: JsonObject, key: String) = (o[key] as? JsonPrimitive)?.content.orEmpty()

    init {
        post("/sched/publish") { call ->
            val courses = call.json["courses"] as? JsonArray
                ?: return@post Reply.json(mapOf("error" to "courses required"), 400)
            if (courses.isEmpty()) return@post Reply.json(mapOf("error" to "没有课程"), 400)
            val slug = call.param("slug").orEmpty()
            synchronized(published) {
                if (slug.isNotBlank()) {
                    val old = published[slug] ?: return@post Reply.json(mapOf("error" to "链接不存在"), 404)
                    if (old.token != call.param("token")) return@post forbidden()
                    old.body = call.json
                    old.publishCount++
                    Reply.json(mapOf("slug" to slug, "token" to old.token))
                } else {
                    val newSlug = UUID.randomUUID().toString().replace("-", "").take(10)
                    val entry = Published(UUID.randomUUID().toString(), call.json)
                    published[newSlug] = entry
                    Reply.json(mapOf("slug" to newSlug, "token" to entry.token))
                }
            }
        }
        post("/sched/revoke") { call -> revoke(call) }
        get("/s/{slug}") { call ->
            val entry = synchronized(published) { published[call.param("slug")] }
                ?: return@get Reply.html("<h1>链接已失效</h1>", 404)
            val body = entry.body
            val rows = (body["courses"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
                .sortedWith(compareBy({ text(it, "dayOfWeek").toIntOrNull() ?: 0 }, { text(it, "startSection").toIntOrNull() ?: 0 }))
                .joinToString("") {
                    "<tr><td>周${text(it, "dayOfWeek")}</td><td>${text(it, "startSection")}-${text(it, "endSection")}节</td>" +
                        "<td>${esc(text(it, "name"))}</td><td>${esc(text(it, "location"))}</td><td>${esc(text(it, "teacher"))}</td>" +
                        "<td>${text(it, "startWeek")}-${text(it, "endWeek")}周</td></tr>"
                }
            Reply.html(
                "<html><head><meta charset=\"utf-8\"><title>${esc(text(body, "displayName"))}的课表</title></head><body>" +
                    "<h1>${esc(text(body, "displayName"))}的课表</h1><p>${esc(text(body, "semesterName"))} · 共 ${text(body, "totalWeeks")} 周</p>" +
                    "<table>$rows</table></body></html>",
            )
        }
    }

    private fun revoke(call: Call): Reply = synchronized(published) {
        val slug = call.param("slug").orEmpty()
        val entry = published[slug] ?: return Reply.json(mapOf("ok" to true))
        if (entry.token != call.param("token")) return forbidden()
        published.remove(slug)
        Reply.json(mapOf("ok" to true))
    }

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
}
