/*
 * Base of the tests that run a job as a user does: Robolectric starts ScheduleApplication from the
 * manifest and MainActivity on a fresh install with the stand-in servers up; the test passes the
 * first run's gates and opens its job's route through the host's own route channel.
 */
package com.example.schedule

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.schedule.data.di.settingsDataStore
import com.example.schedule.ui.MainViewModel
import com.example.schedule.widget.WidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
abstract class AppJobTest {
    /**
     * Up before the application: ScheduleApplication's singletons (ScheduleLinkManager) read the
     * server address once, when it starts; the application is made on first use of [context].
     */
    protected val server = stubs.StandInServer.startForTests()
    protected val context: Context = ApplicationProvider.getApplicationContext()
    /** The settings DataStore lives as long as the test JVM: each test starts as a fresh install. */
    private val freshInstall = runBlocking { context.settingsDataStore.edit { it.clear() } }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /** The app's own singletons, as Hilt hands them to the screens. */
    protected val app get() = EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java)

    /** The loader and the backgrounds animate forever: the test moves the frame clock itself. */
    @Before fun manualClock() { rule.mainClock.autoAdvance = false }

    /**
     * The application outlives its test in the JVM, and its ScheduleLinkManager keeps collecting the
     * shared settings store: a later test's settings write would make it query this test's database
     * after Robolectric deleted its directory (SQLiteCantOpenDatabaseException, uncaught, failing
     * a later test with UncaughtExceptionsBeforeTest). Its scope ends with the test.
     */
    @After fun stopLinkManager() {
        val manager = (context as ScheduleApplication).schedLinkManager
        (manager.javaClass.getDeclaredField("scope").apply { isAccessible = true }.get(manager) as CoroutineScope).cancel()
    }

    /** Moves the frame clock and the main looper on until [done] holds. */
    protected fun waitFor(timeoutMillis: Long = 30_000, done: () -> Boolean) = rule.waitUntil(timeoutMillis) {
        rule.mainClock.advanceTimeBy(200)
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    protected fun write(block: suspend () -> Unit) = writeOffMain(block)

    protected fun waitForText(text: String, substring: Boolean = false) =
        waitFor { rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    protected fun waitForNoText(text: String) =
        waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    protected fun click(text: String, substring: Boolean = false) {
        waitForText(text, substring)
        rule.onAllNodesWithText(text, substring).onFirst().performClick()
    }

    /** The first run's gates: the disclaimer, then the tab choice and the auto-sync offer that follow it. */
    protected fun passFirstRun() {
        click("同意并使用")
        waitForNoText("同意并使用")
        click("完成")
        click("以后再说")
        waitForNoText("自动同步课表")
    }

    /** Opens [route] as the app's own navigation does, through the host's route channel. */
    protected fun open(route: String) {
        val vm = ViewModelProvider(rule.activity)[MainViewModel::class.java]
        rule.runOnUiThread { vm.pendingRoute.value = route }
        waitFor { vm.pendingRoute.value == null }
    }
}

/**
 * Runs a write (settings, database) off the main thread while its looper runs on: view models
 * write the settings store from the main thread, and a blocked main thread would hold it up.
 */
fun writeOffMain(block: suspend () -> Unit) {
    val job = CoroutineScope(Dispatchers.IO).launch { block() }
    while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()
}
