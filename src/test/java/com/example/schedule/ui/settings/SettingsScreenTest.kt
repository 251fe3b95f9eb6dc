package com.example.schedule.ui.settings

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.writeOffMain
import com.example.schedule.data.schedlink.ScheduleLinkManager
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.CloudSyncManager
import com.example.schedule.data.sync.QzJwClient
import com.example.schedule.data.campus.CampusCircleApiImpl
import com.example.schedule.data.campus.CampusCircleRepository
import com.example.schedule.ui.campus.CampusViewModel
import com.example.schedule.ui.game.GomoApi
import com.example.schedule.ui.theme.DarkTone
import com.example.schedule.ui.theme.PaletteKind
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.ui.theme.SolidHue
import com.example.schedule.ui.theme.SolidTone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StandInServer
import stubs.Updates
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsScreenTest {
    @get:Rule val rule = createComposeRule()
    private val server = StandInServer.startForTests()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val repo = SettingsRepository(
        PreferenceDataStoreFactory.create { File(context.filesDir, "settings-${System.nanoTime()}.preferences_pb") }
    )
    private val vm = SettingsViewModel(
        repo, QzJwClient(), CloudSyncManager(context, repo), ScheduleLinkManager(context, db, repo), GomoApi(), context,
    )

    private val campusVm = CampusViewModel(CampusCircleRepository(CampusCircleApiImpl(CloudSyncManager(context, repo))), repo)

    @After fun close() = db.close()

    private fun settings(): AppSettings = runBlocking { repo.preferencesFlow.first() }

    /** The campus view model writes the store from the main thread too: writes go off it. */
    private fun write(block: suspend () -> Unit) = writeOffMain(block)

    /**
     * Opens the custom skin's editor for the stored palette [kind], as the skin picker does; with
     * no kind, the solid skin's palette.
     */
    private fun openPaletteEditor(kind: PaletteKind?) {
        kind?.let { write { repo.setCustomPaletteKind(it.ordinal) } }
        rule.setContent { SettingsScreen(rememberNavController(), vm, campusVm) }
        tap("外观与主题")
        tap("主题皮肤")
        if (kind == null) return tap("纯色纸面 · 调色盘选色 ›")
        tap("自定义主题 · 调色盘选色 ›")
        tap("确定")
    }

    /**
     * The clocks move only in [waitFor]. Compose's main-thread dispatcher is one per sandbox: when
     * an earlier test ends with its dispatch posted (a background write as the test ends), the
     * looper reset drops it and that dispatcher never runs again, so nothing sends the snapshot
     * apply notifications. With the rule's auto-advance, every node lookup then ran the frame
     * clock for as long as a state change stayed unapplied: for ever.
     */
    @Before fun manualClock() { rule.mainClock.autoAdvance = false }

    /**
     * Applies the state changes, moves the frame clock and the main looper (the dialogs' windows
     * lay out on it; the view models write the settings from it) on until [done] holds.
     */
    private fun waitFor(done: () -> Boolean) = rule.waitUntil(30_000) {
        Snapshot.sendApplyNotifications()
        rule.mainClock.advanceTimeBy(200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        done()
    }

    private fun shown(text: String) = rule.onAllNodesWithTextCount(text) > 0

    /** Taps the node with [text] once it shows (the settings load on a background thread). */
    private fun tap(text: String) {
        waitFor { shown(text) }
        rule.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun reminderSwitchStoresTheSettingAndQueuesTheReminders() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        rule.setContent { SettingsScreen(rememberNavController(), vm, campusVm) }
        tap("课表与提醒")
        val reminderSwitch = hasClickAction() and hasAnySibling(hasText("上课提醒"))
        waitFor { rule.onAllNodes(reminderSwitch, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(reminderSwitch, useUnmergedTree = true).performSemanticsAction(SemanticsActions.OnClick)
        // 开启后出现提前时间一行；设置已写入，提醒的引导任务已排入 WorkManager
        waitFor { rule.onAllNodesWithTextCount("提前时间") > 0 }
        assertTrue(settings().reminderEnabled)
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("reminder_bootstrap").get()
        assertEquals(1, work.size)
    }

    @Test
    fun monoTunerOnACustomSkinSavesThePaletteAndKeepsTheSkinCustom() {
        write {
            repo.setScheduleSkin(ScheduleSkin.CUSTOM.ordinal)
            repo.setCustomPaletteKind(PaletteKind.MONO.ordinal)
        }
        rule.setContent { SettingsScreen(rememberNavController(), vm, campusVm) }
        tap("外观与主题")
        tap("单色深浅 · 微调")
        tap("开（夜读）")
        tap("保存并应用")
        waitFor { rule.onAllNodesWithTextCount("保存并应用") == 0 && settings().monoDark }
        // DataStore writes in order: this unchanged kind lands after the skin the dialog wrote
        write { repo.setCustomPaletteKind(PaletteKind.MONO.ordinal) }
        assertEquals(ScheduleSkin.CUSTOM.ordinal, settings().scheduleSkin)
    }

    @Test
    fun customSkinOpensTheStoredPaletteKindsEditorAndAppliesIt() {
        openPaletteEditor(PaletteKind.MONET)
        // 莫奈取色的参数面板：换深色后保存，落库并切到自定义皮肤
        tap("深色")
        tap("保存并应用")
        waitFor { rule.onAllNodesWithTextCount("保存并应用") == 0 && settings().monetDark }
        waitFor { settings().scheduleSkin == ScheduleSkin.CUSTOM.ordinal && rule.onAllNodesWithTextCount("主题皮肤") > 0 }
        assertEquals(PaletteKind.MONET.ordinal, settings().customPaletteKind)
    }

    @Test
    fun darkPaletteEditorStoresToneAndLevelAndAppliesTheCustomSkin() {
        openPaletteEditor(PaletteKind.DARK)
        // 深色调色盘：换第三款基调与「高对比」档后保存
        tap(DarkTone.entries[2].displayName)
        tap("高对比")
        tap("保存并应用")
        waitFor { rule.onAllNodesWithTextCount("保存并应用") == 0 && settings().customDarkTone == 2 }
        waitFor { settings().scheduleSkin == ScheduleSkin.CUSTOM.ordinal }
        assertEquals(listOf(2, PaletteKind.DARK.ordinal, true), settings().let { listOf(it.customDarkTextBoost, it.customPaletteKind, it.customThemeDark) })
    }

    @Test
    fun lightPaletteEditorStoresAPresetAndAppliesTheCustomSkin() {
        openPaletteEditor(PaletteKind.LIGHT)
        // 浅色调色盘：点「青瓷」预设，两色与两档系数一起就位后保存
        tap("青瓷")
        tap("保存并应用")
        waitFor { rule.onAllNodesWithTextCount("保存并应用") == 0 && settings().customSkinColorA == 0xFF2F6F63.toInt() }
        waitFor { settings().scheduleSkin == ScheduleSkin.CUSTOM.ordinal }
        assertEquals(listOf(0xFF8FBFAE.toInt(), 0.80f, PaletteKind.LIGHT.ordinal), settings().let { listOf(it.customSkinColorB, it.customLightBgWhiten, it.customPaletteKind) })
    }

    @Test
    fun solidPaletteEditorStoresHueAndToneAndAppliesTheSolidSkin() {
        openPaletteEditor(null)
        // 纯色调色盘：点「海蓝」色板（浓度回到纸白），再选「暮色」后保存
        tap("海蓝")
        tap("暮色")
        tap("保存并应用")
        waitFor { rule.onAllNodesWithTextCount("保存并应用") == 0 && settings().solidTone == SolidTone.DUSK.ordinal }
        waitFor { settings().scheduleSkin == ScheduleSkin.SOLID.ordinal }
        assertEquals(SolidHue.OCEAN.ordinal, settings().solidHue)
    }

    @Test
    fun retryAfterAFailedUpdateCheckChecksAgain() {
        val updates = server.part<Updates>()
        val own = updates.releases.toList()
        updates.releases.clear()
        try {
            rule.setContent { SettingsScreen(rememberNavController(), vm, campusVm) }
            tap("关于")
            tap("检查更新")
            waitFor { shown("检查失败") }
            // 版本源恢复后点「重试」：再查一次，得到最新版本
            updates.releases += own
            tap("重试")
            waitFor { shown("已是最新版本") }
        } finally {
            updates.releases.apply { clear(); addAll(own) }
        }
    }

    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
