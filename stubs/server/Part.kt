/*
 * The pieces every stand-in part is made of: Part (the hosts it answers for and its routes), Call
 * (one request as the part sees it) and Reply (what a route gives back), plus jsonOf, which turns
 * maps, lists and plain values into JSON.
 */
package stubs

import com.sun.net.httpserver.Headers
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * One stand-in server. [hosts] are the host names the app's code uses for it (the app sends them
 * in the Host header); [OWN] is the app's own server, which the app reaches at the stand-in's
 * address itself. Routes are added in the part's init block with [get], [post] or [any]; a
 * pattern's `{name}` segment matches one path segment (read with [Call.param]) and a trailing `*`
 * matches the rest of the path. The first route that matches answers.
 */
abstract class Part(vararg hosts: String) {
    val hosts: Set<String> = hosts.toSet()
    private val routes = mutableListOf<Triple<String?, List<String>, (Call) -> Reply>>()

    protected fun get(pattern: String, handler: (Call) -> Reply) = route("GET", pattern, handler)
    protected fun post(pattern: String, handler: (Call) -> Reply) = route("POST", pattern, handler)
    protected fun any(pattern: String, handler: (Call) -> Reply) = route(null, pattern, handler)

    private fun route(method: String?, pattern: String, handler: (Call) -> Reply) {
        routes += Triple(method, pattern.trim('/').split('/'), handler)
    }

    /** The answer of a routed endpoint whose part is not filled yet (the part's header says by whom). */
    protected fun unfilled(call: Call) =
        Reply.text("stand-in ${javaClass.simpleName}: ${call.method} ${call.path} is not filled yet", 501)

    /** The reply of the first route matching [call], or null when none does. */
    fun handle(call: Call): Reply? {
        val segments = call.path.trim('/').split('/')
        for ((method, pattern, handler) in routes) {
            if (method != null && method != call.method) continue
            val found = match(pattern, segments) ?: continue
            call.pathParams = found
            return handler(call)
        }
        return null
    }

    private fun match(pattern: List<String>, segments: List<String>): Map<String, String>? {
        val found = mutableMapOf<String, String>()
        for ((i, p) in pattern.withIndex()) {
            if (p == "*") return found.also { it["*"] = segments.drop(i).joinToString("/") }
            val s = segments.getOrNull(i) ?: return null
            when {
                p.startsWith("{") && p.endsWith("}") -> found[p.substring(1, p.length - 1)] = s
                p != s -> return null
            }
        }
        return if (segments.size == pattern.size) found else null
    }

    companion object {
        /** Stands for the app's own server in [hosts]. */
        const val OWN = "own"
    }
}

/** One request: method, the host the app meant, the path, the query, the headers and the body. */
class Call(
    val method: String,
    val host: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Headers,
    val body: ByteArray,
) {
    internal var pathParams: Map<String, String> = emptyMap()

    /** A url-encoded form body as a map (empty for other bodies). */
    val form: Map<String, String> by lazy {
        if (headers.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) {
            decodeQuery(body.decodeToString())
        } else emptyMap()
    }

    /** A JSON object body (empty for other bodies). */
    val json: JsonObject by lazy {
        runCatching { Json.parseToJsonElement(body.decodeToString()) as JsonObject }.getOrElse { JsonObject(emptyMap()) }
    }

    /** A path parameter, else a query parameter, else a form field, else a JSON body field. */
    fun param(name: String): String? = pathParams[name] ?: query[name] ?: form[name]
        ?: (json[name] as? JsonPrimitive)?.let { if (it is JsonNull) null else it.content }

    fun header(name: String): String? = headers.getFirst(name)

    companion object {
        fun decodeQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&')
            .filter { it.isNotEmpty() }
            .associate {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
    }
}

/** What a route answers: status, content type and body. */
class Reply(val status: Int, val type: String, val body: ByteArray) {
    companion object {
        fun json(value: Any?, status: Int = 200) =
            Reply(status, "application/json; charset=utf-8", jsonOf(value).toString().toByteArray())
        fun html(text: String, status: Int = 200) = Reply(status, "text/html; charset=utf-8", text.toByteArray())
        fun text(text: String, status: Int = 200) = Reply(status, "text/plain; charset=utf-8", text.toByteArray())
        fun bytes(type: String, body: ByteArray) = Reply(200, type, body)
    }
}

/** Maps, lists, strings, numbers, booleans and null (and JsonElements) as JSON. */
fun jsonOf(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to jsonOf(v) })
    is Iterable<*> -> JsonArray(value.map(::jsonOf))
    is Array<*> -> JsonArray(value.map(::jsonOf))
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    else -> JsonPrimitive(value.toString())
}
