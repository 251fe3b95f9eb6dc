/*
 * Hosts the app's single Compose UI. Creation first restores the admin unlock state, then shows a
 * loading screen until settings load, any splash delay ends and one frame has been drawn. The main
 * UI then runs a one-time update check that can replace everything with a blocking screen or raise
 * an update dialog. It also (re)registers WorkManager sync jobs when the auto-sync switch or
 * interval changes, and refreshes widgets on every resume. Each recomposition derives the skin,
 * palette and course tint lists from settings, writes the tints into the shared CourseColors
 * object, then renders the nav host and gated dialogs.
 */
package com.example.schedule

import android.os.Bundle
import android.provider.Settings
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.example.schedule.data.settings.DarkMode
import com.example.schedule.navigation.AppNavHost
import com.example.schedule.ui.MainViewModel
import com.example.schedule.ui.components.DisclaimerDialog
import com.example.schedule.ui.components.ExpandOverlay
import com.example.schedule.ui.components.KillSwitchScreen
import com.example.schedule.ui.components.LocalSwitchSkin
import com.example.schedule.ui.components.SwitchSkin
import com.example.schedule.ui.components.UpdateCheckDialog
import com.example.schedule.ui.settings.fromSettings
import com.example.schedule.ui.theme.CandyBackground
import com.example.schedule.ui.theme.EfficiencyOptions
import com.example.schedule.ui.theme.FontTheme
import com.example.schedule.ui.theme.LocalEfficiencyOptions
import com.example.schedule.ui.theme.LocalMinimalMode
import com.example.schedule.ui.theme.LocalQuirkFree
import com.example.schedule.ui.theme.PageCanvas
import com.example.schedule.ui.theme.PaletteKind
import com.example.schedule.ui.theme.PaletteResult
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.ui.theme.ScheduleTheme
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.theme.SolidHue
import com.example.schedule.ui.theme.SolidTone
import com.example.schedule.ui.theme.blendOver
import com.example.schedule.ui.theme.duotonePalette
import com.example.schedule.ui.theme.ensureContrast
import com.example.schedule.ui.theme.harmonize
import com.example.schedule.ui.theme.harmonyPalette
import com.example.schedule.ui.theme.oklch
import com.example.schedule.ui.theme.perceivedLightness
import com.example.schedule.ui.theme.skinSpecFor
import com.example.schedule.ui.theme.spectrumPalette
import com.example.schedule.ui.theme.toOklch
import com.example.schedule.ui.theme.toSolidSpec
import com.example.schedule.ui.theme.tonalPalette
import com.example.schedule.util.AdminGate
import com.example.schedule.util.AppUpdater
import com.example.schedule.util.BlockInfo
import com.example.schedule.util.CheckResult
import com.example.schedule.util.CourseColors
import com.example.schedule.util.CourseTint
import com.example.schedule.util.IntegrityGuard
import com.example.schedule.util.SecureStore
import com.example.schedule.widget.WidgetRefreshScheduler
import com.example.schedule.widget.refreshAllScheduleWidgets
import com.example.schedule.work.AutoSyncScheduler
import com.example.schedule.work.AutoSyncWorker
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Hilt entry point, needed so hiltViewModel() can supply MainViewModel inside setContent.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 浅色状态栏样式（透明底）
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT))
        // 按已存授权与 ANDROID_ID 判定管理员解锁
        if (!IntegrityGuard.isVerified) {
            // The grant is read through SecureStore from the "admin_gate" preferences. A missing
            // grant or ANDROID_ID is replaced by a fallback string, so verifyGrant always receives
            // non-null arguments.
            val sp = getSharedPreferences("admin_gate", 0)
            val gate = SecureStore.decryptIfPrefixed(sp.getString("grant", null)) ?: ""
            val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "no-id"
            // Written before setContent, so the first composition already sees the unlock state.
            AdminGate.unlocked.value = AdminGate.verifyGrant(gate, androidId)
        }
        // Assigned before setContent, so it is already set when the update check inside the
        // composition runs.
        AppUpdater.appContext = applicationContext
        setContent {
            val vm: MainViewModel = hiltViewModel()
            // Settings are null until the first emission, and the whole main UI is gated on them
            // being non-null.
            val settings = vm.settings.collectAsStateWithLifecycle().value
            val systemDark = isSystemInDarkTheme()

            // Minimal mode forces the MIST skin and light mode, drops the palette and dynamic
            // colour, and skips the splash delay.
            val minimalMode = settings?.simpleMode == true
            val quirkFree = settings?.quirkFreeMode == true
            // The individual efficiency flags only apply when the efficiencyMode master switch is
            // on; otherwise default EfficiencyOptions are used.
            val efficiencyOptions = if (settings != null && settings.efficiencyMode)
                EfficiencyOptions(
                    settings.efficiencySkipSplash,
                    settings.efficiencyNoEntranceAnims,
                    settings.efficiencyNoPressScale,
                    settings.efficiencyNoBreathingAnims,
                    settings.efficiencyFastTransitions
                )
            else EfficiencyOptions()

            // 加载页：精简模式、快速启动或跳过启动页时不延迟
            val deferMainUI = !minimalMode && !efficiencyOptions.skipSplash && settings != null && !settings.launchAnimOff
            // The effect is keyed on deferMainUI and on settings being loaded, so it restarts
            // whenever either changes. Once settings are loaded it sets revealReported after
            // 1200 ms when deferring, and at once otherwise.
            var revealReported by remember { mutableStateOf(false) }
            LaunchedEffect(deferMainUI, settings != null) {
                if (settings == null) return@LaunchedEffect
                if (deferMainUI) delay(1200)
                revealReported = true
            }
            var revealFrameReady by remember { mutableStateOf(false) }
            // withFrameNanos suspends until the next frame, so the loading screen is drawn at
            // least once before the main UI can replace it.
            LaunchedEffect(Unit) { withFrameNanos { }; revealFrameReady = true }
            val launchLoaderAnim by vm.launchLoaderAnim.collectAsStateWithLifecycle()

            // All three conditions must hold: settings loaded, the splash either not deferred or
            // already elapsed, and one frame drawn; otherwise LaunchLoadingScreen is shown.
            if (settings != null && (!deferMainUI || revealReported) && revealFrameReady) {
                // These states are remembered inside this branch, so they start fresh if the
                // branch ever leaves and re-enters composition.
                var showUpdateDialog by remember { mutableStateOf(false) }
                var forceUpdateFlag by remember { mutableStateOf(false) }
                var newVcForDialog by remember { mutableStateOf(0) }
                var killInfo by remember { mutableStateOf<BlockInfo?>(null) }
                var updatePrompted by remember { mutableStateOf(false) }

                // 更新检查：首帧就绪后只检查一次
                LaunchedEffect(revealFrameReady) {
                    // revealFrameReady is always true inside this branch. The updatePrompted flag
                    // limits the check to one run while this branch stays composed.
                    if (!revealFrameReady) return@LaunchedEffect
                    if (updatePrompted) return@LaunchedEffect
                    updatePrompted = true
                    // Waits 800 ms after the main UI appears before contacting the updater.
                    delay(800)
                    // Blocked stores killInfo, which swaps the UI for KillSwitchScreen on the next
                    // recomposition. Update may open the dialog, and any other result is ignored.
                    when (val res = AppUpdater.checkUpdate()) {
                        is CheckResult.Blocked -> killInfo = res.info
                        is CheckResult.Update -> {
                            forceUpdateFlag = res.info.forceUpdate
                            val newVc = res.info.versionCode
                            if (settings.updateInstalledVcode != 365) vm.markVersionInstalledToday()

                            // 新版本未被跳过且高于上次提示的版本时才提示
                            val showForLimit = if (newVc > 0 && newVc != settings.updateSkippedVcode) newVc > settings.updatePromptedVcode else false
                            // Example: newVc 120, skippedVersion 118 and lastPromptedVersion 119
                            // shows the dialog; with lastPromptedVersion 120 it is shown only if
                            // forced. A newVc of 0 or less shows only when forced.
                            // markUpdatePrompted records newVc for the next comparison.
                            if (res.info.forceUpdate || showForLimit) {
                                newVcForDialog = newVc
                                showUpdateDialog = true
                                vm.markUpdatePromptedToday(newVc)
                            }
                        }
                        else -> {}
                    }
                }

                // KillSwitch：拦截主界面
                if (killInfo != null) { KillSwitchScreen(killInfo!!); return@setContent }

                // ==== 定时同步：开关/档位变化时 (重新)注册或取消 WorkManager 任务 ====
                LaunchedEffect(settings.autoSyncEnabled, settings.autoSyncIntervalHours) {
                    // Keyed on both the switch and the interval, so changing either one re-runs
                    // the registration.
                    val ctx = applicationContext
                    if (!settings.autoSyncEnabled) {
                        // cancelAllWork cancels every WorkManager job of the app, not only the
                        // sync jobs.
                        WorkManager.getInstance(ctx).cancelAllWork()
                    } else {
                        val policy = ExistingWorkPolicy.KEEP
                        val hours = settings.autoSyncIntervalHours
                        // An interval of 0 or less means syncing on app open instead of
                        // periodically. The periodic work is cancelled, and a one-time run happens
                        // at most every 600,000 ms (10 minutes).
                        if (hours <= 0) {
                            WorkManager.getInstance(ctx).cancelAllWork()
                            // 打开应用即同步，节流 10 分钟
                            val sp = ctx.getSharedPreferences("auto_sync_prefs", 0)
                            val lastOpenSync = sp.getLong("last_open_sync_at", 0L)
                            val now = System.currentTimeMillis()
                            // Example: last open-sync at 09:00 and opening at 09:07 gives 420,000
                            // ms, so nothing runs; opening at 09:10 reaches the threshold and
                            // runs.
                            if (now - lastOpenSync >= 600_000L) {
                                // The timestamp is saved before enqueuing, so the throttle counts
                                // attempts rather than completed syncs.
                                sp.edit().putLong("last_open_sync_at", now).apply()
                                AutoSyncScheduler.recordAutoSyncAttempt(ctx)
                                val req = OneTimeWorkRequestBuilder<AutoSyncWorker>().build()
                                // KEEP under the unique name auto_sync_open means a still-pending
                                // one-time run is not duplicated.
                                WorkManager.getInstance(ctx).enqueueUniqueWork("auto_sync_open", policy, req)
                            }
                        } else {
                            // 随机初始延迟：首次调度时抽取一次并保存
                            val sp = ctx.getSharedPreferences("auto_sync_prefs", 0)
                            // -1 marks a delay not yet drawn. The drawn value lies in [0, 360)
                            // minutes and is reused on every reschedule, so the offset stays
                            // stable.
                            var delayMin = sp.getLong("random_delay_minutes", -1L)
                            if (delayMin < 0L) {
                                delayMin = (Math.random() * 360).toLong() // [0, 360) 分钟
                                sp.edit().putLong("random_delay_minutes", delayMin).apply()
                            }
                            val req = PeriodicWorkRequestBuilder<AutoSyncWorker>(hours.toLong(), TimeUnit.HOURS)
                                .setInitialDelay(delayMin, TimeUnit.MINUTES).build()
                            // UPDATE replaces the interval and delay of an existing periodic
                            // request under the same unique name instead of adding a second one.
                            WorkManager.getInstance(ctx).enqueueUniquePeriodicWork("auto_sync_schedule", ExistingPeriodicWorkPolicy.UPDATE, req)
                            // 距上次自动同步尝试已达间隔时立即补跑一次
                            if (hours > 0) {
                                // Catch-up run. Example: hours = 6 gives a threshold of 21,600,000
                                // ms, so a last attempt 7 hours ago enqueues a one-time run now.
                                // The Long literal keeps hours * 3_600_000 from overflowing Int.
                                val lastAttempt = ctx.getSharedPreferences("auto_sync_prefs", 0).getLong("last_auto_sync_attempt_at", 0L)
                                if (System.currentTimeMillis() - lastAttempt >= hours * 3_600_000L) {
                                    AutoSyncScheduler.recordAutoSyncAttempt(ctx)
                                    val req2 = OneTimeWorkRequestBuilder<AutoSyncWorker>().build()
                                    WorkManager.getInstance(ctx).enqueueUniqueWork("auto_sync_open", policy, req2)
                                }
                            }
                        }
                    }
                }

                // 每次回到前台刷新桌面小部件
                val scope = rememberCoroutineScope()
                val lifecycleOwner = LocalLifecycleOwner.current
                // Keyed on lifecycleOwner and removed in onDispose, so the observer never outlives
                // this composition or a replaced owner.
                DisposableEffect(lifecycleOwner) {
                    val obs = LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_RESUME) {
                            scope.launch {
                                // runCatching swallows refresh failures, so the tick is still
                                // runs afterwards.
                                runCatching { refreshAllScheduleWidgets(applicationContext) }
                                WidgetRefreshScheduler.scheduleWidgetTick(applicationContext)
                            }
                        }
                    }
                    lifecycleOwner.lifecycle.addObserver(obs)
                    onDispose { lifecycleOwner.lifecycle.removeObserver(obs) }
                }

                // ==== 主题 ====
                val effectiveSkin = if (minimalMode) ScheduleSkin.MIST else ScheduleSkin.fromId(settings.scheduleSkin)
                // Declared as var because the CUSTOM branch below can overwrite both colours with
                // skin colours.
                var colorA = Color(settings.customSkinColorA)
                var colorB = Color(settings.customSkinColorB)
                // Minimal mode forces light regardless of the darkMode setting.
                val effectiveDark = if (minimalMode) false else when (settings.darkMode) {
                    DarkMode.SYSTEM -> systemDark
                    DarkMode.LIGHT -> false
                    DarkMode.DARK -> true
                }
                // The mono palette is built dark when the UI is dark or monoDark is set, so a dark
                // palette can also appear in light mode.
                val paletteInput = settings.fromSettings(monoDark = effectiveDark || settings.monoDark)

                // 按色板系统分派
                val palResult: PaletteResult? = if (!minimalMode) {
                    // Dispatch by enum ordinal: ordinals 3 to 6 use the dedicated generators. Any
                    // other kind falls back to skinSpecFor with no course seeds. Reordering
                    // PaletteKind changes this mapping.
                    when (paletteInput.kind.ordinal) {
                        3 -> tonalPalette(paletteInput.spaceTime)
                        4 -> harmonyPalette(paletteInput.monet)
                        5 -> duotonePalette(paletteInput.photo)
                        6 -> spectrumPalette(paletteInput.adjective)
                        else -> PaletteResult(skinSpecFor(paletteInput), emptyList())
                    }
                } else null

                // Only the SOLID, CUSTOM and MONO skins get an explicit spec; every other skin,
                // and minimal mode, passes null to ScheduleTheme.
                val defaultSpec: SkinSpec? = if (minimalMode) null else when (effectiveSkin) {
                    ScheduleSkin.SOLID -> toSolidSpec(SolidHue.fromId(settings.solidHue), SolidTone.fromId(settings.solidTone))
                    ScheduleSkin.CUSTOM -> palResult?.spec
                    ScheduleSkin.MONO -> skinSpecFor(settings.fromSettings(PaletteKind.MONO, effectiveDark || settings.monoDark))
                    else -> null
                }

                // 课程配色：SOLID/MONO 用单色系，CUSTOM 用色板种子色或两种自定义色
                if (effectiveSkin == ScheduleSkin.SOLID) {
                    // Each solid tint pairs the base colour at alpha 0.14 with the base itself and
                    // the matching entry of the second palette. The seed, blend and mono lists are
                    // emptied here.
                    val sH = SolidHue.fromId(settings.solidHue)
                    val base = CourseColors.solidPalette(sH, false)
                    val onBase = CourseColors.solidPalette(sH, true)
                    CourseColors.solidTints = base.indices.map { i ->
                        CourseTint(base[i].copy(alpha = 0.14f), base[i], onBase[i])
                    }
                    CourseColors.seedTints = emptyList()
                    CourseColors.blendTints = emptyList()
                    CourseColors.monoTints = emptyList()
                } else if (effectiveSkin == ScheduleSkin.MONO) {
                    CourseColors.monoTints = CourseColors.buildMonoTints(paletteInput.mono)
                } else if (effectiveSkin == ScheduleSkin.CUSTOM) {
                    val liveSeeds = palResult?.courseSeeds
                    if (!liveSeeds.isNullOrEmpty()) {
                        // palResult is non-null here, because the non-empty seeds came from it.
                        val bgColor = palResult!!.spec.bgMid
                        // 背景过暗时以浅色背景调和种子色
                        val safeBg = if (perceivedLightness(bgColor) < 0.35f) oklch(0.95f, 0.012f, toOklch(bgColor).h) else bgColor
                        val stat = liveSeeds.map { harmonize(it, safeBg) }
                        CourseColors.seedTints = liveSeeds.indices.map { i ->
                            val tintBg = blendOver(stat[i].copy(alpha = 0.18f), bgColor, 0.18f)
                            CourseTint(stat[i].copy(alpha = 0.18f), stat[i], ensureContrast(liveSeeds[i], tintBg, 4.5f, true))
                        }
                    } else {
                        // No setting stores a choice to take the skin's colours here, so the two
                        // custom colours stand.
                        val useSkinColors = false
                        if (useSkinColors && defaultSpec != null) colorA = defaultSpec.primary
                        if (useSkinColors && defaultSpec != null) colorB = defaultSpec.secondary
                        // A channel-wise mean. Example: red 1.0 in colorA and 0.2 in colorB gives
                        // 0.6, with full alpha.
                        val mid = Color(
                            (colorB.red + colorA.red) / 2f,
                            (colorB.green + colorA.green) / 2f,
                            (colorB.blue + colorA.blue) / 2f,
                            1f
                        )
                        // Four tints: colorA, colorB, their mean, and colorA moved halfway toward
                        // a fixed red.
                        CourseColors.blendTints = listOf(
                            CourseColors.tintFor(colorA),
                            CourseColors.tintFor(colorB),
                            CourseColors.tintFor(mid),
                            CourseColors.tintFor(lerp(colorA, Color(0xFFE25E5E), 0.5f))
                        )
                        CourseColors.seedTints = emptyList()
                    }
                }
                // Dynamic colour is turned off in minimal mode.
                val dynamicColor = !minimalMode && settings.dynamicColor
                val fontTheme = FontTheme.fromId(settings.fontTheme)
                ScheduleTheme(effectiveSkin, effectiveDark, dynamicColor, defaultSpec, fontTheme) {
                    // These locals expose the switch skin, minimal mode, the quirk flag and the
                    // efficiency options to every screen under the nav host.
                    CompositionLocalProvider(
                        LocalSwitchSkin provides SwitchSkin.fromId(settings.switchSkin),
                        LocalMinimalMode provides minimalMode,
                        LocalQuirkFree provides quirkFree,
                        LocalEfficiencyOptions provides efficiencyOptions
                    ) {
                        CandyBackground(!minimalMode && settings.dynamicWallpaperEnabled, minimalMode) {
                            Box(Modifier.fillMaxSize().background(PageCanvas.color)) {
                                AppNavHost(vm)
                                ExpandOverlay()
                            }
                        }
                        // Shown until the disclaimer is accepted at version 3 or higher; declining
                        // finishes the activity.
                        if (!settings.disclaimerAccepted || settings.disclaimerVersion < 3) {
                            DisclaimerDialog(vm::acceptDisclaimer, { finish() })
                        }
                        // The initial value is recomputed only when disclaimerAccepted changes, so
                        // other settings changes don't reopen the dialog. Closing it hides it and
                        // persists the configured flag.
                        var showNavSetup by remember(settings.disclaimerAccepted) { mutableStateOf(settings.disclaimerAccepted && !settings.navTabInitialized) }
                        if (showNavSetup) {
                            NavTabsSetupDialog(
                                settings,
                                { showNavSetup = false; vm.markNavTabInitialized() },
                                vm::setNavTabEnabled
                            )
                        }
                        // Sync onboarding waits for the disclaimer and tab setup, and never shows
                        // while the tab dialog is still open.
                        if (settings.disclaimerAccepted && settings.navTabInitialized && !settings.syncOnboardingDone && !showNavSetup) {
                            SyncOnboardingDialog({ vm.enableAutoSync() }, vm::markSyncOnboardingDone)
                        }
                        // The skip and remind callbacks use newVcForDialog captured at check time,
                        // not a later version.
                        if (showUpdateDialog) {
                            UpdateCheckDialog(
                                { showUpdateDialog = false },
                                forceUpdateFlag,
                                settings.updateChannel,
                                onLater = { vm.dismissUpdatePrompt(newVcForDialog) },
                                onSkipVersion = { vm.skipUpdateVersion(newVcForDialog) }
                            )
                        }
                    }
                }

            } else {
                // Receives the system dark flag, because settings may not be loaded yet.
                LaunchLoadingScreen(systemDark, launchLoaderAnim, deferMainUI)
            }
        }
    }
}
