/*
 * Stands in for the update check, kill switch and update files (C5; util/AppUpdater): the version
 * data `update.json` and the release files in a Gitee folder (`/{owner}/{repo}/raw/{branch}/`),
 * and the same files under /apk/ on the app's own server (update channel 2). A plain stand-in: it
 * holds the releases (at first the app's own version) and an optional block, answers update.json
 * with the newest release and the block, and a file name with that release's bytes. It signs
 * nothing.
 */
package stubs

import java.security.MessageDigest

class Updates : Part(OWN, "gitee.com") {
    /** One held release; [apk] stands for the package file. */
    class Release(val versionCode: Int, val versionName: String, val log: String, val force: Boolean = false) {
        val apk: ByteArray = "schedule $versionName ($versionCode)".toByteArray()
        val fileName = "schedule-$versionName.apk"
    }

    /** A kill switch: versions below [below] are stopped with [reason]. */
    class Block(val below: Int, val reason: String, val allowDownload: Boolean = true)

    val releases = mutableListOf(Release(365, "8.5.3", "当前版本"))
    @Volatile var block: Block? = null

    init {
        get("/apk/{file}") { call -> file(call.param("file")) }
        get("/{owner}/{repo}/raw/{branch}/{file}") { call ->
            val name = call.param("file")
            if (name == "update.json") versionData(call, call.path.trim('/').substringBeforeLast('/')) else file(name)
        }
    }

    private fun file(name: String?): Reply = releases.firstOrNull { it.fileName == name }
        ?.let { Reply.bytes("application/vnd.android.package-archive", it.apk) }
        ?: Reply.text("no such file", 404)

    private fun versionData(call: Call, folder: String): Reply {
        val newest = releases.maxByOrNull { it.versionCode } ?: return Reply.json(mapOf("error" to "no release"), 404)
        val url = "https://${call.host}/$folder/${newest.fileName}"
        val b = block
        return Reply.json(
            mapOf(
                "versionCode" to newest.versionCode, "versionName" to newest.versionName,
                "downloadUrl" to url, "mirrorUrl" to url, "updateLog" to newest.log,
                "sha256" to MessageDigest.getInstance("SHA-256").digest(newest.apk).joinToString("") { "%02x".format(it) },
                "forceUpdate" to newest.force, "blockBelow" to (b?.below ?: 0),
                "blockReason" to (b?.reason ?: ""), "allowDownload" to (b?.allowDownload ?: true),
            ),
        )
    }
}
