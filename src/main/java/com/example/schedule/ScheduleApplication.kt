/*
 * The application class the manifest names. Hilt injects it through its generated base
 * (Hilt_ScheduleApplication) before onCreate goes on; it hands WorkManager the Hilt worker factory,
 * so the app's four workers get their dependencies, starts the public-link manager's background
 * loop, and hands the haptics and the crash reporter the application context. Coil's image loader
 * (notice pictures, avatars) fetches through the stand-in setting like the app's own clients.
 */
package com.example.schedule

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.example.schedule.data.remote.StandIn
import com.example.schedule.data.schedlink.ScheduleLinkManager
import com.example.schedule.util.CrashReporter
import com.example.schedule.util.Haptics
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import okhttp3.OkHttpClient

@HiltAndroidApp
class ScheduleApplication : Hilt_ScheduleApplication(), Configuration.Provider, ImageLoaderFactory {

    /** Set by the generated component's injectApplication. */
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var schedLinkManager: ScheduleLinkManager

    /** WorkManager's own initializer is removed in the manifest, so it asks for this on first use. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    /** Coil asks for this once; its requests go through [StandIn] (a no-op with the setting unset). */
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(this).okHttpClient { OkHttpClient.Builder().addInterceptor(StandIn).build() }.build()

    override fun onCreate() {
        super.onCreate()
        CrashReporter.install(this)
        Haptics.init(this)
        schedLinkManager.start()
    }
}
