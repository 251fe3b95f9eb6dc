/*
 * Drives AppUpdater against the Updates part of StandInServer: the tests edit its shared releases
 * list and block field between calls, then read back each checkUpdate answer as UpToDate, Update,
 * Blocked or Error. The download test passes the info from a checked Update into downloadApk and
 * compares the bytes and the last progress report. The verifier test gives UpdateMetaVerifier two
 * inputs that it must refuse. After each test, reset puts the releases and block back.
 */
package com.example.schedule.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StandInServer
import stubs.Updates

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppUpdaterTest {
    /**
     * part<Updates>() yields the object whose releases list and block field steer what checkUpdate
     * answers in these tests.
     */
    private val updates = StandInServer.startForTests().part<Updates>()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After fun reset() {
        // The stand-in is shared by the later tests of this JVM: back to its own release alone.
        updates.releases.apply { clear(); add(Updates.Release(365, "8.5.3", "当前版本")) }
        updates.block = null
    }

    @Test
    fun checkAnswersSameNewerBlockedAndFailed() = runBlocking {
        AppUpdater.appContext = context
        // With only the release that reset leaves behind (365, "8.5.3"), the answer is UpToDate.
        assertEquals(CheckResult.UpToDate, AppUpdater.checkUpdate())

        // A higher versionCode turns the answer into Update, and its code, name and force flag
        // must come through unchanged.
        updates.releases += Updates.Release(366, "8.5.4", "修复", force = true)
        val update = AppUpdater.checkUpdate() as CheckResult.Update
        assertEquals(listOf(366, "8.5.4", true), listOf(update.info.versionCode, update.info.versionName, update.info.forceUpdate))

        // A block below 366 outranks the plain update: the result is Blocked, with the reason,
        // allowDownload true and release 366 as updateInfo.
        updates.block = Updates.Block(below = 366, reason = "旧版停用")
        val blocked = (AppUpdater.checkUpdate() as CheckResult.Blocked).info
        assertEquals(listOf("旧版停用", true, 366), listOf(blocked.reason, blocked.allowDownload, blocked.updateInfo?.versionCode))

        // An empty release list yields Error, not UpToDate.
        updates.releases.clear()
        assertEquals(CheckResult.Error, AppUpdater.checkUpdate())
    }

    @Test
    fun downloadKeepsOnlyAFileWhoseChecksumMatches() = runBlocking {
        // The release is kept here as well as added to the server, so its apk bytes can be
        // compared with the downloaded file.
        val release = Updates.Release(366, "8.5.4", "修复").also { updates.releases += it }
        val info = (AppUpdater.checkUpdate() as CheckResult.Update).info
        val seen = mutableListOf<DownloadProgress>()
        // The lambda collects every progress report, so the last one can be checked.
        val file = AppUpdater.downloadApk(context, info, 2) { seen += it }!!
        assertArrayEquals(release.apk, file.readBytes())
        // The final report must account for every byte of the apk and name "自建服务器" as its source.
        assertEquals(listOf(release.apk.size.toLong(), "自建服务器"), listOf(seen.last().doneBytes, seen.last().source))
        // The info is the same but its sha256 is "00", which no 64-digit digest equals, so
        // downloadApk returns null instead of a file.
        assertNull(AppUpdater.downloadApk(context, info.copy(sha256 = "00"), 1) {})
    }

    @Test
    fun verifierRefusesABadSignature() {
        // verifySignature must answer false both for a short signature and for text that is not
        // Base64 at all, and must not throw.
        assertFalse(UpdateMetaVerifier.verifySignature("AAAA", "366:00:false:0".toByteArray()))
        assertFalse(UpdateMetaVerifier.verifySignature("not base64!", ByteArray(0)))
    }
}
