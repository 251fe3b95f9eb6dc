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
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.CloudSyncManager
import com.example.schedule.data.sync.QzJwClient
import com.example.schedule.ui.game.GomoApi
import com.example.schedule.widget.WidgetRefreshScheduler
import com.example.schedule.widget.refreshAllScheduleWidgets
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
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
    private val cloudSync: CloudSyncManager,
    private val schedLink: ScheduleLinkManager,
    private val gomoApi: GomoApi,
    @ApplicationContext private val appContext: Context
) : ViewModel() {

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
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private var dirty = false

    /**
     * Any exception from refreshing or scheduling is swallowed, so saving a widget skin never
     * fails because of the widgets.
     */
    private suspend fun refreshTodayCoursesWidget() {
        // 刷新失败时忽略
        try {
            refreshAllScheduleWidgets(appContext)
            WidgetRefreshScheduler.schedule(appContext)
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
            val result = jwClient.fetchProfile(s.jwStudentId, s.jwPassword)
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
            val result = schedLink.publish(forceRotate = true)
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
            repo.setEfficiencyFlag(key, enabled)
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
            repo.setNavTabEnabled(key, enabled)
        }
        return true
    }

    fun setNextClassNotifyEnabled(enabled: Boolean) {
        viewModelScope.launch {
            repo.setNextClassNotifyEnabled(enabled)
        }
    }

    fun setScheduleSkin(skin: Int) {
        viewModelScope.launch {
            repo.setScheduleSkin(skin)
        }
    }

    fun setUserAvatar(path: String) {
        viewModelScope.launch {
            repo.setUserAvatar(path)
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

}
