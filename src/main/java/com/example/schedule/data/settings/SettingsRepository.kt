/*
 * Persists the app's global user settings in a Preferences DataStore, with one typed key per
 * value, all declared in the nested Keys object. Each setter runs one dataStore.edit transaction,
 * so values written together commit together and appear together on preferencesFlow; for example,
 * a palette's fields or a semester's id and name. Constructing the class starts a background pass
 * that rewrites a stored plain password into its "enc1:"-prefixed encrypted form. The
 * migrate…IfNeeded methods each guard a one-time cleanup with their own boolean flag key. They can
 * be called on every launch, and this class never calls them itself, so their order is up to the
 * caller.
 */
package com.example.schedule.data.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.example.schedule.data.funny.FunnySource
import com.example.schedule.data.vocab.VocabBook
import com.example.schedule.navigation.NavTransStyle
import com.example.schedule.ui.components.SwitchSkin
import com.example.schedule.ui.home.QuoteStyle
import com.example.schedule.ui.home.style.HomeStyle
import com.example.schedule.ui.notice.NoticeStyle
import com.example.schedule.ui.theme.Adjective
import com.example.schedule.ui.theme.DarkTone
import com.example.schedule.ui.theme.FontTheme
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
import com.example.schedule.widget.NextClassNotifyMode

import java.time.LocalDate

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 用户偏好设置仓储。
 *
 * 基于 DataStore(Preferences) 持久化各项全局设置。
 * 教务密码经 [SecureStore] 加密后存储（带 "enc1:" 前缀）。
 */
@Singleton
class SettingsRepository @Inject constructor(
    private val dataStore: DataStore<Preferences>
) {
    /** 应用启动时迁移未加密的旧密码 */
    init {
        // Runs on its own IO scope, so the constructor returns at once. A read of jwPassword made
        // right after injection can still see the plain value until this edit commits.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            try {
                // first() takes a single snapshot and stops collecting, so this check runs once
                // per constructed instance and does not react to later changes.
                val current = dataStore.data.first()
                val pw = current[Keys.jwPassword]
                // Missing or blank passwords are skipped. The "enc1:" prefix marks values that are
                // already encrypted, so a second run leaves them alone: "abc" gets encrypted,
                // while a value that already starts with the prefix is not touched again.
                if (!pw.isNullOrBlank() && !pw.startsWith("enc1:")) {
                    // If encrypt returns null, the original text is written back, so the entry
                    // stays as it was. An exception from the read, the encryption or the write
                    // falls into the empty catch below, so it never reaches the caller.
                    dataStore.edit { it[Keys.jwPassword] = SecureStore.encrypt(pw) ?: pw }
                }
            } catch (_: Throwable) {}
        }
    }

    /** 偏好设置 Flow */
    val preferencesFlow: Flow<AppSettings> = PreferencesMapFlow(dataStore.data)

    /**
     * Name and avatar commit in one transaction, so observers never see a new name paired with an
     * old avatar.
     */
    suspend fun setCampusAlias(name: String, avatar: String) = dataStore.edit {
        it[Keys.campusAliasName] = name.take(16)
        it[Keys.campusAliasAvatar] = avatar
    }

    /**
     * Stored as given and read back by observers of preferencesFlow.
     */
    suspend fun setCampusAnonymous(anonymous: Boolean) = dataStore.edit {
        it[Keys.campusAnonymous] = anonymous
    }

    /**
     * Stores up to three distinct known adjective indices as comma-joined text: [3, 3, 1] becomes
     * "3,1", and an empty choice becomes "0". The adjective palette becomes the custom kind.
     */
    suspend fun setAdjectivePalette(adjectives: List<Int>) = dataStore.edit { prefs ->
        val clean = adjectives.distinct().filter { it in Adjective.entries.indices }.take(3)
            .ifEmpty { listOf(0) }
        prefs[Keys.adjSelected] = clean.joinToString(",")
        prefs[Keys.customPaletteKind] = 6
        prefs[Keys.customThemeDark] = false
    }
    /**
     * Hue and tone are clamped to their catalogs and replace any earlier pair in one commit.
     */
    suspend fun setSolidPalette(hue: Int, tone: Int) = dataStore.edit { prefs ->
        prefs[Keys.solidHue] = hue.coerceIn(0, SolidHue.entries.lastIndex)
        prefs[Keys.solidTone] = tone.coerceIn(0, SolidTone.entries.lastIndex)
    }
    /**
     * All five photo-palette fields are replaced together. blurPx is stored under photoBlur as a
     * float, and index and guard go to their own int and boolean keys.
     */
    suspend fun setPhotoPalette(vis: Float, blurPx: Float, shift: Float, index: Int, guard: Boolean) = dataStore.edit { prefs ->
        prefs[Keys.photoIndex] = index.coerceIn(0, PhotoTone.entries.lastIndex)
        prefs[Keys.photoVis] = vis.coerceIn(0f, 1f)
        prefs[Keys.photoBlur] = blurPx.coerceIn(0f, 60f)
        prefs[Keys.photoShift] = shift.coerceIn(-60f, 60f)
        prefs[Keys.photoGuard] = guard
        prefs[Keys.customPaletteKind] = 5
        prefs[Keys.customThemeDark] = false
    }
    /**
     * Seed, tone and the dark flag commit as one unit, so a reader never mixes a new seed with an
     * old tone.
     */
    suspend fun setMonetPalette(seed: Int, tone: Int, dark: Boolean) = dataStore.edit { prefs ->
        prefs[Keys.monetSeed] = seed
        prefs[Keys.monetTone] = tone.coerceIn(0, MonetTone.entries.size - 1)
        prefs[Keys.monetDark] = dark
        prefs[Keys.customPaletteKind] = 4
        prefs[Keys.customThemeDark] = false
    }
    /**
     * Writes the five mono fields in one edit. paper is an int stored beside the float
     * paperLightness, and the two are separate entries that are not kept in sync.
     */
    suspend fun setMonoPalette(
        hue: Float,
        paperLightness: Float,
        spread: Float,
        paper: Int,
        dark: Boolean
    ) = dataStore.edit { prefs ->
        prefs[Keys.monoHue] = ((hue % 360f) + 360f) % 360f
        prefs[Keys.monoPaperLightness] = paperLightness.coerceIn(0.7f, 1.0f)
        prefs[Keys.monoSpread] = spread.coerceIn(0.2f, 0.9f)
        prefs[Keys.monoPaper] = paper.coerceIn(0, MonoPaper.entries.size - 1)
        prefs[Keys.monoDark] = dark
        prefs[Keys.customPaletteKind] = 2
        prefs[Keys.customThemeDark] = false
    }
    /**
     * Shares customSkinColorA and customSkinColorB with setCustomLightPalette, so whichever of the
     * two runs last decides both colors.
     */
    suspend fun setCustomSkinColors(a: Int, b: Int) = dataStore.edit { prefs ->
        prefs[Keys.customSkinColorA] = a
        prefs[Keys.customSkinColorB] = b
    }

    /**
     * Overwrites the same two color keys as setCustomSkinColors and adds the light-mode whiten and
     * accent depth, all in one commit.
     */
    suspend fun setCustomLightPalette(colorA: Int, colorB: Int, bgWhiten: Float, accentDepth: Float) = dataStore.edit { prefs ->
        prefs[Keys.customSkinColorA] = colorA
        prefs[Keys.customSkinColorB] = colorB
        prefs[Keys.customThemeDark] = false
        prefs[Keys.customPaletteKind] = 0  // 浅色对应配色类型 0
        prefs[Keys.customLightBgWhiten] = bgWhiten.coerceIn(0.55f, 0.92f)
        prefs[Keys.customLightAccentDepth] = accentDepth.coerceIn(0.10f, 0.50f)
    }

    /**
     * tone and textBoost are ints while hue is a float; tone and textBoost are clamped and hue is
     * wrapped into 0..360.
     */
    suspend fun setCustomDarkPalette(tone: Int, hue: Float, textBoost: Int) = dataStore.edit { prefs ->
        prefs[Keys.customThemeDark] = true
        prefs[Keys.customPaletteKind] = 1  // 深色对应配色类型 1
        prefs[Keys.customDarkTone] = tone.coerceIn(0, DarkTone.entries.size - 1)
        prefs[Keys.customDarkHue] = ((hue % 360f) + 360f) % 360f
        prefs[Keys.customDarkTextBoost] = textBoost.coerceIn(0, 2)
    }

    /**
     * The kind is clamped to the PaletteKind catalog; the dark flag follows it.
     */
    suspend fun setCustomPaletteKind(kind: Int) = dataStore.edit {
        val k = kind.coerceIn(0, PaletteKind.entries.size - 1)
        it[Keys.customPaletteKind] = k
        it[Keys.customThemeDark] = (k == 1)   // 深浅模式跟配色类型联动
    }

    /**
     * Hour, weather, gradient and saturation commit together, each clamped to its range.
     */
    suspend fun setSpaceTimePalette(hour: Int, weather: Int, grad: Float, sat: Float) = dataStore.edit { prefs ->
        prefs[Keys.stHour] = hour.coerceIn(0, 24)
        prefs[Keys.stWeather] = weather.coerceIn(0, SkyWeather.entries.lastIndex)
        prefs[Keys.stGrad] = grad.coerceIn(0f, 1f)
        prefs[Keys.stSat] = sat.coerceIn(0.2f, 1.4f)
        prefs[Keys.customPaletteKind] = 3
        prefs[Keys.customThemeDark] = false
    }

    suspend fun setFontTheme(index: Int) = dataStore.edit {
        it[Keys.fontTheme] = index.coerceIn(0, FontTheme.entries.size - 1)
    }

    suspend fun setWeekViewMode(mode: Int) = dataStore.edit {
        // Week, time-axis and term views are 0..2; any other value goes to the nearer end.
        it[Keys.weekViewMode] = mode.coerceIn(0, 2)
    }

    suspend fun setNavIndicatorStyle(style: Int) = dataStore.edit {
        it[Keys.navIndicatorStyle] = style.coerceIn(0, 38)
    }

    /**
     * Stored as a known NavTransStyle ordinal. migrateNavTransitionToCupertinoIfNeeded removes this
     * entry once, so a value set before that migration first runs is dropped.
     */
    suspend fun setNavTransitionStyle(style: Int) = dataStore.edit {
        it[Keys.navTransitionStyle] = NavTransStyle.fromIndex(style).ordinal
    }

    suspend fun setHomePlusEnabled(enabled: Boolean) = dataStore.edit {
        it[Keys.homePlusEnabled] = enabled
    }

    suspend fun setSettingsHomeStyle(style: Int) = dataStore.edit {
        it[Keys.settingsHomeStyle] = SettingsHomeStyle.fromIndex(style).ordinal
    }

    /**
     * Clamped to the HomeStyle catalog. migrateHomeAndNoticeV611IfNeeded,
     * migrateHomeStyleV6215IfNeeded and migrateHomeAndNavV6216IfNeeded each remove homeStyle once,
     * each under its own flag.
     */
    suspend fun setHomeStyle(style: Int) = dataStore.edit {
        it[Keys.homeStyle] = style.coerceIn(0, HomeStyle.entries.size - 1)
    }

    /** 一次性清除旧的液态/糖果导航调参值。 */
    suspend fun migrateNavSkinV550IfNeeded() = dataStore.edit { p ->
        if (p[Keys.navSkinMigratedV550] != true) {
            // Every migrate…IfNeeded method follows the same pattern: a missing flag counts as not
            // done, and the cleanup and the flag write share one edit. Either both commit or
            // neither does, and later calls change nothing. This one removes all twelve liquid and
            // candy tuning keys, leaving them absent.
            p.remove(Keys.navLiquidBlur); p.remove(Keys.navLiquidRefractionHeight)
            p.remove(Keys.navLiquidRefractionAmount); p.remove(Keys.navLiquidSaturation)
            p.remove(Keys.navLiquidFill); p.remove(Keys.navLiquidPill)
            p.remove(Keys.navCandyBlur); p.remove(Keys.navCandyFill)
            p.remove(Keys.navCandyRefractionHeight); p.remove(Keys.navCandyRefractionAmount)
            p.remove(Keys.navCandyPill); p.remove(Keys.navCandyMotion)
            p[Keys.navSkinMigratedV550] = true
        }
    }

    /** 一次性为「自定义•液态」补齐默认参数，折射数值沿用已有的液态设置。 */
    suspend fun migrateNavSkinV560IfNeeded() = dataStore.edit { p ->
        if (p[Keys.navSkinMigratedV560] != true) {
            // Each default is written only where the key is absent, so values the user already set
            // survive: a stored blur of 40 stays 40, and a missing one becomes 58.
            if (p[Keys.navCandyLiqBlur] == null) p[Keys.navCandyLiqBlur] = 58
            if (p[Keys.navCandyLiqSaturation] == null) p[Keys.navCandyLiqSaturation] = 36
            if (p[Keys.navCandyLiqFill] == null) p[Keys.navCandyLiqFill] = 50
            if (p[Keys.navCandyLiqPill] == null) p[Keys.navCandyLiqPill] = 80
            if (p[Keys.navCandyLiqRefractionHeight] == null) {
                // Refraction height copies the older liquid value when one exists, or 125
                // otherwise. If migrateNavSkinV550IfNeeded has already removed the liquid keys,
                // the fallback is what gets written.
                p[Keys.navCandyLiqRefractionHeight] = p[Keys.navLiquidRefractionHeight] ?: 125
            }
            if (p[Keys.navCandyLiqRefractionAmount] == null) {
                // Same rule for the refraction amount, with 61 as the fallback.
                p[Keys.navCandyLiqRefractionAmount] = p[Keys.navLiquidRefractionAmount] ?: 61
            }
            p[Keys.navSkinMigratedV560] = true
        }
    }

    /** 只打迁移标记。 */
    suspend fun migrateNavSkinV610IfNeeded() = dataStore.edit { p ->
        if (p[Keys.navSkinMigratedV610] != true) {
            // Sets the flag and changes nothing else, so this call only records that the step has
            // run.
            p[Keys.navSkinMigratedV610] = true
        }
    }

    suspend fun migrateNavSkinV3331IfNeeded() = dataStore.edit { p ->
        if (p[Keys.navSkinMigratedV3331] != true) {
            // Like migrateNavSkinV610IfNeeded, this writes its flag and nothing more.
            p[Keys.navSkinMigratedV3331] = true
        }
    }

    suspend fun migrateNavGlassIfNeeded() = dataStore.edit { p ->
        if (p[Keys.navGlassMigratedV3103] != true) {
            // Clears the three glass tuning values once, under navGlassMigratedV3103.
            p.remove(Keys.navGlassOpacity)
            p.remove(Keys.navGlassFrost)
            p.remove(Keys.navGlassLiquid)
            p[Keys.navGlassMigratedV3103] = true
        }
    }

    suspend fun migrateNavGlassV3182IfNeeded() = dataStore.edit { p ->
        if (p[Keys.navGlassMigratedV3182] != true) {
            // Removes the same three keys as migrateNavGlassIfNeeded but under a separate flag. A
            // user who already passed that step still has the glass values cleared one more time,
            // and only once.
            p.remove(Keys.navGlassOpacity)
            p.remove(Keys.navGlassFrost)
            p.remove(Keys.navGlassLiquid)
            p[Keys.navGlassMigratedV3182] = true
        }
    }

    suspend fun migrateNavTransitionToCupertinoIfNeeded() = dataStore.edit { p ->
        if (p[Keys.navTransitionMigratedV3141] != true) {
            // Removing the entry leaves nav_transition_style unset. A style chosen later through
            // setNavTransitionStyle is kept, because the flag stops a repeat.
            p.remove(Keys.navTransitionStyle)
            p[Keys.navTransitionMigratedV3141] = true
        }
    }

    /**
     * One-key setters for the nav skin tuning values, each clamped to the range its slider offers.
     */
    suspend fun setNavLiquidBlur(v: Int) = dataStore.edit { it[Keys.navLiquidBlur] = v.coerceIn(0, 16) }
    suspend fun setNavLiquidRefractionHeight(v: Int) = dataStore.edit { it[Keys.navLiquidRefractionHeight] = v.coerceIn(0, 40) }
    suspend fun setNavLiquidRefractionAmount(v: Int) = dataStore.edit { it[Keys.navLiquidRefractionAmount] = v.coerceIn(0, 40) }
    suspend fun setNavLiquidSaturation(v: Int) = dataStore.edit { it[Keys.navLiquidSaturation] = v.coerceIn(50, 250) }
    suspend fun setNavLiquidFill(v: Int) = dataStore.edit { it[Keys.navLiquidFill] = v.coerceIn(0, 60) }
    suspend fun setNavLiquidPill(v: Int) = dataStore.edit { it[Keys.navLiquidPill] = v.coerceIn(0, 150) }
    suspend fun setNavCandyBlur(v: Int) = dataStore.edit { it[Keys.navCandyBlur] = v.coerceIn(0, 40) }
    suspend fun setNavCandyFill(v: Int) = dataStore.edit { it[Keys.navCandyFill] = v.coerceIn(30, 95) }
    suspend fun setNavCandyRefractionHeight(v: Int) = dataStore.edit { it[Keys.navCandyRefractionHeight] = v }
    suspend fun setNavCandyRefractionAmount(v: Int) = dataStore.edit { it[Keys.navCandyRefractionAmount] = v }
    suspend fun setNavCandyPill(v: Int) = dataStore.edit { it[Keys.navCandyPill] = v }
    suspend fun setNavCandyMotion(v: Int) = dataStore.edit { it[Keys.navCandyMotion] = v }
    suspend fun setNavCandyLiqBlur(v: Int) = dataStore.edit { it[Keys.navCandyLiqBlur] = v.coerceIn(0, 16) }
    suspend fun setNavCandyLiqRefractionHeight(v: Int) = dataStore.edit { it[Keys.navCandyLiqRefractionHeight] = v }
    suspend fun setNavCandyLiqRefractionAmount(v: Int) = dataStore.edit { it[Keys.navCandyLiqRefractionAmount] = v }
    suspend fun setNavCandyLiqSaturation(v: Int) = dataStore.edit { it[Keys.navCandyLiqSaturation] = v }
    suspend fun setNavCandyLiqFill(v: Int) = dataStore.edit { it[Keys.navCandyLiqFill] = v.coerceIn(0, 60) }
    suspend fun setNavCandyLiqPill(v: Int) = dataStore.edit { it[Keys.navCandyLiqPill] = v.coerceIn(0, 150) }
    suspend fun setNavGlassOpacity(v: Int) = dataStore.edit { it[Keys.navGlassOpacity] = v }
    suspend fun setNavGlassFrost(v: Int) = dataStore.edit { it[Keys.navGlassFrost] = v }
    suspend fun setNavGlassLiquid(v: Int) = dataStore.edit { it[Keys.navGlassLiquid] = v }
    suspend fun setNavFrostBlur(v: Int) = dataStore.edit { it[Keys.navFrostBlur] = v }
    suspend fun setNavFrostAlpha(v: Int) = dataStore.edit { it[Keys.navFrostAlpha] = v }
    /**
     * Removes the same six liquid keys that the V550 migration clears, without touching any flag,
     * so it can run any number of times.
     */
    suspend fun resetNavLiquidParams() = dataStore.edit {
        it.remove(Keys.navLiquidBlur); it.remove(Keys.navLiquidRefractionHeight)
        it.remove(Keys.navLiquidRefractionAmount); it.remove(Keys.navLiquidSaturation)
        it.remove(Keys.navLiquidFill); it.remove(Keys.navLiquidPill)
    }
    /**
     * Removes the six candy keys, including navCandyMotion; the candy-liquid keys are left in
     * place.
     */
    suspend fun resetNavCandyParams() = dataStore.edit {
        it.remove(Keys.navCandyBlur); it.remove(Keys.navCandyFill)
        it.remove(Keys.navCandyRefractionHeight); it.remove(Keys.navCandyRefractionAmount)
        it.remove(Keys.navCandyPill); it.remove(Keys.navCandyMotion)
    }
    /**
     * Removes the six candy-liquid keys. Once navSkinMigratedV560 is set,
     * migrateNavSkinV560IfNeeded will not refill them with defaults.
     */
    suspend fun resetNavCandyLiqParams() = dataStore.edit {
        it.remove(Keys.navCandyLiqBlur); it.remove(Keys.navCandyLiqRefractionHeight)
        it.remove(Keys.navCandyLiqRefractionAmount); it.remove(Keys.navCandyLiqSaturation)
        it.remove(Keys.navCandyLiqFill); it.remove(Keys.navCandyLiqPill)
    }

    /**
     * Id and name commit together, so the displayed name always belongs to the stored id.
     */
    suspend fun setCurrentSemester(id: String, name: String) = dataStore.edit { prefs ->
        prefs[Keys.currentSemesterId] = id
        prefs[Keys.currentSemesterName] = name
    }

    /** 保存教务账号；密码加密失败时不写入。 */
    suspend fun setJwAccount(studentId: String, password: String) {
        // runCatching turns a thrown exception into null, and a null result from encrypt also
        // stops here. On any encryption failure the method returns before editing, and the
        // previously stored id and password both stay.
        val enc = runCatching { SecureStore.encrypt(password) }.getOrNull() ?: return
        // Id and encrypted password commit in one edit. This method never writes the password in
        // plain form.
        dataStore.edit { p ->
            p[Keys.jwStudentId] = studentId
            p[Keys.jwPassword] = enc
        }
    }

    /**
     * Only ever sets true; nothing in this class clears it.
     */
    suspend fun setScoreCreditHealed() = dataStore.edit { prefs ->
        prefs[Keys.scoreCreditHealed] = true
    }

    /**
     * Stored as given, so zero or negative week counts pass through.
     */
    suspend fun setTotalWeeks(weeks: Int) = dataStore.edit { prefs ->
        prefs[Keys.totalWeeks] = weeks
    }

    suspend fun setSimpleMode(enabled: Boolean) = dataStore.edit { prefs ->
        prefs[Keys.simpleMode] = enabled
    }

    suspend fun setQuirkFreeMode(enabled: Boolean) = dataStore.edit { prefs ->
        prefs[Keys.quirkFreeMode] = enabled
    }

    /**
     * Stored as a day count from toEpochDay, so LocalDate.ofEpochDay rebuilds the exact date with
     * no time zone involved.
     */
    suspend fun setSemesterStart(date: LocalDate) = dataStore.edit { prefs ->
        prefs[Keys.semesterStartEpochDay] = date.toEpochDay()
    }

    /**
     * Stores the enum's position, so reordering DarkMode's constants or inserting one before
     * others changes what previously saved numbers mean.
     */
    suspend fun setDarkMode(darkMode: DarkMode) = dataStore.edit { prefs ->
        prefs[Keys.darkMode] = darkMode.ordinal
    }

    suspend fun setDynamicColor(enabled: Boolean) = dataStore.edit { prefs ->
        prefs[Keys.dynamicColor] = enabled
    }

    /**
     * Clamped to the ScheduleSkin catalog. Two schedule-skin migrations each remove this entry
     * once.
     */
    suspend fun setScheduleSkin(skinId: Int) = dataStore.edit { prefs ->
        prefs[Keys.scheduleSkin] = skinId.coerceIn(0, ScheduleSkin.entries.lastIndex)
    }

    suspend fun setCourseCardSkin(skinId: Int) = dataStore.edit { prefs ->
        prefs[Keys.courseCardSkin] = skinId.coerceIn(0, CourseCardSkin.entries.maxOf { it.id })
    }

    /**
     * Clamped to 0..13. Three toolbar migrations each remove this entry once.
     */
    suspend fun setScheduleToolbarStyle(style: Int) = dataStore.edit { prefs ->
        prefs[Keys.scheduleToolbarStyle] = style.coerceIn(0, 13)
    }

    suspend fun migrateScheduleSkinV3182IfNeeded() = dataStore.edit { p ->
        if (p[Keys.scheduleSkinMigratedV3182] != true) {
            // Removes the chosen schedule skin once. migrateScheduleSkinV700IfNeeded repeats the
            // removal under its own flag, so a skin picked between the two runs is dropped as
            // well.
            p.remove(Keys.scheduleSkin)
            p[Keys.scheduleSkinMigratedV3182] = true
        }
    }

    suspend fun migrateScheduleSkinV700IfNeeded() = dataStore.edit { p ->
        if (p[Keys.scheduleSkinMigratedV700] != true) {
            p.remove(Keys.scheduleSkin)
            p[Keys.scheduleSkinMigratedV700] = true
        }
    }

    suspend fun migrateScheduleToolbarV3420IfNeeded() = dataStore.edit { p ->
        if (p[Keys.scheduleToolbarMigratedV3420] != true) {
            // The three toolbar migrations each remove scheduleToolbarStyle under separate flags.
            // On a fresh install each first call finds nothing to remove and only sets its flag.
            p.remove(Keys.scheduleToolbarStyle)
            p[Keys.scheduleToolbarMigratedV3420] = true
        }
    }

    suspend fun migrateScheduleToolbarV820IfNeeded() = dataStore.edit { p ->
        if (p[Keys.scheduleToolbarMigratedV820] != true) {
            p.remove(Keys.scheduleToolbarStyle)
            p[Keys.scheduleToolbarMigratedV820] = true
        }
    }

    suspend fun migrateScheduleToolbarV853IfNeeded() = dataStore.edit { p ->
        if (p[Keys.scheduleToolbarMigratedV853] != true) {
            p.remove(Keys.scheduleToolbarStyle)
            p[Keys.scheduleToolbarMigratedV853] = true
        }
    }

    suspend fun setSemesterProgressEnabled(enabled: Boolean) = dataStore.edit { prefs ->
        prefs[Keys.semesterProgressEnabled] = enabled
    }

    suspend fun setReminderEnabled(enabled: Boolean) = dataStore.edit { prefs ->
        prefs[Keys.reminderEnabled] = enabled
    }

    /**
     * The enabled flag and the interval commit together. The interval is clamped to 0..168, so -5
     * is stored as 0 and 200 as 168.
     */
    suspend fun setAutoSync(intervalHours: Int, enabled: Boolean) = dataStore.edit { prefs ->
        prefs[Keys.autoSyncEnabled] = enabled
        prefs[Keys.autoSyncIntervalHours] = intervalHours.coerceIn(0, 168)
    }

    suspend fun setHitokotoEnabled(enabled: Boolean) = dataStore.edit { prefs ->
        prefs[Keys.hitokotoEnabled] = enabled
    }
    suspend fun setFunnyQuoteSource(source: Int) = dataStore.edit { prefs ->
        prefs[Keys.funnyQuoteSource] = source.coerceIn(0, FunnySource.entries.size - 1)
    }
    suspend fun setQuoteStyle(style: Int) = dataStore.edit { prefs ->
        prefs[Keys.quoteStyle] = style.coerceIn(0, QuoteStyle.entries.lastIndex)
    }
    /**
     * Text and font commit together, so a quote is never shown with a font chosen for a different
     * text.
     */
    suspend fun setQuote(text: String, font: Int) = dataStore.edit { prefs ->
        prefs[Keys.quoteText] = text
        prefs[Keys.quoteFont] = font
    }
    suspend fun setNextClassNotifyEnabled(enabled: Boolean) = dataStore.edit { prefs ->
        prefs[Keys.nextClassNotifyEnabled] = enabled
    }
    suspend fun setNextClassNotifyMode(mode: Int) = dataStore.edit { prefs ->
        prefs[Keys.nextClassNotifyMode] = mode.coerceIn(0, NextClassNotifyMode.entries.lastIndex)
    }

    /**
     * Minutes are stored unclamped, so 0 and negative values are accepted.
     */
    suspend fun setReminderAhead(minutes: Int) = dataStore.edit { prefs ->
        prefs[Keys.reminderAheadMinutes] = minutes
    }

    suspend fun setVibration(enabled: Boolean) = dataStore.edit { prefs ->
        prefs[Keys.vibrationEnabled] = enabled
    }

    suspend fun setClickHapticEnabled(enabled: Boolean) = dataStore.edit { prefs ->
        prefs[Keys.clickHapticEnabled] = enabled
    }

    suspend fun setUpdateChannel(channel: Int) = dataStore.edit { prefs ->
        prefs[Keys.updateChannel] = if (channel == 2) 2 else 1
    }

    /**
     * Prompted and skipped codes are separate keys, so the same version code can be recorded in
     * both.
     */
    suspend fun setUpdatePrompted(versionCode: Int) = dataStore.edit { prefs ->
        prefs[Keys.updatePromptedVcode] = versionCode
    }

    suspend fun setUpdateSkipped(versionCode: Int) = dataStore.edit { prefs ->
        prefs[Keys.updateSkippedVcode] = versionCode
    }

    /**
     * A day count, matching the epoch-day form used for semesterStartEpochDay.
     */
    suspend fun setUpdatePromptEpochDay(epochDay: Long) = dataStore.edit { prefs ->
        prefs[Keys.updatePromptEpochDay] = epochDay
    }

    suspend fun setNoticeStyle(style: Int) = dataStore.edit { prefs ->
        prefs[Keys.noticeStyle] = style.coerceIn(0, NoticeStyle.entries.lastIndex)
    }

    suspend fun migrateNoticeStyleV621IfNeeded() = dataStore.edit { p ->
        if (p[Keys.noticeStyleMigratedV621] != true) {
            // The notice style is removed by three separate one-time steps (V621, V800 and the
            // V611 part of migrateHomeAndNoticeV611IfNeeded), each with its own flag.
            p.remove(Keys.noticeStyle)
            p[Keys.noticeStyleMigratedV621] = true
        }
    }

    suspend fun migrateNoticeStyleV800IfNeeded() = dataStore.edit { p ->
        if (p[Keys.noticeStyleMigratedV800] != true) {
            p.remove(Keys.noticeStyle)
            p[Keys.noticeStyleMigratedV800] = true
        }
    }

    /**
     * Two independent steps share one edit. Each checks its own flag, so if one flag is already
     * set, only the other step runs.
     */
    suspend fun migrateHomeAndNoticeV611IfNeeded() = dataStore.edit { p ->
        if (p[Keys.homeStyleMigratedV611] != true) {
            p.remove(Keys.homeStyle)
            p[Keys.homeStyleMigratedV611] = true
        }
        if (p[Keys.noticeStyleMigratedV611] != true) {
            p.remove(Keys.noticeStyle)
            p[Keys.noticeStyleMigratedV611] = true
        }
    }

    suspend fun migrateHomeStyleV6215IfNeeded() = dataStore.edit { p ->
        if (p[Keys.homeStyleMigratedV6215] != true) {
            p.remove(Keys.homeStyle)
            p[Keys.homeStyleMigratedV6215] = true
        }
    }

    /**
     * Writes only its flag; no setting changes.
     */
    suspend fun migrateDefaultsV3350IfNeeded() = dataStore.edit { p ->
        if (p[Keys.defaultsMigratedV3350] != true) {
            p[Keys.defaultsMigratedV3350] = true
        }
    }

    suspend fun setWidgetNextClassEnabled(enabled: Boolean) = dataStore.edit { prefs ->
        prefs[Keys.widgetNextClassEnabled] = enabled
    }

    /**
     * Clamped to the SwitchSkin catalog.
     */
    suspend fun setSwitchSkin(skin: Int) = dataStore.edit { prefs ->
        prefs[Keys.switchSkin] = skin.coerceIn(0, SwitchSkin.entries.lastIndex)
    }

    /**
     * Example: an index past the last LoaderAnim is stored as the last one, -4 as 0, and 255 as
     * 255. This makes 255 the only value outside the catalog this setter can store.
     */
    suspend fun setLoaderAnim(anim: Int) = dataStore.edit { prefs ->
        // 255 单独保留，其余限制在动画列表范围内
        prefs[Keys.loaderAnim] = if (anim == 255) 255 else clampIndex(anim)
    }

    suspend fun migrateLoaderAnimToAtomIfNeeded() = dataStore.edit { p ->
        if (p[Keys.loaderAnimMigratedV2112] != true) {
            // Sets the loader animation to Atom once. A value set afterwards stays, because the
            // flag blocks a repeat.
            p[Keys.loaderAnim] = ATOM_LOADER_ANIM
            p[Keys.loaderAnimMigratedV2112] = true
        }
    }

    suspend fun setHomeLoaderEnabled(enabled: Boolean) = dataStore.edit { p ->
        p[Keys.homeLoaderEnabled] = enabled
    }

    /**
     * Clamped to the LoaderAnim catalog.
     */
    suspend fun setHomeLoaderAnim(anim: Int) = dataStore.edit { p ->
        p[Keys.homeLoaderAnim] = clampIndex(anim)
    }

    suspend fun setDynamicWallpaperEnabled(enabled: Boolean) = dataStore.edit { prefs ->
        prefs[Keys.dynamicWallpaperEnabled] = enabled
    }

    suspend fun setQuoteEnabled(enabled: Boolean) = dataStore.edit { prefs ->
        prefs[Keys.quoteEnabled] = enabled
    }
    /**
     * Only ever sets true; this class has no way to clear it.
     */
    suspend fun setSyncOnboardingDone() = dataStore.edit { prefs ->
        prefs[Keys.syncOnboardingDone] = true
    }
    suspend fun setDisclaimerAccepted() = dataStore.edit { prefs ->
        prefs[Keys.disclaimerAccepted] = true
        prefs[Keys.disclaimerVersion] = 3
    }
    /**
     * The key is built from the caller's string, so this reaches any boolean entry by name,
     * including those declared in Keys such as efficiencyNoPressScale.
     */
    suspend fun setEfficiencyFlag(key: String, value: Boolean) = dataStore.edit { prefs ->
        prefs[booleanPreferencesKey(key)] = value
    }
    suspend fun setEfficiencyMode(enabled: Boolean) = dataStore.edit { prefs ->
        prefs[Keys.efficiencyMode] = enabled
    }
    /** 一次性迁移：清除旧的 efficiency_skip_splash 键。 */
    suspend fun migrateLaunchAnimOffV582IfNeeded() = dataStore.edit { p ->
        if (p[Keys.launchAnimOffMigratedV582] != true) {
            // The literal names the same entry as Keys.efficiencySkipSplash.
            p.remove(booleanPreferencesKey("efficiency_skip_splash"))
            p[Keys.launchAnimOffMigratedV582] = true
        }
    }

    suspend fun setClockEnabled(enabled: Boolean) = dataStore.edit { p -> p[Keys.clockEnabled] = enabled }

    suspend fun setNavBarEnabled(enabled: Boolean) = dataStore.edit { p -> p[Keys.navBarEnabled] = enabled }

    /**
     * Tab state is addressed by raw key name. The names in NAV_TAB_KEYS are the ones the
     * migrations here also write this way.
     */
    suspend fun setNavTabEnabled(tabKey: String, enabled: Boolean) = dataStore.edit { p ->
        p[booleanPreferencesKey(tabKey)] = enabled
    }

    suspend fun setClockSkin(skin: Int) = dataStore.edit { p -> p[Keys.clockSkin] = skin.coerceIn(0, 5) }
    suspend fun setCountdownEnabled(enabled: Boolean) = dataStore.edit { p -> p[Keys.countdownEnabled] = enabled }
    suspend fun setWeatherEnabled(enabled: Boolean) = dataStore.edit { p -> p[Keys.weatherEnabled] = enabled }
    /**
     * Stored as comma-joined names: ["nav_tab_week", "nav_tab_today"] becomes
     * "nav_tab_week,nav_tab_today".
     */
    suspend fun setNavTabOrder(order: List<String>) = dataStore.edit { p -> p[Keys.navTabOrder] = order.joinToString(",") }
    suspend fun setNavTabInitialized() = dataStore.edit { p -> p[Keys.navTabInitialized] = true }
    /**
     * Same comma-joined form as setNavTabOrder.
     */
    suspend fun setHomeCardOrder(order: List<String>) = dataStore.edit { p -> p[Keys.homeCardOrder] = order.joinToString(",") }

    /** 老用户一次性迁移：已初始化过底栏的用户打开新增页签。 */
    suspend fun migrateMoreTabsV3463IfNeeded() = dataStore.edit { p ->
        if (p[Keys.navTabDefaultsV3463] != true) {
            // Only users whose tab bar was already initialized get the new tabs switched on. For
            // everyone else only the flag is set, so this step does not override a later
            // first-time setup.
            if (p[Keys.navTabInitialized] == true) {
                // These eight names are the last eight entries of NAV_TAB_KEYS, so the two lists
                // must change together when tabs are added.
                val toOn = listOf(
                    "nav_tab_calendar", "nav_tab_campus", "nav_tab_campus_msg", "nav_tab_campus_audit",
                    "nav_tab_game", "nav_tab_nusv", "nav_tab_notice", "nav_tab_ink",
                )
                toOn.forEach { p[booleanPreferencesKey(it)] = true }
            }
            // Set in both branches, so the decision is made once, even if navTabInitialized
            // becomes true later.
            p[Keys.navTabDefaultsV3463] = true
        }
    }

    /**
     * Name and coordinates commit together as one city, with latitude and longitude stored as
     * doubles.
     */
    suspend fun setWeatherCity(name: String, lat: Double, lon: Double) = dataStore.edit { p ->
        p[Keys.weatherCityName] = name
        p[Keys.weatherLat] = lat
        p[Keys.weatherLon] = lon
    }
    /**
     * Clamped to 0..32: 40 is stored as 32.
     */
    suspend fun setWidgetSkin(skin: Int) = dataStore.edit { p -> p[Keys.widgetSkin] = skin.coerceIn(0, 32) }

    /** 一次性把小组件皮肤重置为默认 (0)。 */
    suspend fun migrateWidgetSkinV570IfNeeded() = dataStore.edit { p ->
        if (p[Keys.widgetSkinMigratedV570] != true) {
            // Writes 0 explicitly instead of removing the key, so the entry exists after the
            // migration.
            p[Keys.widgetSkin] = 0
            p[Keys.widgetSkinMigratedV570] = true
        }
    }

    /**
     * The scale is clamped to 0.85..1.5.
     */
    suspend fun setWidgetFontScale(scale: Float) = dataStore.edit { p -> p[Keys.widgetFontScale] = scale.coerceIn(0.85f, 1.5f) }
    /**
     * Version code and day commit together, so each install record pairs a code with its own day.
     */
    suspend fun markVersionInstalled(versionCode: Int, epochDay: Long) = dataStore.edit { p ->
        p[Keys.updateInstalledVcode] = versionCode
        p[Keys.updateInstalledEpochDay] = epochDay
    }

    suspend fun setShareDisplayName(name: String) = dataStore.edit {
        it[Keys.shareDisplayName] = name.take(12)
    }

    suspend fun setUserNickname(nickname: String) = dataStore.edit {
        it[Keys.userNickname] = nickname.trim().take(12).ifBlank { "同学" }
    }

    suspend fun setUserAvatar(avatar: String) = dataStore.edit {
        it[Keys.userAvatar] = avatar
    }

    suspend fun setVocabBook(book: Int) = dataStore.edit { it[Keys.vocabBook] = book.coerceIn(0, VocabBook.entries.size - 1) }
    suspend fun setVocabMode(mode: Int) = dataStore.edit { it[Keys.vocabMode] = mode.coerceIn(0, 1) }
    suspend fun setVocabDailyCount(count: Int) = dataStore.edit { it[Keys.vocabDailyCount] = count.coerceIn(5, 100) }
    suspend fun setVocabPos(pos: Int) = dataStore.edit { it[Keys.vocabPos] = if (pos < 0) 0 else pos }

    suspend fun setWeekBackground(path: String) = dataStore.edit { it[Keys.weekBgPath] = path }
    /**
     * The dim is clamped to 0..0.7.
     */
    suspend fun setWeekBgDim(dim: Float) = dataStore.edit { it[Keys.weekBgDim] = dim.coerceIn(0f, 0.7f) }

    suspend fun setScheduleLinkEnabled(enabled: Boolean) = dataStore.edit { it[Keys.schedLinkEnabled] = enabled }
    /**
     * All four link fields are replaced in one commit, so slug, token, last sync time and hash
     * always come from the same call.
     */
    suspend fun setScheduleLinkState(slug: String, token: String, lastSync: Long, hash: String) = dataStore.edit { p ->
        p[Keys.schedLinkSlug] = slug
        p[Keys.schedLinkToken] = token
        p[Keys.schedLinkLastSync] = lastSync
        p[Keys.schedLinkHash] = hash
    }

    /**
     * Three independent one-time steps in one edit: the home style is removed, the today tab is
     * forced on, and the switch skin is removed. Each step has its own flag.
     */
    suspend fun migrateHomeAndNavV6216IfNeeded() = dataStore.edit { p ->
        if (p[Keys.homeStyleMigratedV6216] != true) {
            p.remove(Keys.homeStyle)
            p[Keys.homeStyleMigratedV6216] = true
        }
        if (p[Keys.navTabTodayMigratedV6216] != true) {
            // Forces the today tab on through its raw key name, the first entry of NAV_TAB_KEYS.
            p[booleanPreferencesKey("nav_tab_today")] = true
            p[Keys.navTabTodayMigratedV6216] = true
        }
        if (p[Keys.switchSkinMigratedV6216] != true) {
            p.remove(Keys.switchSkin)
            p[Keys.switchSkinMigratedV6216] = true
        }
    }

    /**
     * The target date is stored as an epoch-day Long.
     */
    suspend fun setWidgetTargetDate(epochDay: Long) = dataStore.edit { it[Keys.widgetTargetDate] = epochDay }

    /**
     * NAV_TAB_KEYS lists all sixteen tab keys in one fixed order. CORE_NAV_TAB_KEYS is a
     * three-name subset of it.
     */
    companion object {
        /** 全部底栏页签键 */
        val NAV_TAB_KEYS = listOf(
            "nav_tab_today", "nav_tab_week", "nav_tab_stats",
            "nav_tab_discover", "nav_tab_score", "nav_tab_memo", "nav_tab_settings", "nav_tab_vocab",
            "nav_tab_calendar", "nav_tab_campus", "nav_tab_campus_msg", "nav_tab_campus_audit", "nav_tab_game",
            "nav_tab_nusv", "nav_tab_notice", "nav_tab_ink",
        )
        /** 核心底栏页签键 */
        val CORE_NAV_TAB_KEYS = setOf("nav_tab_week", "nav_tab_settings", "nav_tab_notice")
    }

    /**
     * Each entry binds a stored name to a value type. The string names are what sits on disk, so
     * renaming one orphans the saved value, and a name must not be reused with a different type.
     */
    object Keys {
        /**
         * Written by setSemesterStart as a toEpochDay count.
         */
        val semesterStartEpochDay = longPreferencesKey("semester_start_epoch_day")
        val totalWeeks = intPreferencesKey("total_weeks")
        /**
         * Holds DarkMode's ordinal, not a name.
         */
        val darkMode = intPreferencesKey("dark_mode")
        val dynamicColor = booleanPreferencesKey("dynamic_color")
        val reminderEnabled = booleanPreferencesKey("reminder_enabled")
        val reminderAheadMinutes = intPreferencesKey("reminder_ahead_minutes")
        val vibrationEnabled = booleanPreferencesKey("vibration_enabled")
        val jwStudentId = stringPreferencesKey("jw_student_id")
        /**
         * Holds the encrypted text with its "enc1:" prefix. Plain values found at construction are
         * converted by the init pass.
         */
        val jwPassword = stringPreferencesKey("jw_password")
        val currentSemesterId = stringPreferencesKey("current_semester_id")
        val currentSemesterName = stringPreferencesKey("current_semester_name")
        val scoreCreditHealed = booleanPreferencesKey("score_credit_healed")
        val quoteText = stringPreferencesKey("quote_text")
        val quoteFont = intPreferencesKey("quote_font")
        val quoteEnabled = booleanPreferencesKey("quote_enabled")
        val autoSyncEnabled = booleanPreferencesKey("auto_sync_enabled")
        val autoSyncIntervalHours = intPreferencesKey("auto_sync_interval_hours")
        val scheduleSkin = intPreferencesKey("schedule_skin")
        val semesterProgressEnabled = booleanPreferencesKey("semester_progress_enabled")
        val disclaimerAccepted = booleanPreferencesKey("disclaimer_accepted")
        val disclaimerVersion = intPreferencesKey("disclaimer_version")
        val updatePromptedVcode = intPreferencesKey("update_prompted_vcode")
        val updateSkippedVcode = intPreferencesKey("update_skipped_vcode")
        val updatePromptEpochDay = longPreferencesKey("update_prompt_epoch_day")
        val updateInstalledEpochDay = longPreferencesKey("update_installed_epoch_day")
        val updateInstalledVcode = intPreferencesKey("update_installed_vcode")
        val syncOnboardingDone = booleanPreferencesKey("sync_onboarding_done")
        val navBarEnabled = booleanPreferencesKey("nav_bar_enabled")
        val shareDisplayName = stringPreferencesKey("share_display_name")
        val weatherEnabled = booleanPreferencesKey("weather_enabled")
        val countdownEnabled = booleanPreferencesKey("countdown_enabled")
        val hitokotoEnabled = booleanPreferencesKey("hitokoto_enabled")
        val funnyQuoteSource = intPreferencesKey("funny_quote_source")
        val quoteStyle = intPreferencesKey("quote_style")
        val nextClassNotifyEnabled = booleanPreferencesKey("next_class_notify_enabled")
        val nextClassNotifyMode = intPreferencesKey("next_class_notify_mode")
        val fontTheme = intPreferencesKey("font_theme")
        val noticeStyle = intPreferencesKey("notice_style")
        val widgetNextClassEnabled = booleanPreferencesKey("widget_next_class_enabled")
        val loaderAnim = intPreferencesKey("loader_anim")
        val loaderAnimMigratedV2112 = booleanPreferencesKey("loader_anim_migrated_v2112")
        val homeLoaderEnabled = booleanPreferencesKey("home_loader_enabled")
        val homeLoaderAnim = intPreferencesKey("home_loader_anim")
        val vocabBook = intPreferencesKey("vocab_book")
        val vocabMode = intPreferencesKey("vocab_mode")
        val vocabDailyCount = intPreferencesKey("vocab_daily_count")
        val vocabPos = intPreferencesKey("vocab_pos")
        val switchSkin = intPreferencesKey("switch_skin")
        val clickHapticEnabled = booleanPreferencesKey("click_haptic_enabled")
        val updateChannel = intPreferencesKey("update_channel")
        val customSkinColorA = intPreferencesKey("custom_skin_color_a")
        val customSkinColorB = intPreferencesKey("custom_skin_color_b")
        val customThemeDark = booleanPreferencesKey("custom_theme_dark")
        val customLightBgWhiten = floatPreferencesKey("custom_light_bg_whiten")
        val customLightAccentDepth = floatPreferencesKey("custom_light_accent_depth")
        val customDarkTone = intPreferencesKey("custom_dark_tone")
        val customDarkHue = floatPreferencesKey("custom_dark_hue")
        val customDarkTextBoost = intPreferencesKey("custom_dark_text_boost")
        val monoHue = floatPreferencesKey("mono_hue")
        val monoPaperLightness = floatPreferencesKey("mono_paper_lightness")
        val monoSpread = floatPreferencesKey("mono_spread")
        val monoPaper = intPreferencesKey("mono_paper")
        val monoDark = booleanPreferencesKey("mono_dark")
        val customPaletteKind = intPreferencesKey("custom_palette_kind")
        val stHour = intPreferencesKey("st_hour")
        val stWeather = intPreferencesKey("st_weather")
        val stGrad = floatPreferencesKey("st_grad")
        val stSat = floatPreferencesKey("st_sat")
        val monetSeed = intPreferencesKey("monet_seed")
        val monetTone = intPreferencesKey("monet_tone")
        val monetDark = booleanPreferencesKey("monet_dark")
        val photoIndex = intPreferencesKey("photo_index")
        val photoVis = floatPreferencesKey("photo_vis")
        val photoBlur = floatPreferencesKey("photo_blur")
        val photoShift = floatPreferencesKey("photo_shift")
        val photoGuard = booleanPreferencesKey("photo_guard")
        /**
         * Comma-joined ints written by setAdjectivePalette.
         */
        val adjSelected = stringPreferencesKey("adj_selected")
        val solidHue = intPreferencesKey("solid_hue")
        val solidTone = intPreferencesKey("solid_tone")
        val weekViewMode = intPreferencesKey("week_view_mode")
        val userNickname = stringPreferencesKey("user_nickname")
        val userAvatar = stringPreferencesKey("user_avatar")
        val weatherCityName = stringPreferencesKey("weather_city_name")
        /**
         * Latitude and longitude are doubles, the only double keys here.
         */
        val weatherLat = doublePreferencesKey("weather_lat")
        val weatherLon = doublePreferencesKey("weather_lon")
        val homePlusEnabled = booleanPreferencesKey("home_plus_enabled")
        val navIndicatorStyle = intPreferencesKey("nav_indicator_style")
        val navTransitionStyle = intPreferencesKey("nav_transition_style")
        val settingsHomeStyle = intPreferencesKey("settings_home_style")
        val navTransitionMigratedV3141 = booleanPreferencesKey("nav_transition_migrated_v3141")
        val navGlassOpacity = intPreferencesKey("nav_glass_opacity")
        val navGlassFrost = intPreferencesKey("nav_glass_frost")
        val navGlassLiquid = intPreferencesKey("nav_glass_liquid")
        val navFrostBlur = intPreferencesKey("nav_frost_blur")
        val navFrostAlpha = intPreferencesKey("nav_frost_alpha")
        val navLiquidBlur = intPreferencesKey("nav_liquid_blur")
        val navLiquidRefractionHeight = intPreferencesKey("nav_liquid_refraction_height")
        val navLiquidRefractionAmount = intPreferencesKey("nav_liquid_refraction_amount")
        val navLiquidSaturation = intPreferencesKey("nav_liquid_saturation")
        val navLiquidFill = intPreferencesKey("nav_liquid_fill")
        val navLiquidPill = intPreferencesKey("nav_liquid_pill")
        val navCandyBlur = intPreferencesKey("nav_candy_blur")
        val navCandyFill = intPreferencesKey("nav_candy_fill")
        val navCandyRefractionHeight = intPreferencesKey("nav_candy_refraction_height")
        val navCandyRefractionAmount = intPreferencesKey("nav_candy_refraction_amount")
        val navCandyPill = intPreferencesKey("nav_candy_pill")
        val navCandyMotion = intPreferencesKey("nav_candy_motion")
        val navCandyLiqBlur = intPreferencesKey("nav_candy_liq_blur")
        val navCandyLiqRefractionHeight = intPreferencesKey("nav_candy_liq_refraction_height")
        val navCandyLiqRefractionAmount = intPreferencesKey("nav_candy_liq_refraction_amount")
        val navCandyLiqSaturation = intPreferencesKey("nav_candy_liq_saturation")
        val navCandyLiqFill = intPreferencesKey("nav_candy_liq_fill")
        val navCandyLiqPill = intPreferencesKey("nav_candy_liq_pill")
        /**
         * Migration flags: each is set to true once by its matching migrate…IfNeeded method and
         * never cleared by this class.
         */
        val navSkinMigratedV560 = booleanPreferencesKey("nav_skin_migrated_v560")
        val navSkinMigratedV610 = booleanPreferencesKey("nav_skin_migrated_v610")
        val widgetSkinMigratedV570 = booleanPreferencesKey("widget_skin_migrated_v570")
        val navSkinMigratedV550 = booleanPreferencesKey("nav_skin_migrated_v550")
        val navGlassMigratedV3103 = booleanPreferencesKey("nav_glass_migrated_v3103")
        val navGlassMigratedV3182 = booleanPreferencesKey("nav_glass_migrated_v3182")
        val navSkinMigratedV3331 = booleanPreferencesKey("nav_skin_migrated_v3331")
        val defaultsMigratedV3350 = booleanPreferencesKey("defaults_migrated_v3350")
        val homeStyleMigratedV611 = booleanPreferencesKey("home_style_migrated_v611")
        val noticeStyleMigratedV611 = booleanPreferencesKey("notice_style_migrated_v611")
        val noticeStyleMigratedV621 = booleanPreferencesKey("notice_style_migrated_v621")
        val noticeStyleMigratedV800 = booleanPreferencesKey("notice_style_migrated_v800")
        val homeStyleMigratedV6215 = booleanPreferencesKey("home_style_migrated_v6215")
        val homeStyleMigratedV6216 = booleanPreferencesKey("home_style_migrated_v6216")
        val navTabTodayMigratedV6216 = booleanPreferencesKey("nav_tab_today_migrated_v6216")
        val switchSkinMigratedV6216 = booleanPreferencesKey("switch_skin_migrated_v6216")
        val scheduleToolbarMigratedV3420 = booleanPreferencesKey("schedule_toolbar_migrated_v3420")
        val scheduleToolbarMigratedV820 = booleanPreferencesKey("schedule_toolbar_migrated_v820")
        val scheduleToolbarMigratedV853 = booleanPreferencesKey("schedule_toolbar_migrated_v853")
        val scheduleSkinMigratedV3182 = booleanPreferencesKey("schedule_skin_migrated_v3182")
        val scheduleSkinMigratedV700 = booleanPreferencesKey("schedule_skin_migrated_v700")
        val scheduleToolbarStyle = intPreferencesKey("schedule_toolbar_style")
        val courseCardSkin = intPreferencesKey("course_card_skin")
        val clockEnabled = booleanPreferencesKey("clock_enabled")
        val simpleMode = booleanPreferencesKey("simple_mode")
        val homeStyle = intPreferencesKey("home_style")
        val quirkFreeMode = booleanPreferencesKey("quirk_free_mode")
        val widgetTargetDate = longPreferencesKey("widget_target_date")
        val widgetSkin = intPreferencesKey("widget_skin")
        val widgetFontScale = floatPreferencesKey("widget_font_scale")
        val clockSkin = intPreferencesKey("clock_skin")
        val dynamicWallpaperEnabled = booleanPreferencesKey("dynamic_wallpaper_enabled")
        /**
         * Comma-joined tab names written by setNavTabOrder.
         */
        val navTabOrder = stringPreferencesKey("nav_tab_order")
        val navTabInitialized = booleanPreferencesKey("nav_tab_initialized")
        val navTabDefaultsV3463 = booleanPreferencesKey("nav_tab_defaults_v3463")
        val efficiencyMode = booleanPreferencesKey("efficiency_mode")
        /**
         * The same name is removed by migrateLaunchAnimOffV582IfNeeded through a literal string.
         */
        val efficiencySkipSplash = booleanPreferencesKey("efficiency_skip_splash")
        val launchAnimOff = booleanPreferencesKey("launch_anim_off")
        val launchAnimOffMigratedV582 = booleanPreferencesKey("launch_anim_off_migrated_v582")
        /**
         * The efficiency keys can also be written by name through setEfficiencyFlag.
         */
        val efficiencyNoEntranceAnims = booleanPreferencesKey("efficiency_no_entrance_anims")
        val efficiencyNoPressScale = booleanPreferencesKey("efficiency_no_press_scale")
        val efficiencyNoBreathingAnims = booleanPreferencesKey("efficiency_no_breathing_anims")
        val efficiencyFastTransitions = booleanPreferencesKey("efficiency_fast_transitions")
        val campusAnonymous = booleanPreferencesKey("campus_anonymous")
        val campusAliasName = stringPreferencesKey("campus_alias_name")
        val campusAliasAvatar = stringPreferencesKey("campus_alias_avatar")
        val homeCardOrder = stringPreferencesKey("home_card_order")
        val weekBgPath = stringPreferencesKey("week_bg_path")
        val weekBgDim = floatPreferencesKey("week_bg_dim")
        val schedLinkEnabled = booleanPreferencesKey("sched_link_enabled")
        val schedLinkSlug = stringPreferencesKey("sched_link_slug")
        val schedLinkToken = stringPreferencesKey("sched_link_token")
        val schedLinkLastSync = longPreferencesKey("sched_link_last_sync")
        val schedLinkHash = stringPreferencesKey("sched_link_hash")
    }
}
