/*
 * The game jobs as a user runs them from MainActivity: the hub into online gomoku, NUSV against
 * the computer and two on one phone, a liar's bar table, an arcade room and the NES library. The
 * second player of an online room is played through the app's own API against the stand-in.
 */
package com.example.schedule.ui.game

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.test.click
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.example.schedule.AppJobTest
import com.example.schedule.ui.arcade.ArcadeApi
import com.example.schedule.ui.liar.LiarApi
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.own.GameRooms

class GameJobsTest : AppJobTest() {
    /** Taps the middle of the screen, where the board sits. */
    private fun tapBoard() = rule.onRoot().performTouchInput { click(center) }

    /** Taps 3 px up and left of [point], which is still nearest to it. */
    private fun tapNear(point: Offset) = rule.onRoot().performTouchInput { click(point - Offset(3f, 3f)) }

    /** The content bounds of the layout [levels] above the text [text]. */
    private fun layoutAbove(text: String, levels: Int): Rect {
        var info = rule.onAllNodesWithText(text, useUnmergedTree = true).onFirst().fetchSemanticsNode().layoutInfo
        repeat(levels) { info = info.parentInfo!! }
        return info.coordinates.boundsInRoot()
    }

    /**
     * Swipes the screen's list up until [text] shows. (performScrollToNode animates its scroll and
     * waits for it, which never ends under the manual frame clock.)
     */
    private fun scrollTo(text: String) {
        repeat(15) {
            if (rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()) return
            rule.onRoot().performTouchInput { swipe(center.copy(y = height * 0.7f), center.copy(y = height * 0.3f), 400) }
            rule.mainClock.advanceTimeBy(1_000)
        }
    }

    /** From the game hub: online gomoku, a room of mine, and the guest 乙 seated through the stand-in. */
    private fun hostAGomokuRoomWithAGuest() {
        passFirstRun()
        open("game")
        waitForNoText("身份加载中…")
        click("五子棋")
        click("创建房间（执黑先手）")
        waitForText("等待加入")
        val api = GomoApi()
        val room = runBlocking { api.fetchRooms().getOrThrow().last() }
        runBlocking { api.joinRoom(room.roomId, "乙", "🐺").getOrThrow() }
        waitForText("乙")
    }

    /** Resigns through the confirm dialog and waits for the result. */
    private fun resign() {
        click("认输")
        waitFor { rule.onAllNodes(hasText("认输") and hasClickAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("认输") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        waitForText("失败")
    }

    @Test
    fun hubOpensOnlineGomokuWhereAGuestJoinsAMoveIsPlayedAndResigningShowsTheResult() {
        hostAGomokuRoomWithAGuest()
        // The board is centred between the players' row and the action chips (their paddings and
        // the spacer even out), and its middle is H8.
        val players = layoutAbove("执黑", 3)
        val chips = layoutAbove("悔棋", 3)
        tapNear(Offset(chips.center.x, (players.bottom + chips.top) / 2))
        click("确定落子 H8")
        waitForText("第 2 手")
        resign()
    }

    @Test
    fun backFromAGomokuResultStaysOnTheFinishedBoard() {
        hostAGomokuRoomWithAGuest()
        resign()
        // Back once the result has replaced the board.
        waitForNoText("终局")
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitForText("终局")
        // Two seconds on, the board is still shown: the result does not open again.
        repeat(10) { waitFor { true } }
        waitForText("终局")
        assertTrue(rule.onAllNodesWithText("失败").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun nusvComputerAnswersAMoveAndTwoOnOnePhoneWaitsForTheSecondPlayer() {
        passFirstRun()
        open("nusvAi/ai?difficulty=MEDIUM")
        waitForText("人机对局 · 中等")
        // The status sits in the box that centres the board; the board's middle is H8.
        tapNear(layoutAbove("轮到你落子（黑）", 2).center)
        click("确定落子 H8")
        // Black's stone and the computer's white reply: the third move is next, and it is black's.
        waitForText("第 3 手")
        waitForText("轮到你落子（黑）")
        open("nusvLobby")
        scrollTo("双人同屏")
        click("双人同屏")
        waitForText("第 1 手")
        tapBoard()
        click("确定落子", substring = true)
        waitForText("第 2 手")
        // No computer reply: the count stays at the second player's turn.
        rule.mainClock.advanceTimeBy(3_000)
        waitForText("第 2 手")
    }

    @Test
    fun liarsBarTableSeatsAGuestAndTheHostDeals() {
        passFirstRun()
        open("liarLobby")
        click("2 人")
        // The table opens once the player's identity has loaded.
        waitFor { rule.onAllNodes(hasText("开一桌") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        click("开一桌")
        waitForText("等待开局 · 1 人入座")
        val api = LiarApi(GomoApi())
        val room = runBlocking { api.fetchRooms().getOrThrow().last() }
        runBlocking { api.joinRoom(room.roomId, "乙", "🐺").getOrThrow() }
        click("发牌，开局！")
        waitForText("第 1 轮", substring = true)
        // Both seats hold five cards, and the host's own hand is laid out to pick from.
        waitFor { rule.onAllNodes(hasText("· 5 张", substring = true)).fetchSemanticsNodes().size == 2 }
        waitForText("选牌后打出")
    }

    @Test
    fun arcadeRoomSeatsAGuestAndTheHostStartsTheGame() {
        passFirstRun()
        open("arcadeLobby")
        scrollTo("创建坦克大战房间 ▶")
        click("创建坦克大战房间 ▶")
        waitForText("竖屏大厅输入即可加入", substring = true)
        val api = ArcadeApi()
        val room = runBlocking { api.fetchRooms(null).getOrThrow().last() }
        runBlocking { api.joinRoom(room.roomId, "乙", "🐺").getOrThrow() }
        waitForText("对手 乙 已就位！")
        click("开始游戏 ▶")
        waitForText("A=攻击/开火 · B=跳跃 · 方向键移动")
        // The guest's copy of the arena is stage 1: its walls and its queue of enemies.
        waitFor {
            val state = JSONObject(runBlocking { api.fetchRoom(room.roomId).getOrThrow().state } ?: "{}")
            state.optInt("stage") == 1 && state.optString("t").any { it != '0' } && state.optString("q").isNotEmpty()
        }
    }

    @Test
    fun nesLibraryRomIsDownloadedThenOpenedAndLoaded() {
        // A blank mapper-0 cartridge: iNES header, one 16 KB PRG bank, one 8 KB CHR bank.
        val rom = byteArrayOf(0x4E, 0x45, 0x53, 0x1A, 1, 1) + ByteArray(10) + ByteArray(16384 + 8192)
        server.part<GameRooms>().nesLib["blank.nes"] = Triple("空白卡带", "测试", rom)
        passFirstRun()
        open("emuLobby")
        // The library's rows stand just above the room card: wait there until it has loaded.
        scrollTo("联机房间")
        waitForNoText("加载中…")
        scrollTo("空白卡带")
        click("空白卡带")
        waitFor { File(context.filesDir, "roms/blank.nes").length() == rom.size.toLong() }
        scrollTo("空白卡带")
        click("空白卡带")
        waitForText("STA")
        waitForNoText("加载中…")
        waitFor { rule.onAllNodes(hasText("ROM", substring = true)).fetchSemanticsNodes().isEmpty() }
    }
}
