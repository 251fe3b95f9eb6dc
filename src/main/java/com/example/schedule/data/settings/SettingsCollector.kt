/*
 * Maps each Preferences snapshot from a DataStore flow to one AppSettings value and hands it to a
 * wrapped downstream collector. For each key it reads the stored value and uses a default when the
 * key is absent. Most numeric values are then clamped, either to fixed bounds or to the index
 * range of a catalog list such as ScheduleSkin.ALL, so a stored value outside the bounds becomes
 * the nearest bound. The stored password goes through SecureStore before use. Keys, tab routes and
 * pinned tabs come from SettingsRepository, and no state is kept between snapshots, so each
 * emission depends only on the snapshot it receives.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.example.schedule.data.vocab.VocabBook
import com.example.schedule.navigation.NavTransStyle
import com.example.schedule.ui.components.SwitchSkin
import com.example.schedule.ui.home.style.HomeStyle
import com.example.schedule.ui.notice.NoticeStyle
import com.example.schedule.ui.theme.DarkTone
import com.example.schedule.ui.theme.MonetTone
import com.example.schedule.ui.theme.MonoPaper
import com.example.schedule.ui.theme.PaletteKind
import com.example.schedule.ui.theme.PhotoTone
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.ui.theme.SkyWeather
import com.example.schedule.ui.theme.SolidHue
import com.example.schedule.ui.theme.SolidTone
import com.example.schedule.ui.week.CourseCardSkin
import com.example.schedule.util.SecureStore
import java.time.LocalDate

/**
 * Adapts an upstream flow to a downstream FlowCollector<AppSettings>. It is generic in T, but emit
 * works only when each value is a Preferences instance, so in practice it collects a Preferences
 * flow. The wrapped collector is its only state.
 */
class SettingsCollector<T>(
    val collector: kotlinx.coroutines.flow.FlowCollector<AppSettings>,
) : kotlinx.coroutines.flow.FlowCollector<T> {
    /**
     * Reads every field from the one snapshot into locals, then calls the downstream emit exactly
     * once. That call suspends, so this emit does not return until the downstream collector has
     * handled the AppSettings.
     */
    override suspend fun emit(value: T) {
        // This cast is unchecked. A value that is not a Preferences throws ClassCastException
        // here, before anything is emitted downstream.
        val prefs = value as Preferences
        // The start is stored as an epoch-day Long. When it is absent, a fixed fallback date is
        // turned into an epoch day and back, so semesterStart is always a LocalDate.
        val semesterStart = LocalDate.ofEpochDay(
            prefs[SettingsRepository.Keys.semesterStartEpochDay] ?: LocalDate.of(2026, 9, 7).toEpochDay(),
        )
        // Unlike most ints here, this is not clamped: the stored value passes through as is, and
        // 20 is used only when the key is missing.
        val totalWeeks = prefs[SettingsRepository.Keys.totalWeeks] ?: 20
        // getOrElse guards the list lookup. Any stored index outside DarkMode.ALL, for example -1,
        // yields DarkMode.LIGHT instead of throwing. A missing key looks up index 1.
        val darkMode = DarkMode.ALL.getOrElse(prefs[SettingsRepository.Keys.darkMode] ?: 1) { DarkMode.LIGHT }
        val dynamicColor = prefs[SettingsRepository.Keys.dynamicColor] ?: false
        val reminderEnabled = prefs[SettingsRepository.Keys.reminderEnabled] ?: false
        // The reminder lead time in minutes is not clamped. It defaults to 10 only when absent.
        val reminderAhead = prefs[SettingsRepository.Keys.reminderAheadMinutes] ?: 10
        val vibrationEnabled = prefs[SettingsRepository.Keys.vibrationEnabled] ?: true

        val studentId = prefs[SettingsRepository.Keys.jwStudentId] ?: ""

        // 读出的密码经 SecureStore 解密；解密结果为空时按空串处理。
        val storedPw = prefs[SettingsRepository.Keys.jwPassword] ?: ""
        // The password is always a non-null String after this line. It is read independently of
        // studentId, so an ID can be present alongside an empty password.
        val password = SecureStore.decryptIfPrefixed(storedPw) ?: ""

        val currentSemId = prefs[SettingsRepository.Keys.currentSemesterId] ?: ""
        val currentSemName = prefs[SettingsRepository.Keys.currentSemesterName] ?: ""
        val scoreCreditHealed = prefs[SettingsRepository.Keys.scoreCreditHealed] ?: false

        // The elvis operator replaces only a missing key. A stored empty string stays empty and
        // does not fall back to the default quote, and the same holds for every string field
        // below.
        val quoteText = prefs[SettingsRepository.Keys.quoteText] ?: "一研为定"
        val quoteTone = prefs[SettingsRepository.Keys.quoteFont] ?: 0
        val quoteEnabled = prefs[SettingsRepository.Keys.quoteEnabled] ?: false
        val autoSyncEnabled = prefs[SettingsRepository.Keys.autoSyncEnabled] ?: true
        // Hours are clamped to 0..168, so a stored 200 becomes 168 and -5 becomes 0. The value is
        // 0 when absent.
        val autoSyncInterval = (prefs[SettingsRepository.Keys.autoSyncIntervalHours] ?: 0).coerceIn(0, 168)

        // Index clamps against a list's last position need that list to be non-empty. With an
        // empty list the range is 0..-1, and coerceIn throws IllegalArgumentException. The same
        // applies to every ALL.size - 1 bound in this method.
        val scheduleSkin = (prefs[SettingsRepository.Keys.scheduleSkin] ?: 0)
            .coerceIn(0, ScheduleSkin.ALL.size - 1)
        val showSemesterProgress = prefs[SettingsRepository.Keys.semesterProgressEnabled] ?: true
        val disclaimerAccepted = prefs[SettingsRepository.Keys.disclaimerAccepted] ?: false
        val disclaimerVersion = prefs[SettingsRepository.Keys.disclaimerVersion] ?: 0
        val navBarEnabled = prefs[SettingsRepository.Keys.navBarEnabled] ?: true

        // 各 tab 是否显示；未存过时常驻 tab 默认显示。
        val navTabVisibility = SettingsRepository.NAV_TAB_KEYS.associate { route ->
            route to (prefs[booleanPreferencesKey(route)] ?: (route in SettingsRepository.CORE_NAV_TAB_KEYS))
        }
        // This flag is read separately from the per-route tab booleans and does not affect
        // navTabVisibility here. Both are simply forwarded.
        val navTabSeeded = prefs[SettingsRepository.Keys.navTabInitialized] ?: false
        val updatePromptedCode = prefs[SettingsRepository.Keys.updatePromptedVcode] ?: 0
        val updateSkippedCode = prefs[SettingsRepository.Keys.updateSkippedVcode] ?: 0
        // Both day fields default to -1L when absent, which sets them apart from any non-negative
        // stored day. The related code fields default to 0.
        val updatePromptedDay = prefs[SettingsRepository.Keys.updatePromptEpochDay] ?: -1L
        val updateDoneCheckedDay = prefs[SettingsRepository.Keys.updateInstalledEpochDay] ?: -1L
        val updateDoneCheckedCode = prefs[SettingsRepository.Keys.updateInstalledVcode] ?: 0
        val syncOnboardingDone = prefs[SettingsRepository.Keys.syncOnboardingDone] ?: false
        val shareDisplayName = prefs[SettingsRepository.Keys.shareDisplayName] ?: ""
        val weatherEnabled = prefs[SettingsRepository.Keys.weatherEnabled] ?: true
        val countdownEnabled = prefs[SettingsRepository.Keys.countdownEnabled] ?: false
        val hitokotoEnabled = prefs[SettingsRepository.Keys.hitokotoEnabled] ?: true
        val funnyQuoteSource = prefs[SettingsRepository.Keys.funnyQuoteSource] ?: 9
        val quoteStyle = prefs[SettingsRepository.Keys.quoteStyle] ?: 0
        val nextClassNotifyEnabled = prefs[SettingsRepository.Keys.nextClassNotifyEnabled] ?: false
        val nextClassNotifyAheadMin = prefs[SettingsRepository.Keys.nextClassNotifyMode] ?: 0
        val fontTone = prefs[SettingsRepository.Keys.fontTheme] ?: 0
        // This value is read from EYE_SKIN but bounded by NoticeStyle.ALL. The default 11 is
        // clamped too, so if that list had 8 entries, a missing key would give 7.
        val eyeSkin = (prefs[SettingsRepository.Keys.noticeStyle] ?: 11)
            .coerceIn(0, NoticeStyle.entries.size - 1)
        val nextCourseCountdown = prefs[SettingsRepository.Keys.widgetNextClassEnabled] ?: false
        // Both loader indices pass through clampIndex. The main one defaults to
        // DEFAULT_LOADER_ANIM and the home one to 0.
        val loaderAnim = clampIndex(
            prefs[SettingsRepository.Keys.loaderAnim] ?: DEFAULT_LOADER_ANIM,
        )
        val homeLoaderEnabled = prefs[SettingsRepository.Keys.homeLoaderEnabled] ?: false
        val homeLoaderAnim = clampIndex(
            prefs[SettingsRepository.Keys.homeLoaderAnim] ?: 0,
        )
        val vocabBook = (prefs[SettingsRepository.Keys.vocabBook] ?: 0).coerceIn(0, VocabBook.ALL.size - 1)
        // The mode is bounded to 0..1. The daily count on the next line is bounded to 5..100, so a
        // stored 0 becomes 5 and 150 becomes 100.
        val vocabMode = (prefs[SettingsRepository.Keys.vocabMode] ?: 0).coerceIn(0, 1)
        val vocabDailyCount = (prefs[SettingsRepository.Keys.vocabDailyCount] ?: 20).coerceIn(5, 100)
        // The position is not clamped. It defaults to 0 when absent.
        val vocabPos = prefs[SettingsRepository.Keys.vocabPos] ?: 0
        // The SWITCH_TONE key feeds switchSkin, bounded by SwitchSkin.ALL. The default 7 is
        // clamped like any stored value.
        val switchSkin = (prefs[SettingsRepository.Keys.switchSkin] ?: 7)
            .coerceIn(0, SwitchSkin.ALL.size - 1)
        val clickHaptic = prefs[SettingsRepository.Keys.clickHapticEnabled] ?: true
        val updateChannel = prefs[SettingsRepository.Keys.updateChannel] ?: 1
        // Colors are ARGB Ints. The hex literal exceeds Int.MAX_VALUE and is therefore a Long, and
        // toInt() keeps its low 32 bits, giving a negative Int.
        val customPrimary = prefs[SettingsRepository.Keys.customSkinColorA] ?: 0xFF5B8DEF.toInt()
        val customBg = prefs[SettingsRepository.Keys.customSkinColorB] ?: 0xFFA7C7FF.toInt()
        val customGen = prefs[SettingsRepository.Keys.customThemeDark] ?: false
        // Whitening is clamped to 0.55..0.92, so 1.0 becomes 0.92. The accent weight on the next
        // line is clamped to 0.10..0.50.
        val customBgWhiten = (prefs[SettingsRepository.Keys.customLightBgWhiten] ?: 0.74f).coerceIn(0.55f, 0.92f)
        val customAccentWeight = (prefs[SettingsRepository.Keys.customLightAccentDepth] ?: 0.28f).coerceIn(0.10f, 0.50f)
        val customDarkTone = (prefs[SettingsRepository.Keys.customDarkTone] ?: 0).coerceIn(0, DarkTone.ALL.size - 1)
        // This hue is neither clamped nor wrapped, unlike monoHue below. Any stored Float passes
        // through.
        val customDarkHue = prefs[SettingsRepository.Keys.customDarkHue] ?: 160f
        val customDarkContrast = (prefs[SettingsRepository.Keys.customDarkTextBoost] ?: 0).coerceIn(0, 2)
        // 色相归一到 [0, 360)。
        val monoHue = ((prefs[SettingsRepository.Keys.monoHue] ?: 212f) % 360f + 360f) % 360f
        // The hue wrap above handles negatives because Kotlin % keeps the sign of the dividend:
        // -30 gives (-30 + 360) % 360 = 330, and 400 gives 40. Paper lightness here is clamped to
        // 0.70..1.00.
        val monoPaperL = (prefs[SettingsRepository.Keys.monoPaperLightness] ?: 0.96f).coerceIn(0.70f, 1.00f)
        val monoAccentSpread = (prefs[SettingsRepository.Keys.monoSpread] ?: 0.55f).coerceIn(0.20f, 0.90f)
        // The paper index defaults to 1 and is bounded by MonoPaper.ALL.
        val monoPaperIdx = (prefs[SettingsRepository.Keys.monoPaper] ?: 1).coerceIn(0, MonoPaper.ALL.size - 1)
        val monoDark = prefs[SettingsRepository.Keys.monoDark] ?: false
        // 未存过时由 CUSTOM_GEN 推出。
        val customGenIdx = (prefs[SettingsRepository.Keys.customPaletteKind]
            ?: if (prefs[SettingsRepository.Keys.customThemeDark] == true) 1 else 0)
            .coerceIn(0, PaletteKind.ALL.size - 1)
        // The hour bounds 0..24 are inclusive on both ends, so 25 distinct values can reach
        // AppSettings.
        val stHour = (prefs[SettingsRepository.Keys.stHour] ?: 8).coerceIn(0, 24)
        // The weather index is bounded by SkyWeather.ALL. The gradient and saturation on the next
        // lines are clamped to 0..1 and 0.2..1.4.
        val stWeather = (prefs[SettingsRepository.Keys.stWeather] ?: 1).coerceIn(0, SkyWeather.ALL.size - 1)
        val stGrad = (prefs[SettingsRepository.Keys.stGrad] ?: 0.6f).coerceIn(0f, 1f)
        val stSat = (prefs[SettingsRepository.Keys.stSat] ?: 1.0f).coerceIn(0.2f, 1.4f)
        val solidHue = (prefs[SettingsRepository.Keys.solidHue] ?: 6).coerceIn(0, SolidHue.entries.size - 1)
        val solidTone = (prefs[SettingsRepository.Keys.solidTone] ?: 0).coerceIn(0, SolidTone.entries.size - 1)
        // The seed color is not clamped. The tone index on the next line is bounded by
        // MonetTone.ALL.
        val monetSeed = prefs[SettingsRepository.Keys.monetSeed] ?: 0xFF0A63E8.toInt()
        val monetTone = (prefs[SettingsRepository.Keys.monetTone] ?: 0).coerceIn(0, MonetTone.ALL.size - 1)
        val monetDark = prefs[SettingsRepository.Keys.monetDark] ?: false
        val photoIdx = (prefs[SettingsRepository.Keys.photoIndex] ?: 0).coerceIn(0, PhotoTone.ALL.size - 1)
        val photoVis = (prefs[SettingsRepository.Keys.photoVis] ?: 0.55f).coerceIn(0f, 1f)
        // Blur is clamped to 0..60, and the shift on the next line to -60..60, so the shift is the
        // only signed photo value.
        val photoBlur = (prefs[SettingsRepository.Keys.photoBlur] ?: 22f).coerceIn(0f, 60f)
        val photoShift = (prefs[SettingsRepository.Keys.photoShift] ?: 0f).coerceIn(-60f, 60f)
        val photoGuard = prefs[SettingsRepository.Keys.photoGuard] ?: true
        // This stays the raw comma-separated string. It is not parsed or checked here, so its
        // format is up to whoever reads AppSettings.
        val adjSelected = prefs[SettingsRepository.Keys.adjSelected] ?: "0,1"
        // This uses a separate 0..2 range of its own and is not derived from darkMode above.
        val scheduleDarkMode = (prefs[SettingsRepository.Keys.weekViewMode] ?: 0).coerceIn(0, 2)
        // 上限取所有卡片样式编号中的最大值。
        val courseCardSkin = (prefs[SettingsRepository.Keys.courseCardSkin] ?: 11)
            .coerceIn(0, CourseCardSkin.entries.maxOf { it.id })
        // 昵称最多 12 字，缺省「同学」。
        val userNickname = (prefs[SettingsRepository.Keys.userNickname] ?: "同学").take(12)
        // The avatar is kept as the stored string, with no length limit, unlike the nickname.
        val userAvatar = prefs[SettingsRepository.Keys.userAvatar] ?: ""
        // 天气定位地：缺省衡阳。
        val weatherCityName = prefs[SettingsRepository.Keys.weatherCityName] ?: "衡阳"
        // Each coordinate falls back independently. A snapshot that stores only WEATHER_LAT pairs
        // it with the default longitude.
        val weatherLat = prefs[SettingsRepository.Keys.weatherLat] ?: 26.9106
        val weatherLon = prefs[SettingsRepository.Keys.weatherLon] ?: 112.6461
        val homePlusEnabled = prefs[SettingsRepository.Keys.homePlusEnabled] ?: false
        // The style index has fixed bounds 0..38 and defaults to 37. It is not tied to any list
        // size.
        val navIndicatorStyle = (prefs[SettingsRepository.Keys.navIndicatorStyle] ?: 37).coerceIn(0, 38)
        // The stored index is passed through NavTransStyle.fromIndex, and only the ordinal of the
        // entry it returns is kept. The settings-home style below is handled the same way.
        val navTransStyleOrd = NavTransStyle.fromIndex(
            prefs[SettingsRepository.Keys.navTransitionStyle] ?: NavTransStyle.DEFAULT.ordinal,
        ).ordinal
        val settingsHomeStyleOrd = SettingsHomeStyle.fromIndex(
            prefs[SettingsRepository.Keys.settingsHomeStyle] ?: SettingsHomeStyle.DEFAULT.ordinal,
        ).ordinal
        // The glass offset, blur and lens values all share the fixed range 0..100.
        val navGlassOffset = (prefs[SettingsRepository.Keys.navGlassOpacity] ?: 74).coerceIn(0, 100)
        val navGlassBlur = (prefs[SettingsRepository.Keys.navGlassFrost] ?: 89).coerceIn(0, 100)
        val navGlassLens = (prefs[SettingsRepository.Keys.navGlassLiquid] ?: 50).coerceIn(0, 100)
        val navFrostBlur = (prefs[SettingsRepository.Keys.navFrostBlur] ?: 14).coerceIn(0, 24)
        // The lower bound is 60, not 0, so a stored 0 becomes 60.
        val navFrostAlpha = (prefs[SettingsRepository.Keys.navFrostAlpha] ?: 65).coerceIn(60, 85)
        val navLiquidBlur = (prefs[SettingsRepository.Keys.navLiquidBlur] ?: 10).coerceIn(0, 16)
        val navLiquidRefractionHeight = (prefs[SettingsRepository.Keys.navLiquidRefractionHeight] ?: 24).coerceIn(0, 40)
        val navLiquidRefractionAmount = (prefs[SettingsRepository.Keys.navLiquidRefractionAmount] ?: 24).coerceIn(0, 40)
        // Saturation is clamped to 50..250. The fill alpha and pill radius that follow use 0..60
        // and 0..150.
        val navLiquidSaturation = (prefs[SettingsRepository.Keys.navLiquidSaturation] ?: 160).coerceIn(50, 250)
        val navLiquidFillAlpha = (prefs[SettingsRepository.Keys.navLiquidFill] ?: 20).coerceIn(0, 60)
        val navLiquidPillRadius = (prefs[SettingsRepository.Keys.navLiquidPill] ?: 100).coerceIn(0, 150)
        // The candy settings read their own keys and do not reuse the liquid values above. Their
        // bounds, such as 30..95 for the fill boost and 50..200 for motion strength, differ from
        // the liquid ones.
        val navCandyBlurMax = (prefs[SettingsRepository.Keys.navCandyBlur] ?: 16).coerceIn(0, 40)
        val navCandyFillBoost = (prefs[SettingsRepository.Keys.navCandyFill] ?: 60).coerceIn(30, 95)
        val navCandyRefractionHeight = (prefs[SettingsRepository.Keys.navCandyRefractionHeight] ?: 14).coerceIn(0, 40)
        val navCandyRefractionAmount = (prefs[SettingsRepository.Keys.navCandyRefractionAmount] ?: 10).coerceIn(0, 40)
        val navCandyPillRadius = (prefs[SettingsRepository.Keys.navCandyPill] ?: 100).coerceIn(0, 150)
        val navCandyMotionStrength = (prefs[SettingsRepository.Keys.navCandyMotion] ?: 100).coerceIn(50, 200)
        // This candy-liquid group has its own keys, but it shares its ranges and defaults with the
        // plain liquid group above.
        val navCandyLiquidBlurMax = (prefs[SettingsRepository.Keys.navCandyLiqBlur] ?: 10).coerceIn(0, 16)
        val navCandyLiquidRefractionHeight = (prefs[SettingsRepository.Keys.navCandyLiqRefractionHeight] ?: 24).coerceIn(0, 40)
        val navCandyLiquidRefractionAmount = (prefs[SettingsRepository.Keys.navCandyLiqRefractionAmount] ?: 24).coerceIn(0, 40)
        val navCandyLiquidSaturation = (prefs[SettingsRepository.Keys.navCandyLiqSaturation] ?: 160).coerceIn(50, 250)
        val navCandyLiquidFillBoost = (prefs[SettingsRepository.Keys.navCandyLiqFill] ?: 20).coerceIn(0, 60)
        val navCandyLiquidPillRadius = (prefs[SettingsRepository.Keys.navCandyLiqPill] ?: 100).coerceIn(0, 150)
        // Fixed bounds 0..13 apply, with a default of 11.
        val toolbarFeedback = (prefs[SettingsRepository.Keys.scheduleToolbarStyle] ?: 11).coerceIn(0, 13)
        val clockModeEnabled = prefs[SettingsRepository.Keys.clockEnabled] ?: false
        val simpleMode = prefs[SettingsRepository.Keys.simpleMode] ?: false
        val homeStyle = (prefs[SettingsRepository.Keys.homeStyle] ?: 6).coerceIn(0, HomeStyle.entries.size - 1)
        val quirkFreeMode = prefs[SettingsRepository.Keys.quirkFreeMode] ?: false
        // The target is a raw Long, 0L when absent, and is not clamped.
        val widgetTargetDate = prefs[SettingsRepository.Keys.widgetTargetDate] ?: 0L
        // The skin bound 0..32 is a fixed number, not derived from a list. The font scale on the
        // next line is clamped to 0.85..1.50.
        val widgetSkin = (prefs[SettingsRepository.Keys.widgetSkin] ?: 6).coerceIn(0, 32)
        val widgetFontScale = (prefs[SettingsRepository.Keys.widgetFontScale] ?: 1.0f).coerceIn(0.85f, 1.50f)
        val clockSkin = (prefs[SettingsRepository.Keys.clockSkin] ?: 3).coerceIn(0, 5)
        val dynamicWallpaperEnabled = prefs[SettingsRepository.Keys.dynamicWallpaperEnabled] ?: true
        val navTabOrder = prefs[SettingsRepository.Keys.navTabOrder] ?: ""
        // The master switch defaults to false while the individual perf flags below default to
        // true. They are read independently and are not combined here.
        val performanceMode = prefs[SettingsRepository.Keys.efficiencyMode] ?: false
        val perfSkipSplash = prefs[SettingsRepository.Keys.efficiencySkipSplash] ?: true
        val launchAnimOff = prefs[SettingsRepository.Keys.launchAnimOff] ?: true
        val perfNoEntranceAnims = prefs[SettingsRepository.Keys.efficiencyNoEntranceAnims] ?: true
        val perfNoPressScale = prefs[SettingsRepository.Keys.efficiencyNoPressScale] ?: true
        val perfNoBreathingAnims = prefs[SettingsRepository.Keys.efficiencyNoBreathingAnims] ?: true
        val perfFastTransitions = prefs[SettingsRepository.Keys.efficiencyFastTransitions] ?: true
        val campusAnonymous = prefs[SettingsRepository.Keys.campusAnonymous] ?: true
        val campusAliasName = prefs[SettingsRepository.Keys.campusAliasName] ?: ""
        val campusAliasAvatar = prefs[SettingsRepository.Keys.campusAliasAvatar] ?: ""
        val homeCardOrder = prefs[SettingsRepository.Keys.homeCardOrder] ?: ""
        val weekBgPath = prefs[SettingsRepository.Keys.weekBgPath] ?: ""
        // The dim amount is clamped to 0..0.7, so a stored 1.0 becomes 0.7.
        val weekBgDim = (prefs[SettingsRepository.Keys.weekBgDim] ?: 0.35f).coerceIn(0f, 0.7f)
        val schedLinkEnabled = prefs[SettingsRepository.Keys.schedLinkEnabled] ?: false
        val schedLinkSlug = prefs[SettingsRepository.Keys.schedLinkSlug] ?: ""
        val schedLinkToken = prefs[SettingsRepository.Keys.schedLinkToken] ?: ""
        // The last sync time defaults to 0L and the hash to an empty string when absent.
        val schedLinkLastSyncMs = prefs[SettingsRepository.Keys.schedLinkLastSync] ?: 0L
        val schedLinkLastSyncHash = prefs[SettingsRepository.Keys.schedLinkHash] ?: ""

        // The arguments are positional, so their order must match the AppSettings constructor
        // exactly. settingsHomeStyleOrd comes before navTransStyleOrd here, although they are read
        // in the opposite order. Swapping two neighbouring Ints or Floats would still compile, so
        // adding a field means inserting it at exactly the matching position.
        collector.emit(
            AppSettings(
                semesterStart = semesterStart,
                totalWeeks = totalWeeks,
                darkMode = darkMode,
                dynamicColor = dynamicColor,
                reminderEnabled = reminderEnabled,
                reminderAheadMinutes = reminderAhead,
                vibrationEnabled = vibrationEnabled,
                jwStudentId = studentId,
                jwPassword = password,
                currentSemesterId = currentSemId,
                currentSemesterName = currentSemName,
                scoreCreditHealed = scoreCreditHealed,
                quoteText = quoteText,
                quoteFont = quoteTone,
                quoteEnabled = quoteEnabled,
                autoSyncEnabled = autoSyncEnabled,
                autoSyncIntervalHours = autoSyncInterval,
                scheduleSkin = scheduleSkin,
                semesterProgressEnabled = showSemesterProgress,
                disclaimerAccepted = disclaimerAccepted,
                disclaimerVersion = disclaimerVersion,
                navBarEnabled = navBarEnabled,
                navTabEnabled = navTabVisibility,
                navTabInitialized = navTabSeeded,
                updatePromptedVcode = updatePromptedCode,
                updateSkippedVcode = updateSkippedCode,
                updatePromptEpochDay = updatePromptedDay,
                updateInstalledEpochDay = updateDoneCheckedDay,
                updateInstalledVcode = updateDoneCheckedCode,
                syncOnboardingDone = syncOnboardingDone,
                shareDisplayName = shareDisplayName,
                weatherEnabled = weatherEnabled,
                countdownEnabled = countdownEnabled,
                hitokotoEnabled = hitokotoEnabled,
                funnyQuoteSource = funnyQuoteSource,
                quoteStyle = quoteStyle,
                nextClassNotifyEnabled = nextClassNotifyEnabled,
                nextClassNotifyMode = nextClassNotifyAheadMin,
                fontTheme = fontTone,
                noticeStyle = eyeSkin,
                widgetNextClassEnabled = nextCourseCountdown,
                loaderAnim = loaderAnim,
                homeLoaderEnabled = homeLoaderEnabled,
                homeLoaderAnim = homeLoaderAnim,
                vocabBook = vocabBook,
                vocabMode = vocabMode,
                vocabDailyCount = vocabDailyCount,
                vocabPos = vocabPos,
                switchSkin = switchSkin,
                clickHapticEnabled = clickHaptic,
                updateChannel = updateChannel,
                customSkinColorA = customPrimary,
                customSkinColorB = customBg,
                customThemeDark = customGen,
                customLightBgWhiten = customBgWhiten,
                customLightAccentDepth = customAccentWeight,
                customDarkTone = customDarkTone,
                customDarkHue = customDarkHue,
                customDarkTextBoost = customDarkContrast,
                monoHue = monoHue,
                monoPaperLightness = monoPaperL,
                monoSpread = monoAccentSpread,
                monoPaper = monoPaperIdx,
                monoDark = monoDark,
                customPaletteKind = customGenIdx,
                solidHue = solidHue,
                solidTone = solidTone,
                spaceTimeHour = stHour,
                spaceTimeWeather = stWeather,
                spaceTimeGrad = stGrad,
                spaceTimeSat = stSat,
                monetSeed = monetSeed,
                monetTone = monetTone,
                monetDark = monetDark,
                photoIndex = photoIdx,
                photoVis = photoVis,
                photoBlur = photoBlur,
                photoShift = photoShift,
                photoGuard = photoGuard,
                adjectiveSelected = adjSelected,
                weekViewMode = scheduleDarkMode,
                courseCardSkin = courseCardSkin,
                userNickname = userNickname,
                userAvatar = userAvatar,
                weatherCityName = weatherCityName,
                weatherLat = weatherLat,
                weatherLon = weatherLon,
                homePlusEnabled = homePlusEnabled,
                navIndicatorStyle = navIndicatorStyle,
                settingsHomeStyle = settingsHomeStyleOrd,
                navTransitionStyle = navTransStyleOrd,
                navGlassOpacity = navGlassOffset,
                navGlassFrost = navGlassBlur,
                navGlassLiquid = navGlassLens,
                navFrostBlur = navFrostBlur,
                navFrostAlpha = navFrostAlpha,
                navLiquidBlur = navLiquidBlur,
                navLiquidRefractionHeight = navLiquidRefractionHeight,
                navLiquidRefractionAmount = navLiquidRefractionAmount,
                navLiquidSaturation = navLiquidSaturation,
                navLiquidFill = navLiquidFillAlpha,
                navLiquidPill = navLiquidPillRadius,
                navCandyBlur = navCandyBlurMax,
                navCandyFill = navCandyFillBoost,
                navCandyRefractionHeight = navCandyRefractionHeight,
                navCandyRefractionAmount = navCandyRefractionAmount,
                navCandyPill = navCandyPillRadius,
                navCandyMotion = navCandyMotionStrength,
                navCandyLiqBlur = navCandyLiquidBlurMax,
                navCandyLiqRefractionHeight = navCandyLiquidRefractionHeight,
                navCandyLiqRefractionAmount = navCandyLiquidRefractionAmount,
                navCandyLiqSaturation = navCandyLiquidSaturation,
                navCandyLiqFill = navCandyLiquidFillBoost,
                navCandyLiqPill = navCandyLiquidPillRadius,
                scheduleToolbarStyle = toolbarFeedback,
                clockEnabled = clockModeEnabled,
                simpleMode = simpleMode,
                homeStyle = homeStyle,
                quirkFreeMode = quirkFreeMode,
                widgetTargetDate = widgetTargetDate,
                widgetSkin = widgetSkin,
                widgetFontScale = widgetFontScale,
                clockSkin = clockSkin,
                dynamicWallpaperEnabled = dynamicWallpaperEnabled,
                navTabOrder = navTabOrder,
                efficiencyMode = performanceMode,
                efficiencySkipSplash = perfSkipSplash,
                launchAnimOff = launchAnimOff,
                efficiencyNoEntranceAnims = perfNoEntranceAnims,
                efficiencyNoPressScale = perfNoPressScale,
                efficiencyNoBreathingAnims = perfNoBreathingAnims,
                efficiencyFastTransitions = perfFastTransitions,
                campusAnonymous = campusAnonymous,
                campusAliasName = campusAliasName,
                campusAliasAvatar = campusAliasAvatar,
                homeCardOrder = homeCardOrder,
                weekBgPath = weekBgPath,
                weekBgDim = weekBgDim,
                scheduleLinkEnabled = schedLinkEnabled,
                scheduleLinkSlug = schedLinkSlug,
                scheduleLinkToken = schedLinkToken,
                scheduleLinkLastSync = schedLinkLastSyncMs,
                scheduleLinkHash = schedLinkLastSyncHash,
            ),
        )
    }
}
