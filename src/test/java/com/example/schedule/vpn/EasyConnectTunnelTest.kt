/*
 * Logs a user named uniquely for each run into EasyConnectTunnel against StandInServer and expects
 * Connected, with a resource list in which JwClient finds the academic host. A second tunnel then
 * tries the same user with the wrong password and must fail, with the server's error text in its
 * Failed state.
 */
package com.example.schedule.vpn

import com.example.schedule.data.sync.JwClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EasyConnectTunnelTest {
    @Test
    fun loginListsTheResourcesAndAWrongPasswordFails() = runBlocking {
        StandInServer.startForTests()
        // The nanoTime suffix keeps this account apart from any other use of the shared server in
        // the same JVM.
        val user = "vpn${System.nanoTime()}"
        val tunnel = EasyConnectTunnel()
        assertTrue(tunnel.login(VpnAccount(user, "secret")).isSuccess)
        assertEquals(TunnelState.Connected, tunnel.state.value)
        assertEquals("jw.hnit.edu.cn", JwClient(tunnel).findAcademicResource(tunnel.resources.value)?.host)

        val again = EasyConnectTunnel()
        assertTrue(again.login(VpnAccount(user, "nope")).isFailure)
        assertTrue((again.state.value as TunnelState.Failed).reason.contains("用户名或密码错误"))
    }
}
