/*
 * Stands in for the app's own server's cloud sync (C4): /sync/register and
 * /sync/schedule-share/get|save (data/sync/CloudSyncManager.kt), which the study buddy uses to
 * share timetables. Everything is kept in memory: a device registers with its secret and nickname
 * and gets a token (the same secret gets the same token again); a saved share is kept under the
 * token's nickname with the display name, semester and share code it was sent; get finds a share
 * by that nickname or by its display name. Calls without a known X-Sync-Token are refused (401).
 */
package stubs.own

import java.util.UUID
import stubs.Call
import stubs.Part
import stubs.Reply

class CloudSync : Part(OWN) {
    /** One registered device: its nickname at registration and its token. */
    class Device(val user: String, val token: String)

    /** One saved share, as the app sent it. */
    class Share(val user: String, val displayName: String, val semesterId: String, val semesterName: String, val payload: String)

    /** Devices by their secret. */
    val devices = LinkedHashMap<String, Device>()

    /** Shares by the nickname of the device that saved them. */
    val shares = LinkedHashMap<String, Share>()

    private fun device(call: Call) = call.header("X-Sync-Token")?.let { t -> devices.values.firstOrNull { it.token == t } }
    private fun refused() = Reply.json(mapOf("error" to "unauthorized"), 401)

    init {
        post("/sync/register") { call ->
            val secret = call.param("deviceSecret").orEmpty()
            val user = call.param("user").orEmpty()
            if (secret.isBlank()) return@post Reply.json(mapOf("error" to "deviceSecret required"), 400)
            val device = synchronized(devices) {
                devices.getOrPut(secret) { Device(user, UUID.randomUUID().toString()) }
            }
            Reply.json(mapOf("token" to device.token, "user" to device.user))
        }
        get("/sync/schedule-share/get") { call ->
            device(call) ?: return@get refused()
            val user = call.param("user").orEmpty()
            val share = synchronized(shares) { shares[user] ?: shares.values.firstOrNull { it.displayName == user } }
                ?: return@get Reply.json(mapOf("error" to "not found"), 404)
            Reply.json(mapOf("user" to share.user, "displayName" to share.displayName, "payload" to share.payload))
        }
        post("/sync/schedule-share/save") { call ->
            val device = device(call) ?: return@post refused()
            val share = Share(
                device.user, call.param("displayName").orEmpty(), call.param("semesterId").orEmpty(),
                call.param("semesterName").orEmpty(), call.param("payload").orEmpty(),
            )
            synchronized(shares) { shares[device.user] = share }
            Reply.json(mapOf("ok" to true, "user" to device.user))
        }
    }
}
