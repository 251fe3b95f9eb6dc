/*
 * Checks SecureStore's enc1: format on plain strings and on SharedPreferences. Then checks that
 * MemoRepository writes memo content through it, so the DAO holds ciphertext while the
 * repository's flows give plain text back.
 */
package com.example.schedule.data.repo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.db.MemoEntity
import com.example.schedule.data.di.DatabaseModule
import com.example.schedule.util.SecureStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MemoRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun secureStoreRoundTripsAndKeepsPlainText() {
        val enc = SecureStore.encrypt("密码 pw1")
        assertTrue(enc.startsWith("enc1:"))
        assertEquals("密码 pw1", SecureStore.decryptIfPrefixed(enc))
        // decryptIfPrefixed returns text without the prefix unchanged. It returns null for a
        // prefixed value it cannot decrypt, so an old plain value and a broken one give different
        // results.
        assertEquals("plain", SecureStore.decryptIfPrefixed("plain"))
        assertNull(SecureStore.decryptIfPrefixed("enc1:AAAA"))
        val prefs = context.getSharedPreferences("cloud_sync_prefs", 0)
        // putSecureString stores the enc1: form under the key, and getSecureString decrypts it
        // again.
        SecureStore.putSecureString(prefs, "token", "t-42")
        assertTrue(prefs.getString("token", null)!!.startsWith("enc1:"))
        assertEquals("t-42", SecureStore.getSecureString(prefs, "token"))
    }

    @Test
    fun memoTextIsStoredEncryptedAndReadBackPlain() = runBlocking {
        val db = DatabaseModule.provideAppDatabase(context)
        val repo = MemoRepository(db.memoDao())
        repo.saveMemo(MemoEntity(content = "交作业", linkedCourseId = 7))
        val stored = db.memoDao().allOnce().single()
        // Read straight from the DAO, the content is ciphertext. The repository's read of the same
        // row gives back 交作业.
        assertTrue(stored.content.startsWith("enc1:"))
        val shown = repo.byCourse(7).first().single()
        assertEquals("交作业", shown.content)
        // Saving the decrypted copy with isDone set updates that memo. all then shows a single
        // memo whose content still reads back plain.
        repo.saveMemo(shown.copy(isDone = true))
        assertEquals(listOf("交作业" to true), repo.all().first().map { it.content to it.isDone })
        db.close()
    }
}
