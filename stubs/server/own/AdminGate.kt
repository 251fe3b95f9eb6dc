/*
 * Stands in for the app's own server's admin gate (C4): /admin/gate/challenge and
 * /admin/gate/exchange (util/AdminGate.kt). It always refuses: it hands each device a nonce,
 * answers every exchange with a wrong key and the attempts left, and after the last attempt with
 * a lock and the seconds until it ends. It holds no key and makes no grant.
 */
package stubs.own

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import stubs.Part
import stubs.Reply

class AdminGate : Part(OWN) {
    private val nonces = ConcurrentHashMap<String, String>()
    private val attempts = ConcurrentHashMap<String, Int>()
    private val lockedUntil = ConcurrentHashMap<String, Long>()

    init {
        get("/admin/gate/challenge") { call ->
            val nonce = UUID.randomUUID().toString()
            nonces[call.param("device").orEmpty()] = nonce
            Reply.json(mapOf("nonce" to nonce))
        }
        post("/admin/gate/exchange") { call ->
            val device = call.param("device").orEmpty()
            val now = System.currentTimeMillis()
            val until = lockedUntil[device] ?: 0L
            when {
                until > now -> Reply.json(mapOf("error" to "locked", "retry_in" to (until - now) / 1000), 429)
                nonces.remove(device) != call.param("nonce") -> Reply.json(mapOf("error" to "bad_nonce"), 400)
                else -> {
                    val left = MAX_ATTEMPTS - attempts.merge(device, 1, Int::plus)!!
                    if (left > 0) {
                        Reply.json(mapOf("error" to "wrong_key", "attempts_left" to left), 403)
                    } else {
                        attempts.remove(device)
                        lockedUntil[device] = now + LOCK_SECONDS * 1000
                        Reply.json(mapOf("error" to "locked", "retry_in" to LOCK_SECONDS), 429)
                    }
                }
            }
        }
    }

    private companion object {
        const val MAX_ATTEMPTS = 5
        const val LOCK_SECONDS = 900L
    }
}
