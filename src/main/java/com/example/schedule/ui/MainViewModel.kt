/*
 * Holds app-wide settings state for the main screen and runs start-up work once per ViewModel
 * instance. The constructor's init launches settings migrations, tracks credential changes, starts
 * a periodic campus heartbeat, uploads pending crash reports and keeps haptics, quotes and weather
 * in step with the settings, all in viewModelScope. UI actions
 * then write settings through the repository asynchronously. Any state change shows up in the UI
 * only once the repository emits it back through preferencesFlow.
 */
package com.example.schedule.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.campus.CampusCircleRepository
import com.example.schedule.data.funny.FunnyQuoteRepository
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.data.settings.DEFAULT_LOADER_ANIM
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.QzJwClient
import com.example.schedule.data.weather.WeatherRepository
import com.example.schedule.util.CrashReporter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class MainViewModel @Inject constructor(
    internal val settingsRepository: SettingsRepository,
    val weatherRepository: WeatherRepository,
    val funnyQuoteRepository: FunnyQuoteRepository,
    private val campusRepo: CampusCircleRepository,
    private val jwClient: QzJwClient,
) : ViewModel() {
    /**
     * Mapping to a nullable type lets stateIn start from null, so null means settings have not
     * loaded yet. Eagerly starts collecting as soon as the ViewModel is created rather than
     * waiting for a subscriber.
     */
    val settings = settingsRepository.preferencesFlow
        .map<AppSettings, AppSettings?> { it }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Starts at DEFAULT_LOADER_ANIM and is replaced by the stored launchAnim value only if the
     * migration and read in init both succeed.
     */
    private val _launchLoaderAnim = MutableStateFlow(DEFAULT_LOADER_ANIM)
    val launchLoaderAnim = _launchLoaderAnim.asStateFlow()

    /**
     * A route for the navigation host to open (it clears the value once opened); the sync
     * onboarding sends the user to the import page this way.
     */
    val pendingRoute = MutableStateFlow<String?>(null)

    init {
        // 每一步迁移单独执行，失败不影响后续步骤
        viewModelScope.launch {
            runCatching { settingsRepository.migrateDefaultsV3350IfNeeded() }
            runCatching { settingsRepository.migrateHomeAndNoticeV611IfNeeded() }
            runCatching { settingsRepository.migrateNoticeStyleV621IfNeeded() }
            runCatching { settingsRepository.migrateNoticeStyleV800IfNeeded() }
            runCatching { settingsRepository.migrateHomeStyleV6215IfNeeded() }
            runCatching { settingsRepository.migrateHomeAndNavV6216IfNeeded() }
        }
        // Groups run concurrently with each other. Inside a group, steps run in order and a failed
        // step is skipped.
        viewModelScope.launch { runCatching { settingsRepository.migrateMoreTabsV3463IfNeeded() } }
        viewModelScope.launch { runCatching { settingsRepository.migrateLaunchAnimOffV582IfNeeded() } }
        viewModelScope.launch {
            runCatching { settingsRepository.migrateScheduleToolbarV3420IfNeeded() }
            runCatching { settingsRepository.migrateScheduleToolbarV820IfNeeded() }
            runCatching { settingsRepository.migrateScheduleToolbarV853IfNeeded() }
        }
        // 持续收集设置流
        viewModelScope.launch { settingsRepository.preferencesFlow.collect(HapticsCollector) }
        // Quotes and weather are refreshed when their switch or source changes.
        viewModelScope.launch {
            settingsRepository.preferencesFlow.collect(
                MainViewModelSettingsCollector(Ref.ObjectRef(), Ref.ObjectRef(), this@MainViewModel, Ref.ObjectRef())
            )
        }
        // The migration runs before the read so that first() returns the migrated launchAnim
        // value. If either step throws, onSuccess is never called and the default stays.
        viewModelScope.launch {
            runCatching {
                settingsRepository.migrateLoaderAnimToAtomIfNeeded()
                settingsRepository.preferencesFlow.first().loaderAnim
            }.onSuccess { _launchLoaderAnim.value = it }
        }
        viewModelScope.launch { runCatching { settingsRepository.migrateNavGlassIfNeeded() } }
        viewModelScope.launch { runCatching { settingsRepository.migrateNavGlassV3182IfNeeded() } }
        viewModelScope.launch { runCatching { settingsRepository.migrateScheduleSkinV3182IfNeeded() } }
        viewModelScope.launch { runCatching { settingsRepository.migrateScheduleSkinV700IfNeeded() } }
        viewModelScope.launch {
            runCatching { settingsRepository.migrateNavSkinV3331IfNeeded() }
            runCatching { settingsRepository.migrateNavSkinV550IfNeeded() }
            runCatching { settingsRepository.migrateNavSkinV560IfNeeded() }
            runCatching { settingsRepository.migrateNavSkinV610IfNeeded() }
            runCatching { settingsRepository.migrateWidgetSkinV570IfNeeded() }
        }
        viewModelScope.launch { runCatching { settingsRepository.migrateNavTransitionToCupertinoIfNeeded() } }
        viewModelScope.launch {
            var lastStudentId: String? = null
            var lastPassword: String? = null
            var lastNavTabs: Map<String, Boolean>? = null
            // Clears the route whenever the student ID, password or tab map differs from the last
            // emission. The first emission clears it too, unless the ID and password are null and
            // the tab map is null.
            settingsRepository.preferencesFlow.collect { settings ->
                val studentId = settings.jwStudentId
                val password = settings.jwPassword
                val navTabs = settings.navTabEnabled
                if (studentId != lastStudentId || password != lastPassword || navTabs != lastNavTabs) {
                    pendingRoute.value = null
                    lastStudentId = studentId
                    lastPassword = password
                    lastNavTabs = navTabs
                }
            }
        }
        // 每 5 分钟向 CampusCircle 发送一次心跳（需已填写学号和密码）
        viewModelScope.launch {
            // Kept across loop iterations. An empty value means the profile fetch is retried on
            // the next cycle, because a failed fetch yields "".
            var cachedName = ""
            // The credentials the cached name belongs to; a change clears the name.
            var cachedFor: Pair<String, String?>? = null
            while (true) {
                val prefs = runCatching { settingsRepository.preferencesFlow.first() }.getOrNull()
                val sid = prefs?.jwStudentId?.trim().orEmpty()
                val pwd = prefs?.jwPassword
                // With no credentials, nothing is sent, but the loop still waits and checks again
                // after the delay.
                if (sid.isNotBlank() && !pwd.isNullOrBlank()) {
                    if (cachedFor != (sid to pwd)) {
                        cachedName = ""
                        cachedFor = sid to pwd
                    }
                    // 姓名仅在尚未获取到时拉取
                    if (cachedName.isBlank()) {
                        cachedName = runCatching {
                            // The profile answers only to a signed-in session, so log in first.
                            jwClient.login(sid, pwd)
                            jwClient.fetchProfile(sid, pwd).getOrNull()?.name.orEmpty()
                        }.getOrDefault("")
                    }
                    // Heartbeat failures are swallowed so the loop keeps running until
                    // viewModelScope is cancelled.
                    runCatching { campusRepo.heartbeat(sid, cachedName, "v8.5.3") }
                }
                // 5 × 60,000 ms = 300,000 ms, which is five minutes between iterations.
                kotlinx.coroutines.delay(5 * 60_000L)
            }
        }
        // 启动后异步上传待上传的崩溃报告
        viewModelScope.launch {
            // If settings cannot be read, the upload still runs with an empty student ID.
            val prefs = runCatching { settingsRepository.preferencesFlow.first() }.getOrNull()
            val sid = prefs?.jwStudentId?.trim()
            runCatching { CrashReporter.uploadPending(sid.orEmpty()) }
        }
    }

    fun acceptDisclaimer() {
        viewModelScope.launch {
            settingsRepository.setDisclaimerAccepted()
        }
    }

    /**
     * Returns false when settings are not loaded, or when the change would disable the last
     * enabled tab. The check counts enabled tabs before the write. For example, with {a=true,
     * b=false}, disabling either a or b gives a count of 1, so it is refused. A true result only
     * means the write was launched, not that it has completed.
     */
    fun setNavTabEnabled(key: String, enabled: Boolean): Boolean {
        val current = settings.value ?: return false
        if (!enabled && current.navTabEnabled.isEmpty()) return false
        if (!enabled && current.navTabEnabled.values.count { it } <= 1) return false
        viewModelScope.launch {
            settingsRepository.setNavTabEnabled(key, enabled)
        }
        return true
    }

    fun markNavTabInitialized() {
        viewModelScope.launch { settingsRepository.setNavTabInitialized() }
    }

    fun markSyncOnboardingDone() {
        viewModelScope.launch { settingsRepository.setSyncOnboardingDone() }
    }

    /**
     * The sync onboarding's opt-in: auto-sync needs a teaching-system account, so this closes the
     * onboarding and opens the import page, where the one-tap sync saves it.
     */
    fun enableAutoSync() {
        markSyncOnboardingDone()
        pendingRoute.value = "import"
    }

    fun markUpdatePromptedToday(versionCode: Int) {
        viewModelScope.launch { MarkUpdatePromptedTodayLambda(this@MainViewModel, versionCode).invoke() }
    }

    /**
     * Records this build's version code, 365, as installed today.
     */
    fun markVersionInstalledToday() {
        val versionCode = 365
        viewModelScope.launch { settingsRepository.markVersionInstalled(versionCode, java.time.LocalDate.now().toEpochDay()) }
    }


    /**
     * Stores the skipped version through SkipUpdateVersionLambda.
     */
    fun skipUpdateVersion(versionCode: Int) {
        viewModelScope.launch { SkipUpdateVersionLambda(this@MainViewModel, versionCode).invoke() }
    }

    /**
     * Records the same state as markUpdatePromptedToday, so dismissing counts as prompted for
     * today.
     */
    fun dismissUpdatePrompt(versionCode: Int) {
        viewModelScope.launch { MarkUpdatePromptedTodayLambda(this@MainViewModel, versionCode).invoke() }
    }
}
