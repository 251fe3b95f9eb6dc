/*
 * Stands in for the update check, kill switch and update files (C5; the missing AppUpdater, with
 * util/UpdateInfo, BlockInfo, CheckResult): the release files under /apk/ and, for the preview
 * channel, /apk-p/ on the app's own server. A plain stand-in: it holds the releases of each channel
 * (at first the app's own version) and answers a request for a file it holds with its bytes and
 * any other request under the channel with the newest release's data. It signs nothing and blocks
 * nothing. The settings and updates part (issue 15) sets the paths with AppUpdater.
 */
package stubs

import java.security.MessageDigest

class Updates : Part(OWN, "gitee.com") {
    /** One held release; [apk] stands for the package file. */
    class Release(val versionCode: Int, val versionName: String, val log: String, val force: Boolean = false) {
        val apk: ByteArray = "schedule $versionName ($versionCode)".toByteArray()
        val fileName = "schedule-$versionName.apk"
    }

    val channels = mapOf(
        "apk" to mutableListOf(Release(365, "8.5.3", "当前版本")),
        "apk-p" to mutableListOf(Release(365, "8.5.3", "当前版本")),
    )

    init {
        for (channel in channels.keys) get("/$channel/*") { call -> answer(call, channel) }
    }

    private fun answer(call: Call, channel: String): Reply {
        val releases = channels.getValue(channel)
        releases.firstOrNull { it.fileName == call.param("*") }?.let { return Reply.bytes("application/vnd.android.package-archive", it.apk) }
        val newest = releases.maxByOrNull { it.versionCode } ?: return Reply.json(mapOf("error" to "no release"), 404)
        val url = "http://${call.header("Host")}/$channel/${newest.fileName}"
        return Reply.json(
            mapOf(
                "versionCode" to newest.versionCode, "versionName" to newest.versionName,
                "downloadUrl" to url, "mirrorUrl" to url, "updateLog" to newest.log,
                "sha256" to MessageDigest.getInstance("SHA-256").digest(newest.apk).joinToString("") { "%02x".format(it) },
                "forceUpdate" to newest.force, "blocked" to false,
            ),
        )
    }
}
