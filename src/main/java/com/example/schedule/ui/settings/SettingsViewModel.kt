/*
 * Backs a settings screen by exposing stored preferences as a StateFlow and turning UI actions
 * into viewModelScope coroutines that write through SettingsRepository. A separate profile state
 * tracks a credential-based fetch from QzJwClient, using the student ID and password held in
 * settings. Share-link actions call ScheduleLinkManager, raise the shared loading flag around the
 * call, and report the outcome through a callback. Changing the widget skin also refreshes the
 * home-screen widgets and reschedules their updates.
 */
package com.example.schedule.ui.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.schedlink.ScheduleLinkManager
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.data.settings.DarkMode
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.CloudSyncManager
import com.example.schedule.data.sync.QzJwClient
import com.example.schedule.ui.game.GomoApi
import com.example.schedule.widget.WidgetRefreshScheduler
import com.example.schedule.widget.refreshAllScheduleWidgets
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val repo: SettingsRepository,
    private val jwClient: QzJwClient,
    internal val cloudSync: CloudSyncManager,
    private val schedLink: ScheduleLinkManager,
    private val gomoApi: GomoApi,
    @ApplicationContext private val appContext: Context
) : ViewModel() {

    /** The pieces of this view model reach its dependencies under these names. */
    internal val repository: SettingsRepository get() = repo
    internal val context: Context get() = appContext
    internal val scheduleLink: ScheduleLinkManager get() = schedLink

    /**
     * Readers get a default AppSettings() until the repository emits. Upstream collection stops 5
     * seconds after the last subscriber leaves, so brief gaps such as a rotation don't restart it.
     */
    val settings: StateFlow<AppSettings> = repo.preferencesFlow.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5000), AppSettings()
    )

    /**
     * Starts as NotLoggedIn, and only loadJwProfile and logoutJw write to it.
     */
    private val _jwProfile = MutableStateFlow<JwProfileUi>(JwProfileUi.NotLoggedIn)
    val jwProfile: StateFlow<JwProfileUi> = _jwProfile.asStateFlow()

    /**
     * Both link actions share this flag: it is set true before the network call and false after
     * the callback has run.
     */
    internal val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    internal var dirty = false

    /**
     * Any exception from refreshing or scheduling is swallowed, so saving a widget skin never
     * fails because of the widgets.
     */
    internal suspend fun refreshTodayCoursesWidget() {
        // 刷新失败时忽略
        try {
            refreshAllScheduleWidgets(appContext)
            WidgetRefreshScheduler.scheduleWidgetTick(appContext)
        } catch (e: Exception) {
        }
    }

    /**
     * 自动从 Gomo 拉默认头像 —— 只在未自定义头像时执行。
     */
    fun ensureDefaultAvatar() {
        viewModelScope.launch {
            // Reads the stored value directly, because the cached settings may still hold the
            // default before collection starts.
            val current = repo.preferencesFlow.first()
            if (current.userAvatar.isNotBlank()) return@launch  // 已有头像，不覆盖
            val avatars = gomoApi.listAvatars()
            // If the list is empty, or the picked entry's second element is null, the coroutine
            // ends without writing anything.
            val pick = avatars.randomOrNull() ?: return@launch
            val serverPath = pick.second ?: return@launch
            // Checks again after the network call, because the user may have set an avatar in the
            // meantime; this keeps a local choice from being overwritten.
            if (repo.preferencesFlow.first().userAvatar.isNotBlank()) return@launch  // 期间可能被本地覆盖
            repo.setUserAvatar(serverPath)
        }
    }

    fun loadJwProfile(forceReload: Boolean = false) {
        // This is a snapshot: if nothing is collecting settings yet, it is the default with blank
        // credentials, so the profile state becomes NotLoggedIn.
        val s = settings.value
        if (s.jwStudentId.isBlank() || s.jwPassword.isBlank()) {
            _jwProfile.value = JwProfileUi.NotLoggedIn
            return
        }
        // Without forceReload, a fetch starts only from NotLoggedIn or Failed. For example, two
        // quick calls launch one request, because the first call sets Loading.
        if (!forceReload && _jwProfile.value !is JwProfileUi.NotLoggedIn &&
            _jwProfile.value !is JwProfileUi.Failed) return
        _jwProfile.value = JwProfileUi.Loading
        viewModelScope.launch {
            // Uses the credentials captured in s, so later edits don't change this request. A
            // failure with a null message is shown as "未知错误".
            val result = jwClient.login(s.jwStudentId, s.jwPassword).mapCatching { session ->
                jwClient.fetchProfile(s.jwStudentId, session?.token).getOrThrow() ?: error("教务未返回个人信息")
            }
            _jwProfile.value = result.fold(
                onSuccess = { JwProfileUi.Ok(it) },
                onFailure = { JwProfileUi.Failed(it.message ?: "未知错误") }
            )
        }
    }

    fun logoutJw() {
        viewModelScope.launch {
            // Saves empty credentials, which loadJwProfile then treats as logged out.
            repo.setJwAccount("", "")
            _jwProfile.value = JwProfileUi.NotLoggedIn
        }
    }

    // 课表分享链接
    fun buildScheduleLink(s: AppSettings): String =
        if (s.scheduleLinkSlug.isBlank()) ""
        else ScheduleLinkManager.shareUrlPrefix + s.scheduleLinkSlug

    fun refreshScheduleLink(onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            _loading.value = true
            // On failure, the text uses the exception's message, or "网络异常" when there is no
            // message.
            val result = schedLink.publish(force = true)
            onResult(
                result.isSuccess,
                if (result.isSuccess) "已更新"
                else "更新失败：${result.exceptionOrNull()?.message ?: "网络异常"}"
            )
            _loading.value = false
        }
    }

    fun renewScheduleLink(onResult: (success: Boolean, message: String) -> Unit) {
        viewModelScope.launch {
            _loading.value = true
            // Reports through the callback the same way refreshScheduleLink does, with different
            // text.
            val result = schedLink.renew()
            onResult(
                result.isSuccess,
                if (result.isSuccess) "已生成新链接，旧链接已失效"
                else "生成失败：${result.exceptionOrNull()?.message ?: "网络异常"}"
            )
            _loading.value = false
        }
    }

    /** 把导航栏 CandyLiq 参数恢复为默认。 */
    fun resetNavCandyLiqParams() {
        viewModelScope.launch {
            repo.resetNavCandyLiqParams()
        }
    }

    fun setEfficiencyFlag(key: String, enabled: Boolean) {
        viewModelScope.launch {
            setEfficiencyFlagBody(key, enabled)
        }
    }

    /**
     * Returns whether the change was accepted, so the UI can revert its toggle; the write itself
     * happens asynchronously.
     */
    fun setNavTabEnabled(key: String, enabled: Boolean): Boolean {
        // 设置页标签不可关闭
        if (key == "nav_tab_settings" && !enabled) return false
        val s = settings.value
        // 关闭时至少保留一个启用的标签
        if (!enabled && s.navTabEnabled.count { it.value } <= 1) return false
        viewModelScope.launch {
            setNavTabEnabledBody(key, enabled)
        }
        return true
    }

    fun setNextClassNotifyEnabled(enabled: Boolean) {
        viewModelScope.launch {
            setNextClassNotifyEnabledBody(enabled)
        }
    }

    fun setScheduleSkin(skin: Int) {
        viewModelScope.launch {
            setScheduleSkinBody(skin)
        }
    }

    fun setUserAvatar(path: String) {
        viewModelScope.launch {
            SettingsViewModelSetUserAvatar(this@SettingsViewModel, path)()
        }
    }

    fun setWidgetSkin(skin: Int) {
        viewModelScope.launch {
            repo.setWidgetSkin(skin)
            // Runs after the skin is saved in the same coroutine, so the refresh happens only once
            // the write has returned.
            refreshTodayCoursesWidget()
        }
    }

    // ── 其余各设置项：在 viewModelScope 中交给对应的写入步骤 ──
    private fun write(block: suspend SettingsViewModel.() -> Unit) {
        viewModelScope.launch { block() }
    }

    fun setSemesterStart(date: LocalDate) = write { setSemesterStartBody(date) }
    fun setTotalWeeks(weeks: Int) = write { SettingsViewModelSetTotalWeeks(this, weeks)() }
    fun setDarkMode(mode: DarkMode) = write { setDarkModeBody(mode) }
    fun setDynamicColor(enabled: Boolean) = write { setDynamicColorBody(enabled) }
    fun setDynamicWallpaperEnabled(enabled: Boolean) = write { setDynamicWallpaperEnabledBody(enabled) }
    fun setFontTheme(index: Int) = write { setFontThemeBody(index) }
    fun setNoticeStyle(style: Int) = write { setNoticeStyleBody(style) }
    fun setHomeStyle(style: Int) = write { SetHomeStyleLambda(this, style)() }
    fun setSettingsHomeStyle(style: Int) = write { setSettingsHomeStyleBody(style) }
    fun setScheduleToolbarStyle(style: Int) = write { setScheduleToolbarStyleBody(style) }
    fun setCourseCardSkin(skin: Int) = write { setCourseCardSkinBody(skin) }
    fun setSwitchSkin(skin: Int) = write { SettingsViewModelSetSwitchSkin(this, skin)() }
    fun setLoaderAnim(anim: Int) = write { SetLoaderAnimLambda(this, anim)() }
    fun setHomeLoaderEnabled(enabled: Boolean) = write { setHomeLoaderEnabledBody(enabled) }
    fun setHomeLoaderAnim(anim: Int) = write { setHomeLoaderAnimBody(anim) }
    fun setHomePlusEnabled(enabled: Boolean) = write { setHomePlusEnabledBody(enabled) }
    fun setClockEnabled(enabled: Boolean) = write { setClockEnabledBody(enabled) }
    fun setClockSkin(skin: Int) = write { setClockSkinBody(skin) }
    fun setCountdownEnabled(enabled: Boolean) = write { setCountdownEnabledBody(enabled) }
    fun setWeatherEnabled(enabled: Boolean) = write { SettingsViewModelSetWeatherEnabled(this, enabled)() }
    fun setWeatherCity(name: String, lat: Double, lon: Double) =
        write { SettingsViewModelSetWeatherCity(this, name, lat, lon)() }
    fun setSemesterProgressEnabled(enabled: Boolean) = write { setSemesterProgressEnabledBody(enabled) }
    fun setSimpleMode(enabled: Boolean) = write { setSimpleModeBody(enabled) }
    fun setQuirkFreeMode(enabled: Boolean) = write { setQuirkFreeModeBody(enabled) }
    fun setEfficiencyMode(enabled: Boolean) = write { setEfficiencyModeBody(enabled) }
    fun setHitokotoEnabled(enabled: Boolean) = write { setHitokotoEnabledBody(enabled) }
    fun setFunnyQuoteSource(source: Int) = write { setFunnyQuoteSourceBody(source) }
    fun setQuoteEnabled(enabled: Boolean) = write { setQuoteEnabledBody(enabled) }
    fun setQuoteStyle(style: Int) = write { setQuoteStyleBody(style) }
    fun setReminderEnabled(enabled: Boolean) = write { setReminderEnabledBody(enabled) }
    fun setReminderAhead(minutes: Int) = write { setReminderAheadBody(minutes) }
    fun setVibration(enabled: Boolean) = write { SettingsViewModelSetVibration(this, enabled)() }
    fun setClickHapticEnabled(enabled: Boolean) = write { setClickHapticEnabledBody(enabled) }
    fun setAutoSync(enabled: Boolean, intervalHours: Int) = write { setAutoSyncBody(enabled, intervalHours) }
    fun setNextClassNotifyMode(mode: Int) = write { setNextClassNotifyModeBody(mode) }
    fun setUserNickname(name: String) = write { SettingsViewModelSetUserNickname(this, name)() }
    fun setUpdateChannel(channel: Int) = write { SettingsViewModelSetUpdateChannel(this, channel)() }
    fun setNavBarEnabled(enabled: Boolean) = write { SetNavBarEnabledLambda(this, enabled)() }
    fun setNavTabOrder(order: List<String>) = write { setNavTabOrderBody(order) }
    fun setNavTransitionStyle(style: Int) = write { setNavTransitionStyleBody(style) }
    fun setNavIndicatorStyle(style: Int) = write { repo.setNavIndicatorStyle(style) }

    // 配色
    fun setCustomPaletteKind(kind: Int) = write { setCustomPaletteKindBody(kind) }
    fun setCustomSkinColors(a: Int, b: Int) = write { setCustomSkinColorsBody(a, b) }
    fun setCustomLightPalette(a: Int, b: Int, bgWhiten: Float, accentDepth: Float) =
        write { setCustomLightPaletteBody(a, b, bgWhiten, accentDepth) }
    fun setCustomDarkPalette(tone: Int, hue: Float, textBoost: Int) = write { setCustomDarkPaletteBody(tone, hue, textBoost) }
    fun setMonoPalette(hue: Float, paperLightness: Float, spread: Float, paper: Int, dark: Boolean) =
        write { SetMonoPaletteLambda(hue, paperLightness, spread, paper, this, dark)() }
    fun setMonetPalette(seed: Int, tone: Int, dark: Boolean) = write { SetMonetPaletteLambda(this, seed, tone, dark)() }
    fun setSolidPalette(hue: Int, tone: Int) = write { SettingsViewModelSetSolidPalette(this, hue, tone)() }
    fun setSpaceTimePalette(hour: Int, weather: Int, grad: Float, sat: Float) =
        write { SettingsViewModelSetSpaceTimePalette(this, hour, weather, grad, sat)() }
    fun setPhotoPalette(vis: Float, blur: Float, shift: Float, index: Int, guard: Boolean) =
        write { setPhotoPaletteBody(vis, blur, shift, index, guard) }
    fun setAdjectivePalette(adjectives: List<Int>) = write { setAdjectivePaletteBody(adjectives) }

    // 导航栏玻璃 / 液态 / 糖果参数
    fun setNavGlassOpacity(v: Int) = write { repo.setNavGlassOpacity(v) }
    fun setNavGlassFrost(v: Int) = write { repo.setNavGlassFrost(v) }
    fun setNavGlassLiquid(v: Int) = write { repo.setNavGlassLiquid(v) }
    fun setNavFrostBlur(v: Int) = write { repo.setNavFrostBlur(v) }
    fun setNavFrostAlpha(v: Int) = write { repo.setNavFrostAlpha(v) }
    fun setNavLiquidBlur(v: Int) = write { repo.setNavLiquidBlur(v) }
    fun setNavLiquidFill(v: Int) = write { repo.setNavLiquidFill(v) }
    fun setNavLiquidRefractionHeight(v: Int) = write { setNavLiquidRefractionHeightBody(v) }
    fun setNavLiquidRefractionAmount(v: Int) = write { setNavLiquidRefractionAmountBody(v) }
    fun setNavLiquidSaturation(v: Int) = write { setNavLiquidSaturationBody(v) }
    fun setNavLiquidPill(v: Int) = write { setNavLiquidPillBody(v) }
    fun resetNavLiquidParams() = write { resetNavLiquidParamsBody() }
    fun setNavCandyBlur(v: Int) = write { SetNavCandyBlurLambda(this, v)() }
    fun setNavCandyFill(v: Int) = write { SetNavCandyFillLambda(this, v)() }
    fun setNavCandyRefractionHeight(v: Int) = write { repo.setNavCandyRefractionHeight(v) }
    fun setNavCandyRefractionAmount(v: Int) = write { repo.setNavCandyRefractionAmount(v) }
    fun setNavCandyPill(v: Int) = write { repo.setNavCandyPill(v) }
    fun setNavCandyMotion(v: Int) = write { repo.setNavCandyMotion(v) }
    fun resetNavCandyParams() = write { resetNavCandyParamsBody() }
    fun setNavCandyLiqBlur(v: Int) = write { SetNavCandyLiqBlurLambda(this, v)() }
    fun setNavCandyLiqRefractionHeight(v: Int) = write { SetNavCandyLiqRefractionHeightLambda(this, v)() }
    fun setNavCandyLiqRefractionAmount(v: Int) = write { SetNavCandyLiqRefractionAmountLambda(this, v)() }
    fun setNavCandyLiqSaturation(v: Int) = write { repo.setNavCandyLiqSaturation(v) }
    fun setNavCandyLiqFill(v: Int) = write { SetNavCandyLiqFillLambda(this, v)() }
    fun setNavCandyLiqPill(v: Int) = write { SetNavCandyLiqPillLambda(this, v)() }

    // 课表链接
    fun setScheduleLinkEnabled(enabled: Boolean, onResult: (Boolean, String) -> Unit) =
        write { setScheduleLinkEnabledBody(enabled, onResult) }
    fun revokeScheduleLink(onResult: (success: Boolean, message: String) -> Unit) =
        write { revokeScheduleLinkBody(onResult) }
}
