/*
 * The application class the manifest names. Hilt injects it through its generated base
 * (Hilt_ScheduleApplication) before onCreate goes on; it hands WorkManager the Hilt worker factory,
 * so the app's four workers get their dependencies, starts the public-link manager's background
 * loop, and hands the haptics and the crash reporter the application context.
 */
package com.example.schedule

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.example.schedule.data.schedlink.ScheduleLinkManager
import com.example.schedule.util.CrashReporter
import com.example.schedule.util.Haptics
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class ScheduleApplication : Hilt_ScheduleApplication(), Configuration.Provider {

    /** Set by the generated component's injectApplication. */
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var schedLinkManager: ScheduleLinkManager

    /** WorkManager's own initializer is removed in the manifest, so it asks for this on first use. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        CrashReporter.install(this)
        Haptics.init(this)
        schedLinkManager.start()
    }
}
