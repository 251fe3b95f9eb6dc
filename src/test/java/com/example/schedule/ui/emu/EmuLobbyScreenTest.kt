package com.example.schedule.ui.emu

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.ui.arcade.ArcadeApi
import com.example.schedule.ui.arcade.ArcadeGameManager
import com.example.schedule.ui.arcade.ArcadeViewModel
import com.example.schedule.ui.game.GomoApi
import com.example.schedule.ui.game.GomoGameManager
import java.io.File
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StandInServer
import stubs.own.GameRooms

/** NES lobby: a ROM of the server library is downloaded, then opened and loaded by the emulator. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class EmuLobbyScreenTest {
    /**
     * Effects run on a standard test dispatcher, on the main thread as the clock advances. Under the
     * default unconfined one, the lobby's loading effect carries on in the background thread its
     * IO step returned on, and now and then never showed the library.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val rule = createComposeRule(StandardTestDispatcher())

    private fun waitForText(text: String) = rule.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aLibraryRomIsDownloadedThenOpened() {
        val server = StandInServer.startForTests()
        // A blank mapper-0 cartridge: iNES header, one 16 KB PRG bank, one 8 KB CHR bank.
        val rom = byteArrayOf(0x4E, 0x45, 0x53, 0x1A, 1, 1) + ByteArray(10) + ByteArray(16384 + 8192)
        server.part<GameRooms>().nesLib["blank.nes"] = Triple("空白卡带", "测试", rom)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val api = ArcadeApi()
        val vm = ArcadeViewModel(ArcadeGameManager(api, GomoGameManager(GomoApi(), context), context), api)
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "emuLobby") {
                composable("emuLobby") { EmuLobbyScreen(nav, vm) }
                composable("nesNative/{romName}?roomId={roomId}") {
                    NesNativeScreen(nav, it.arguments?.getString("romName").orEmpty(), it.arguments?.getString("roomId").orEmpty())
                }
            }
        }
        // The library's rows come in below the fold after the list is first drawn: scroll until one shows.
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("空白卡带")) }.isSuccess
        }
        rule.onNodeWithText("空白卡带").performClick()
        rule.waitUntil(30_000) { File(context.filesDir, "roms/blank.nes").length() == rom.size.toLong() }
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("空白卡带"))
        rule.onNodeWithText("空白卡带").performClick()
        waitForText("STA")
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("加载中…")).fetchSemanticsNodes().isEmpty() }
        assertTrue(rule.onAllNodes(hasText("ROM", substring = true)).fetchSemanticsNodes().isEmpty())
    }
}
