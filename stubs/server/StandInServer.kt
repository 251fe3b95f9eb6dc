/*
 * The stand-in servers (README "Stand-in servers"): one program on 127.0.0.1 that answers for
 * every server the app talks to and that cannot be reached here. The app, pointed at it by the
 * setting schedule.stub.base (com.example.schedule.data.remote.StandIn), sends each request here
 * with the Host header naming the host its code meant; the app's own server (ApiConfig) is this
 * program's own address. Each part is one file of this folder and says what it stands in for.
 *
 * Start: mvn -q test-compile exec:java@stubs [-Dstubs.port=8975]. Tests: StandInServer.startForTests().
 */
package stubs

import com.example.schedule.data.remote.StandIn
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import stubs.own.AdminGate
import stubs.own.Avatars
import stubs.own.CampusCircle
import stubs.own.CloudSync
import stubs.own.GameRooms
import stubs.own.PublicLink
import stubs.own.Tts

/** The stand-in program on 127.0.0.1:[port] (0 picks a free port); [parts] answer in turn. */
class StandInServer(port: Int = 0) {
    val parts: List<Part> = listOf(
        TeachingSystem(), SchoolSite(), VpnGateway(), Updates(), Weather(), WordLists(), Quotes(),
        AdminGate(), CloudSync(), Avatars(), CampusCircle(), GameRooms(), PublicLink(), Tts(),
    )
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The address to put in the setting, e.g. http://127.0.0.1:8975. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in").apply { isDaemon = true } }
        server.createContext("/") { ex -> try { answer(ex) } finally { ex.close() } }
    }

    fun start() = apply { server.start() }
    fun stop() = server.stop(0)

    /** The running part of type [T], e.g. to look at what it holds. */
    inline fun <reified T : Part> part(): T = parts.filterIsInstance<T>().first()

    private fun answer(ex: HttpExchange) {
        val meant = ex.requestHeaders.getFirst("Host").orEmpty().substringBefore(':').lowercase()
        val host = if (meant == "127.0.0.1" || meant == "localhost") Part.OWN else meant
        val call = Call(
            ex.requestMethod, host, ex.requestURI.path, Call.decodeQuery(ex.requestURI.rawQuery),
            ex.requestHeaders, ex.requestBody.readBytes(),
        )
        val reply = try {
            parts.filter { host in it.hosts }.firstNotNullOfOrNull { it.handle(call) }
                ?: Reply.text("no stand-in for $host ${call.method} ${call.path}", 404)
        } catch (e: Exception) {
            Reply.text("stand-in failed: $e", 500)
        }
        ex.responseHeaders.set("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        ex.responseBody.write(reply.body)
    }

    companion object {
        private var forTests: StandInServer? = null

        /**
         * Starts the stand-in once per test JVM on a free port and points the app's setting at it.
         * Each Robolectric sandbox (another graphics mode, say) loads this class anew and starts
         * its own: every call points the setting back at this one, so the test's app talks to
         * the stand-in the test holds.
         */
        @JvmStatic @Synchronized
        fun startForTests(): StandInServer = (forTests ?: StandInServer().start().also { forTests = it })
            .also { System.setProperty(StandIn.PROPERTY, it.baseUrl) }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer(args.firstOrNull()?.toIntOrNull() ?: 8975).start()
            println("Stand-in servers on ${server.baseUrl}")
            println("Point the app at them with -D${StandIn.PROPERTY}=${server.baseUrl}")
            Thread.currentThread().join()
        }
    }
}
