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
            prefs[SettingsRepository.Keys.SEMESTER_START_EDAY] ?: LocalDate.of(2026, 9, 7).toEpochDay(),
        )
        // Unlike most ints here, this is not clamped: the stored value passes through as is, and
        // 20 is used only when the key is missing.
        val totalWeeks = prefs[SettingsRepository.Keys.TOTAL_WEEKS] ?: 20
        // getOrElse guards the list lookup. Any stored index outside DarkMode.ALL, for example -1,
        // yields DarkMode.LIGHT instead of throwing. A missing key looks up index 1.
        val darkMode = DarkMode.ALL.getOrElse(prefs[SettingsRepository.Keys.DARK_MODE] ?: 1) { DarkMode.LIGHT }
        val dynamicColor = prefs[SettingsRepository.Keys.DYNAMIC_COLOR] ?: false
        val reminderEnabled = prefs[SettingsRepository.Keys.REMINDER_ENABLED] ?: false
        // The reminder lead time in minutes is not clamped. It defaults to 10 only when absent.
        val reminderAhead = prefs[SettingsRepository.Keys.REMINDER_AHEAD_MIN] ?: 10
        val vibrationEnabled = prefs[SettingsRepository.Keys.VIBRATION_ENABLED] ?: true

        val studentId = prefs[SettingsRepository.Keys.JW_STUDENT_ID] ?: ""

        // 读出的密码经 SecureStore 解密；解密结果为空时按空串处理。
        val storedPw = prefs[SettingsRepository.Keys.JW_PASSWORD] ?: ""
        // The password is always a non-null String after this line. It is read independently of
        // studentId, so an ID can be present alongside an empty password.
        val password = SecureStore.decryptIfPrefixed(storedPw) ?: ""

        val currentSemId = prefs[SettingsRepository.Keys.CURRENT_SEM_ID] ?: ""
        val currentSemName = prefs[SettingsRepository.Keys.CURRENT_SEM_NAME] ?: ""
        val scoreCreditHealed = prefs[SettingsRepository.Keys.SCORE_CREDIT_HEALED] ?: false

        // The elvis operator replaces only a missing key. A stored empty string stays empty and
        // does not fall back to the default quote, and the same holds for every string field
        // below.
        val quoteText = prefs[SettingsRepository.Keys.QUOTE_TEXT] ?: "一研为定"
        val quoteTone = prefs[SettingsRepository.Keys.QUOTE_TONE] ?: 0
        val quoteEnabled = prefs[SettingsRepository.Keys.QUOTE_ENABLED] ?: false
        val autoSyncEnabled = prefs[SettingsRepository.Keys.AUTO_SYNC_ENABLED] ?: true
        // Hours are clamped to 0..168, so a stored 200 becomes 168 and -5 becomes 0. The value is
        // 0 when absent.
        val autoSyncInterval = (prefs[SettingsRepository.Keys.AUTO_SYNC_INTERVAL_HOURS] ?: 0).coerceIn(0, 168)

        // Index clamps against a list's last position need that list to be non-empty. With an
        // empty list the range is 0..-1, and coerceIn throws IllegalArgumentException. The same
        // applies to every ALL.size - 1 bound in this method.
        val scheduleSkin = (prefs[SettingsRepository.Keys.SCHEDULE_SKIN] ?: 0)
            .coerceIn(0, ScheduleSkin.ALL.size - 1)
        val showSemesterProgress = prefs[SettingsRepository.Keys.SEMESTER_PROGRESS_ENABLED] ?: true
        val disclaimerAccepted = prefs[SettingsRepository.Keys.DISCLAIMER_ACCEPTED] ?: false
        val disclaimerVersion = prefs[SettingsRepository.Keys.DISCLAIMER_VERSION] ?: 0
        val navBarEnabled = prefs[SettingsRepository.Keys.NAV_BAR_ENABLED] ?: true

        // 各 tab 是否显示；未存过时常驻 tab 默认显示。
        val navTabVisibility = SettingsRepository.NAV_TAB_ROUTES.associate { route ->
            route to (prefs[booleanPreferencesKey(route)] ?: (route in SettingsRepository.PINNED_TABS))
        }
        // This flag is read separately from the per-route tab booleans and does not affect
        // navTabVisibility here. Both are simply forwarded.
        val navTabSeeded = prefs[SettingsRepository.Keys.NAV_TAB_SEEDED] ?: false
        val updatePromptedCode = prefs[SettingsRepository.Keys.UPDATE_PROMPTED_CODE] ?: 0
        val updateSkippedCode = prefs[SettingsRepository.Keys.UPDATE_SKIPPED_CODE] ?: 0
        // Both day fields default to -1L when absent, which sets them apart from any non-negative
        // stored day. The related code fields default to 0.
        val updatePromptedDay = prefs[SettingsRepository.Keys.UPDATE_PROMPTED_DAY] ?: -1L
        val updateDoneCheckedDay = prefs[SettingsRepository.Keys.UPDATE_DONE_CHECKED_DAY] ?: -1L
        val updateDoneCheckedCode = prefs[SettingsRepository.Keys.UPDATE_DONE_CHECKED_CODE] ?: 0
        val syncOnboardingDone = prefs[SettingsRepository.Keys.SYNC_ONBOARDING_DONE] ?: false
        val shareDisplayName = prefs[SettingsRepository.Keys.SHARE_DISPLAY_NAME] ?: ""
        val weatherEnabled = prefs[SettingsRepository.Keys.WEATHER_ENABLED] ?: true
        val countdownEnabled = prefs[SettingsRepository.Keys.COUNTDOWN_ENABLED] ?: false
        val hitokotoEnabled = prefs[SettingsRepository.Keys.HITOKOTO_ENABLED] ?: true
        val funnyQuoteSource = prefs[SettingsRepository.Keys.FUNNY_QUOTE_SOURCE] ?: 9
        val quoteStyle = prefs[SettingsRepository.Keys.QUOTE_STYLE] ?: 0
        val nextClassNotifyEnabled = prefs[SettingsRepository.Keys.NEXT_CLASS_NOTIFY_ENABLED] ?: false
        val nextClassNotifyAheadMin = prefs[SettingsRepository.Keys.NEXT_CLASS_NOTIFY_AHEAD_MIN] ?: 0
        val fontTone = prefs[SettingsRepository.Keys.FONT_TONE] ?: 0
        // This value is read from EYE_SKIN but bounded by NoticeStyle.ALL. The default 11 is
        // clamped too, so if that list had 8 entries, a missing key would give 7.
        val eyeSkin = (prefs[SettingsRepository.Keys.EYE_SKIN] ?: 11)
            .coerceIn(0, NoticeStyle.ALL.size - 1)
        val nextCourseCountdown = prefs[SettingsRepository.Keys.NEXT_COURSE_COUNTDOWN] ?: false
        // Both loader indices pass through clampLoaderAnimIndex. The main one defaults to
        // DEFAULT_LOADER_ANIM and the home one to 0.
        val loaderAnim = clampLoaderAnimIndex(
            prefs[SettingsRepository.Keys.LOADER_ANIM] ?: DEFAULT_LOADER_ANIM,
        )
        val homeLoaderEnabled = prefs[SettingsRepository.Keys.HOME_LOADER_ENABLED] ?: false
        val homeLoaderAnim = clampLoaderAnimIndex(
            prefs[SettingsRepository.Keys.HOME_LOADER_ANIM] ?: 0,
        )
        val vocabBook = (prefs[SettingsRepository.Keys.VOCAB_BOOK] ?: 0).coerceIn(0, VocabBook.ALL.size - 1)
        // The mode is bounded to 0..1. The daily count on the next line is bounded to 5..100, so a
        // stored 0 becomes 5 and 150 becomes 100.
        val vocabMode = (prefs[SettingsRepository.Keys.VOCAB_MODE] ?: 0).coerceIn(0, 1)
        val vocabDailyCount = (prefs[SettingsRepository.Keys.VOCAB_DAILY_COUNT] ?: 20).coerceIn(5, 100)
        // The position is not clamped. It defaults to 0 when absent.
        val vocabPos = prefs[SettingsRepository.Keys.VOCAB_POS] ?: 0
        // The SWITCH_TONE key feeds switchSkin, bounded by SwitchSkin.ALL. The default 7 is
        // clamped like any stored value.
        val switchSkin = (prefs[SettingsRepository.Keys.SWITCH_TONE] ?: 7)
            .coerceIn(0, SwitchSkin.ALL.size - 1)
        val clickHaptic = prefs[SettingsRepository.Keys.CLICK_HAPTIC] ?: true
        val updateChannel = prefs[SettingsRepository.Keys.UPDATE_CHANNEL] ?: 1
        // Colors are ARGB Ints. The hex literal exceeds Int.MAX_VALUE and is therefore a Long, and
        // toInt() keeps its low 32 bits, giving a negative Int.
        val customPrimary = prefs[SettingsRepository.Keys.CUSTOM_PRIMARY] ?: 0xFF5B8DEF.toInt()
        val customBg = prefs[SettingsRepository.Keys.CUSTOM_BG] ?: 0xFFA7C7FF.toInt()
        val customGen = prefs[SettingsRepository.Keys.CUSTOM_GEN] ?: false
        // Whitening is clamped to 0.55..0.92, so 1.0 becomes 0.92. The accent weight on the next
        // line is clamped to 0.10..0.50.
        val customBgWhiten = (prefs[SettingsRepository.Keys.CUSTOM_BG_WHITEN] ?: 0.74f).coerceIn(0.55f, 0.92f)
        val customAccentWeight = (prefs[SettingsRepository.Keys.CUSTOM_ACCENT_WEIGHT] ?: 0.28f).coerceIn(0.10f, 0.50f)
        val customDarkTone = (prefs[SettingsRepository.Keys.CUSTOM_DARK_TONE] ?: 0).coerceIn(0, DarkTone.ALL.size - 1)
        // This hue is neither clamped nor wrapped, unlike monoHue below. Any stored Float passes
        // through.
        val customDarkHue = prefs[SettingsRepository.Keys.CUSTOM_DARK_HUE] ?: 160f
        val customDarkContrast = (prefs[SettingsRepository.Keys.CUSTOM_DARK_CONTRAST] ?: 0).coerceIn(0, 2)
        // 色相归一到 [0, 360)。
        val monoHue = ((prefs[SettingsRepository.Keys.MONO_HUE] ?: 212f) % 360f + 360f) % 360f
        // The hue wrap above handles negatives because Kotlin % keeps the sign of the dividend:
        // -30 gives (-30 + 360) % 360 = 330, and 400 gives 40. Paper lightness here is clamped to
        // 0.70..1.00.
        val monoPaperL = (prefs[SettingsRepository.Keys.MONO_PAPER_L] ?: 0.96f).coerceIn(0.70f, 1.00f)
        val monoAccentSpread = (prefs[SettingsRepository.Keys.MONO_ACCENT_SPREAD] ?: 0.55f).coerceIn(0.20f, 0.90f)
        // The paper index defaults to 1 and is bounded by MonoPaper.ALL.
        val monoPaperIdx = (prefs[SettingsRepository.Keys.MONO_PAPER_IDX] ?: 1).coerceIn(0, MonoPaper.ALL.size - 1)
        val monoDark = prefs[SettingsRepository.Keys.MONO_DARK] ?: false
        // 未存过时由 CUSTOM_GEN 推出。
        val customGenIdx = (prefs[SettingsRepository.Keys.CUSTOM_GEN_IDX]
            ?: if (prefs[SettingsRepository.Keys.CUSTOM_GEN] == true) 1 else 0)
            .coerceIn(0, PaletteKind.ALL.size - 1)
        // The hour bounds 0..24 are inclusive on both ends, so 25 distinct values can reach
        // AppSettings.
        val stHour = (prefs[SettingsRepository.Keys.ST_HOUR] ?: 8).coerceIn(0, 24)
        // The weather index is bounded by SkyWeather.ALL. The gradient and saturation on the next
        // lines are clamped to 0..1 and 0.2..1.4.
        val stWeather = (prefs[SettingsRepository.Keys.ST_WEATHER] ?: 1).coerceIn(0, SkyWeather.ALL.size - 1)
        val stGrad = (prefs[SettingsRepository.Keys.ST_GRAD] ?: 0.6f).coerceIn(0f, 1f)
        val stSat = (prefs[SettingsRepository.Keys.ST_SAT] ?: 1.0f).coerceIn(0.2f, 1.4f)
        // The seed color is not clamped. The tone index on the next line is bounded by
        // MonetTone.ALL.
        val monetSeed = prefs[SettingsRepository.Keys.MONET_SEED] ?: 0xFF0A63E8.toInt()
        val monetTone = (prefs[SettingsRepository.Keys.MONET_TONE] ?: 0).coerceIn(0, MonetTone.ALL.size - 1)
        val monetDark = prefs[SettingsRepository.Keys.MONET_DARK] ?: false
        val photoIdx = (prefs[SettingsRepository.Keys.PHOTO_IDX] ?: 0).coerceIn(0, PhotoTone.ALL.size - 1)
        val photoVis = (prefs[SettingsRepository.Keys.PHOTO_VIS] ?: 0.55f).coerceIn(0f, 1f)
        // Blur is clamped to 0..60, and the shift on the next line to -60..60, so the shift is the
        // only signed photo value.
        val photoBlur = (prefs[SettingsRepository.Keys.PHOTO_BLUR] ?: 22f).coerceIn(0f, 60f)
        val photoShift = (prefs[SettingsRepository.Keys.PHOTO_SHIFT] ?: 0f).coerceIn(-60f, 60f)
        val photoGuard = prefs[SettingsRepository.Keys.PHOTO_GUARD] ?: true
        // This stays the raw comma-separated string. It is not parsed or checked here, so its
        // format is up to whoever reads AppSettings.
        val adjSelected = prefs[SettingsRepository.Keys.ADJ_SELECTED] ?: "0,1"
        // This uses a separate 0..2 range of its own and is not derived from darkMode above.
        val scheduleDarkMode = (prefs[SettingsRepository.Keys.SCHEDULE_DARK_MODE] ?: 0).coerceIn(0, 2)
        // 上限取所有卡片样式编号中的最大值。
        val courseCardSkin = (prefs[SettingsRepository.Keys.COURSE_CARD_SKIN] ?: 11)
            .coerceIn(0, CourseCardSkin.ALL.maxOf { it.code })
        // 昵称最多 12 字，缺省「同学」。
        val userNickname = (prefs[SettingsRepository.Keys.USER_NICKNAME] ?: "同学").take(12)
        // The avatar is kept as the stored string, with no length limit, unlike the nickname.
        val userAvatar = prefs[SettingsRepository.Keys.USER_AVATAR] ?: ""
        // 天气定位地：缺省衡阳。
        val weatherCityName = prefs[SettingsRepository.Keys.WEATHER_CITY_NAME] ?: "衡阳"
        // Each coordinate falls back independently. A snapshot that stores only WEATHER_LAT pairs
        // it with the default longitude.
        val weatherLat = prefs[SettingsRepository.Keys.WEATHER_LAT] ?: 26.9106
        val weatherLon = prefs[SettingsRepository.Keys.WEATHER_LON] ?: 112.6461
        val homePlusEnabled = prefs[SettingsRepository.Keys.HOME_PLUS_ENABLED] ?: false
        // The style index has fixed bounds 0..38 and defaults to 37. It is not tied to any list
        // size.
        val navIndicatorStyle = (prefs[SettingsRepository.Keys.NAV_INDICATOR_STYLE] ?: 37).coerceIn(0, 38)
        // The stored index is passed through NavTransStyle.fromIndex, and only the ordinal of the
        // entry it returns is kept. The settings-home style below is handled the same way.
        val navTransStyleOrd = NavTransStyle.fromIndex(
            prefs[SettingsRepository.Keys.NAV_TRANS_STYLE] ?: NavTransStyle.DEFAULT.ordinal,
        ).ordinal
        val settingsHomeStyleOrd = SettingsHomeStyle.fromIndex(
            prefs[SettingsRepository.Keys.SETTINGS_HOME_STYLE] ?: SettingsHomeStyle.DEFAULT.ordinal,
        ).ordinal
        // The glass offset, blur and lens values all share the fixed range 0..100.
        val navGlassOffset = (prefs[SettingsRepository.Keys.NAV_GLASS_OFFSET] ?: 74).coerceIn(0, 100)
        val navGlassBlur = (prefs[SettingsRepository.Keys.NAV_GLASS_BLUR] ?: 89).coerceIn(0, 100)
        val navGlassLens = (prefs[SettingsRepository.Keys.NAV_GLASS_LENS] ?: 50).coerceIn(0, 100)
        val navFrostBlur = (prefs[SettingsRepository.Keys.NAV_FROST_BLUR] ?: 14).coerceIn(0, 24)
        // The lower bound is 60, not 0, so a stored 0 becomes 60.
        val navFrostAlpha = (prefs[SettingsRepository.Keys.NAV_FROST_ALPHA] ?: 65).coerceIn(60, 85)
        val navLiquidBlur = (prefs[SettingsRepository.Keys.NAV_LIQUID_BLUR] ?: 10).coerceIn(0, 16)
        val navLiquidRefractionHeight = (prefs[SettingsRepository.Keys.NAV_LIQUID_REFRACTION_HEIGHT] ?: 24).coerceIn(0, 40)
        val navLiquidRefractionAmount = (prefs[SettingsRepository.Keys.NAV_LIQUID_REFRACTION_AMOUNT] ?: 24).coerceIn(0, 40)
        // Saturation is clamped to 50..250. The fill alpha and pill radius that follow use 0..60
        // and 0..150.
        val navLiquidSaturation = (prefs[SettingsRepository.Keys.NAV_LIQUID_SATURATION] ?: 160).coerceIn(50, 250)
        val navLiquidFillAlpha = (prefs[SettingsRepository.Keys.NAV_LIQUID_FILL_ALPHA] ?: 20).coerceIn(0, 60)
        val navLiquidPillRadius = (prefs[SettingsRepository.Keys.NAV_LIQUID_PILL_RADIUS] ?: 100).coerceIn(0, 150)
        // The candy settings read their own keys and do not reuse the liquid values above. Their
        // bounds, such as 30..95 for the fill boost and 50..200 for motion strength, differ from
        // the liquid ones.
        val navCandyBlurMax = (prefs[SettingsRepository.Keys.NAV_CANDY_BLUR_MAX] ?: 16).coerceIn(0, 40)
        val navCandyFillBoost = (prefs[SettingsRepository.Keys.NAV_CANDY_FILL_BOOST] ?: 60).coerceIn(30, 95)
        val navCandyRefractionHeight = (prefs[SettingsRepository.Keys.NAV_CANDY_REFRACTION_HEIGHT] ?: 14).coerceIn(0, 40)
        val navCandyRefractionAmount = (prefs[SettingsRepository.Keys.NAV_CANDY_REFRACTION_AMOUNT] ?: 10).coerceIn(0, 40)
        val navCandyPillRadius = (prefs[SettingsRepository.Keys.NAV_CANDY_PILL_RADIUS] ?: 100).coerceIn(0, 150)
        val navCandyMotionStrength = (prefs[SettingsRepository.Keys.NAV_CANDY_MOTION_STRENGTH] ?: 100).coerceIn(50, 200)
        // This candy-liquid group has its own keys, but it shares its ranges and defaults with the
        // plain liquid group above.
        val navCandyLiquidBlurMax = (prefs[SettingsRepository.Keys.NAV_CANDY_LIQUID_BLUR_MAX] ?: 10).coerceIn(0, 16)
        val navCandyLiquidRefractionHeight = (prefs[SettingsRepository.Keys.NAV_CANDY_LIQUID_REFRACTION_HEIGHT] ?: 24).coerceIn(0, 40)
        val navCandyLiquidRefractionAmount = (prefs[SettingsRepository.Keys.NAV_CANDY_LIQUID_REFRACTION_AMOUNT] ?: 24).coerceIn(0, 40)
        val navCandyLiquidSaturation = (prefs[SettingsRepository.Keys.NAV_CANDY_LIQUID_SATURATION] ?: 160).coerceIn(50, 250)
        val navCandyLiquidFillBoost = (prefs[SettingsRepository.Keys.NAV_CANDY_LIQUID_FILL_BOOST] ?: 20).coerceIn(0, 60)
        val navCandyLiquidPillRadius = (prefs[SettingsRepository.Keys.NAV_CANDY_LIQUID_PILL_RADIUS] ?: 100).coerceIn(0, 150)
        // Fixed bounds 0..13 apply, with a default of 11.
        val toolbarFeedback = (prefs[SettingsRepository.Keys.TOOLBAR_FEEDBACK] ?: 11).coerceIn(0, 13)
        val clockModeEnabled = prefs[SettingsRepository.Keys.CLOCK_MODE_ENABLED] ?: false
        val simpleMode = prefs[SettingsRepository.Keys.SIMPLE_MODE] ?: false
        val homeStyle = (prefs[SettingsRepository.Keys.HOME_STYLE] ?: 6).coerceIn(0, HomeStyle.ALL.size - 1)
        val quirkFreeMode = prefs[SettingsRepository.Keys.QUIRK_FREE_MODE] ?: false
        // The target is a raw Long, 0L when absent, and is not clamped.
        val widgetTargetDate = prefs[SettingsRepository.Keys.WIDGET_TARGET_DATE] ?: 0L
        // The skin bound 0..32 is a fixed number, not derived from a list. The font scale on the
        // next line is clamped to 0.85..1.50.
        val widgetSkin = (prefs[SettingsRepository.Keys.WIDGET_SKIN] ?: 6).coerceIn(0, 32)
        val widgetFontScale = (prefs[SettingsRepository.Keys.WIDGET_FONT_SCALE] ?: 1.0f).coerceIn(0.85f, 1.50f)
        val clockSkin = (prefs[SettingsRepository.Keys.CLOCK_SKIN] ?: 3).coerceIn(0, 5)
        val dynamicWallpaperEnabled = prefs[SettingsRepository.Keys.DYNAMIC_WALLPAPER_ENABLED] ?: true
        val navTabOrder = prefs[SettingsRepository.Keys.NAV_TAB_ORDER] ?: ""
        // The master switch defaults to false while the individual perf flags below default to
        // true. They are read independently and are not combined here.
        val performanceMode = prefs[SettingsRepository.Keys.PERFORMANCE_MODE] ?: false
        val perfSkipSplash = prefs[SettingsRepository.Keys.PERF_SKIP_SPLASH] ?: true
        val launchAnimOff = prefs[SettingsRepository.Keys.LAUNCH_ANIM_OFF] ?: true
        val perfNoEntranceAnims = prefs[SettingsRepository.Keys.PERF_NO_ENTRANCE_ANIMS] ?: true
        val perfNoPressScale = prefs[SettingsRepository.Keys.PERF_NO_PRESS_SCALE] ?: true
        val perfNoBreathingAnims = prefs[SettingsRepository.Keys.PERF_NO_BREATHING_ANIMS] ?: true
        val perfFastTransitions = prefs[SettingsRepository.Keys.PERF_FAST_TRANSITIONS] ?: true
        val campusAnonymous = prefs[SettingsRepository.Keys.CAMPUS_ANONYMOUS] ?: true
        val campusAliasName = prefs[SettingsRepository.Keys.CAMPUS_ALIAS_NAME] ?: ""
        val campusAliasAvatar = prefs[SettingsRepository.Keys.CAMPUS_ALIAS_AVATAR] ?: ""
        val homeCardOrder = prefs[SettingsRepository.Keys.HOME_CARD_ORDER] ?: ""
        val weekBgPath = prefs[SettingsRepository.Keys.WEEK_BG_PATH] ?: ""
        // The dim amount is clamped to 0..0.7, so a stored 1.0 becomes 0.7.
        val weekBgDim = (prefs[SettingsRepository.Keys.WEEK_BG_DIM] ?: 0.35f).coerceIn(0f, 0.7f)
        val schedLinkEnabled = prefs[SettingsRepository.Keys.SCHED_LINK_ENABLED] ?: false
        val schedLinkSlug = prefs[SettingsRepository.Keys.SCHED_LINK_SLUG] ?: ""
        val schedLinkToken = prefs[SettingsRepository.Keys.SCHED_LINK_TOKEN] ?: ""
        // The last sync time defaults to 0L and the hash to an empty string when absent.
        val schedLinkLastSyncMs = prefs[SettingsRepository.Keys.SCHED_LINK_LAST_SYNC_MS] ?: 0L
        val schedLinkLastSyncHash = prefs[SettingsRepository.Keys.SCHED_LINK_LAST_SYNC_HASH] ?: ""

        // The arguments are positional, so their order must match the AppSettings constructor
        // exactly. settingsHomeStyleOrd comes before navTransStyleOrd here, although they are read
        // in the opposite order. Swapping two neighbouring Ints or Floats would still compile, so
        // adding a field means inserting it at exactly the matching position.
        collector.emit(
            AppSettings(
                semesterStart,
                totalWeeks,
                darkMode,
                dynamicColor,
                reminderEnabled,
                reminderAhead,
                vibrationEnabled,
                studentId,
                password,
                currentSemId,
                currentSemName,
                scoreCreditHealed,
                quoteText,
                quoteTone,
                quoteEnabled,
                autoSyncEnabled,
                autoSyncInterval,
                scheduleSkin,
                showSemesterProgress,
                disclaimerAccepted,
                disclaimerVersion,
                navBarEnabled,
                navTabVisibility,
                navTabSeeded,
                updatePromptedCode,
                updateSkippedCode,
                updatePromptedDay,
                updateDoneCheckedDay,
                updateDoneCheckedCode,
                syncOnboardingDone,
                shareDisplayName,
                weatherEnabled,
                countdownEnabled,
                hitokotoEnabled,
                funnyQuoteSource,
                quoteStyle,
                nextClassNotifyEnabled,
                nextClassNotifyAheadMin,
                fontTone,
                eyeSkin,
                nextCourseCountdown,
                loaderAnim,
                homeLoaderEnabled,
                homeLoaderAnim,
                vocabBook,
                vocabMode,
                vocabDailyCount,
                vocabPos,
                switchSkin,
                clickHaptic,
                updateChannel,
                customPrimary,
                customBg,
                customGen,
                customBgWhiten,
                customAccentWeight,
                customDarkTone,
                customDarkHue,
                customDarkContrast,
                monoHue,
                monoPaperL,
                monoAccentSpread,
                monoPaperIdx,
                monoDark,
                customGenIdx,
                stHour,
                stWeather,
                stGrad,
                stSat,
                monetSeed,
                monetTone,
                monetDark,
                photoIdx,
                photoVis,
                photoBlur,
                photoShift,
                photoGuard,
                adjSelected,
                scheduleDarkMode,
                courseCardSkin,
                userNickname,
                userAvatar,
                weatherCityName,
                weatherLat,
                weatherLon,
                homePlusEnabled,
                navIndicatorStyle,
                settingsHomeStyleOrd,
                navTransStyleOrd,
                navGlassOffset,
                navGlassBlur,
                navGlassLens,
                navFrostBlur,
                navFrostAlpha,
                navLiquidBlur,
                navLiquidRefractionHeight,
                navLiquidRefractionAmount,
                navLiquidSaturation,
                navLiquidFillAlpha,
                navLiquidPillRadius,
                navCandyBlurMax,
                navCandyFillBoost,
                navCandyRefractionHeight,
                navCandyRefractionAmount,
                navCandyPillRadius,
                navCandyMotionStrength,
                navCandyLiquidBlurMax,
                navCandyLiquidRefractionHeight,
                navCandyLiquidRefractionAmount,
                navCandyLiquidSaturation,
                navCandyLiquidFillBoost,
                navCandyLiquidPillRadius,
                toolbarFeedback,
                clockModeEnabled,
                simpleMode,
                homeStyle,
                quirkFreeMode,
                widgetTargetDate,
                widgetSkin,
                widgetFontScale,
                clockSkin,
                dynamicWallpaperEnabled,
                navTabOrder,
                performanceMode,
                perfSkipSplash,
                launchAnimOff,
                perfNoEntranceAnims,
                perfNoPressScale,
                perfNoBreathingAnims,
                perfFastTransitions,
                campusAnonymous,
                campusAliasName,
                campusAliasAvatar,
                homeCardOrder,
                weekBgPath,
                weekBgDim,
                schedLinkEnabled,
                schedLinkSlug,
                schedLinkToken,
                schedLinkLastSyncMs,
                schedLinkLastSyncHash,
                // 其余字段不从 DataStore 读取，取固定值。
                0,
                0,
                6,
                0,
                0,
            ),
        )
    }
}
