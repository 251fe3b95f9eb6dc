/*
 * Lets the campus profile screen read settings and change the nickname and anonymous flag, each
 * change running as a coroutine in viewModelScope. The nickname can also be filled from the
 * academic system: stored credentials are read, a login is made, and the returned real name is
 * saved. Each step of that sync writes its progress or outcome into one status text that the UI
 * observes.
 */
package com.example.schedule.ui.campus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.campus.CampusCircleRepository
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.QzJwClient
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CampusProfileViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    campusRepo: CampusCircleRepository,
    private val qzJwClient: QzJwClient,
) : ViewModel() {

    /**
     * Eager sharing starts collecting when the ViewModel is created, but the value stays null
     * until the first settings arrive, so observers must handle null.
     */
    val settingsFlow: StateFlow<AppSettings?> = settingsRepository.preferencesFlow
        .map { it }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Starts empty, and only syncNicknameFromJw writes it, so each new message replaces the one
     * before it.
     */
    private val statusMessage = MutableStateFlow("")
    val statusFlow: StateFlow<String> = statusMessage.asStateFlow()

    fun rename(newName: String) {
        viewModelScope.launch { settingsRepository.setUserNickname(newName) }
    }

    fun setAnonymous(anonymous: Boolean) {
        viewModelScope.launch { settingsRepository.setCampusAnonymous(anonymous) }
    }

    // Logs in to the academic system with the stored credentials and takes the returned real name as nickname.
    fun syncNicknameFromJw() {
        viewModelScope.launch {
            statusMessage.value = "正在连接教务系统…"
            // first() takes a single snapshot, so settings changed during the login do not affect
            // this run.
            val settings = settingsRepository.preferencesFlow.first()
            // If either credential is blank, the run stops with a warning before any network call
            // is made.
            if (settings.jwStudentId.isBlank() || settings.jwPassword.isBlank()) {
                statusMessage.value = "⚠️ 未绑定教务账号：请先在「成绩」页登录一次教务，再回来同步"
                return@launch
            }
            qzJwClient.login(settings.jwStudentId, settings.jwPassword)
                .onSuccess { session: QzJwClient.JwSession? ->
                    if (session == null || session.realName.isBlank()) {
                        statusMessage.value = "⚠️ 教务未返回姓名，请稍后重试"
                        return@onSuccess
                    }
                    settingsRepository.setUserNickname(session.realName)
                    statusMessage.value = "✅ 已同步教务姓名「${session.realName}」"
                }
                .onFailure { e ->
                    statusMessage.value = "❌ 同步失败：${e.message ?: "网络异常"}（可稍后重试）"
                }
        }
    }

}
