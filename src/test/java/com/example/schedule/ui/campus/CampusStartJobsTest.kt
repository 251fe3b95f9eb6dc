package com.example.schedule.ui.campus

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.campus.CampusCircleApiImpl
import com.example.schedule.data.campus.CampusCircleRepository
import com.example.schedule.data.funny.FunnyQuoteRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.CloudSyncManager
import com.example.schedule.data.sync.QzJwClient
import com.example.schedule.data.weather.WeatherRepository
import com.example.schedule.ui.MainViewModel
import com.example.schedule.util.CrashReporter
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.StandInServer
import stubs.own.CampusCircle

/** B-10 and B-11 from their start: the app's main view model sends the heartbeat and uploads the crash saved last time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CampusStartJobsTest {
    @Test
    fun startSendsTheHeartbeatWithTheTeachingSystemNameAndUploadsTheLastCrash() {
        val circle = StandInServer.startForTests().part<CampusCircle>()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Its own settings store, so the account stays out of other tests.
        val store = PreferenceDataStoreFactory.create { File(context.filesDir, "campus-start.preferences_pb") }
        val settings = SettingsRepository(store)
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        CrashReporter.install(context)
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("课表解析失败"))
        Thread.setDefaultUncaughtExceptionHandler(before)
        val id = stringPreferencesKey("jw_student_id")
        val password = stringPreferencesKey("jw_password")
        val student = "hb${System.nanoTime()}"
        runBlocking { store.edit { it[id] = student; it[password] = "pw" } }
        val models = ViewModelStore()
        try {
            val repository = CampusCircleRepository(CampusCircleApiImpl(CloudSyncManager(context, settings)))
            ViewModelProvider(models, viewModelFactory {
                initializer { MainViewModel(settings, WeatherRepository(), FunnyQuoteRepository(), repository, QzJwClient()) }
            })[MainViewModel::class.java]
            val deadline = System.currentTimeMillis() + 30_000
            fun sent() = synchronized(circle) {
                circle.users[student]?.name?.startsWith("学生") == true &&
                    circle.crashes.any { it["studentId"] == student && it["message"].toString().contains("课表解析失败") }
            }
            while (!sent() && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertTrue(sent())
        } finally {
            models.clear()
            // Other tests count the crash reports the stand-in holds.
            synchronized(circle) { circle.crashes.removeAll { it["studentId"] == student } }
        }
    }
}
