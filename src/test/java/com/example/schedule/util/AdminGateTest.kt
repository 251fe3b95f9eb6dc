package com.example.schedule.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdminGateTest {
    @Test
    fun gateStaysShutWhenTheServerRefusesAndNoForgedGrantPasses() = runBlocking {
        StandInServer.startForTests()
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertTrue(AdminGate.unlock(context, "a guessed passphrase") is AdminGate.Outcome.WrongKey)
        assertTrue(AdminGate.unlock(context, "") !is AdminGate.Outcome.Unlocked)
        assertFalse(AdminGate.isUnlocked())
        assertNull(SecureStore.getSecureString(context.getSharedPreferences("admin_gate", Context.MODE_PRIVATE), "grant"))
        // A grant not signed with the server's key is refused whatever it claims.
        val payload = java.util.Base64.getUrlEncoder().withoutPadding()
            .encodeToString("""{"v":1,"scope":"admin","d":"no-id","exp":9999999999}""".toByteArray())
        // The payload is the JSON encoded as URL-safe Base64 without padding, with a far-off
        // expiry and the device id that is checked; only the signature part after the dot makes it
        // fail.
        assertFalse(AdminGate.verifyGrant("$payload.AAAA", "no-id"))
    }
}
