/*
 * Holds the score screen's data and syncs it through qzClient. uiState merges stored scores with
 * the selected semester, sort option and sync status, and keeps its upstream running for five
 * seconds after the last collector leaves. On creation it syncs on its own if saved credentials
 * exist and stored scores are empty or all zero-credit. refresh and startSync start manual syncs.
 * Each sync saves the credentials, logs in, then replaces the stored scores, moving syncState from
 * LOGGING through FETCHING to DONE.
 */
package com.example.schedule.ui.score

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.db.ScoreDao
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.QzJwClient
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ScoreViewModel @Inject constructor(
    private val scoreDao: ScoreDao,
    private val qzClient: QzJwClient,
    private val settingsRepo: SettingsRepository,
) : ViewModel() {

    /**
     * Null means no semester is chosen; uiState clears any value that matches no semester in the
     * stored scores.
     */
    internal val selectedSemester = MutableStateFlow<String?>(null)

    private val sortOption = MutableStateFlow(ScoreSort.DEFAULT)

    /**
     * Moves from IDLE to LOGGING, then to FETCHING after a successful login, and ends in DONE
     * whatever the outcome; startSync only begins from IDLE.
     */
    internal val syncState = MutableStateFlow(SyncState.IDLE)
    private val errorMessage = MutableStateFlow<String?>(null)

    /**
     * Gets the session's realName after login, not the entered student id.
     */
    private val jwUsername = MutableStateFlow("")

    /**
     * Semesters keep the first name seen for each code and are sorted by code in descending string
     * order, so rows with codes B, A, B give [B, A].
     */
    val uiState: StateFlow<ScoreUiState> = combine(
        scoreDao.all(),
        selectedSemester,
        sortOption,
        combine(syncState, errorMessage, jwUsername) { sync, error, user ->
            Triple(sync, error, user)
        },
    ) { scores, selected, sort, (sync, error, user) ->
        val semesters = scores
            .map { it.semester to it.semesterName }
            .distinctBy { it.first }
            .sortedByDescending { it.first }
        // A selection whose semester is gone, for example after replaceAll, becomes null.
        val resolvedSelected = selected?.takeIf { s -> semesters.any { it.first == s } }
        ScoreUiState(
            scores = scores,
            semesters = semesters,
            selectedSemester = resolvedSelected,
            sort = sort,
            syncState = sync,
            errorMessage = error,
            username = user,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = ScoreUiState(
            scores = emptyList(),
            semesters = emptyList(),
            selectedSemester = null,
            sort = sortOption.value,
            syncState = syncState.value,
            errorMessage = null,
            username = "",
        ),
    )

    init {
        viewModelScope.launch {
            val settings = settingsRepo.preferencesFlow.first()
            // preferencesFlow may yield null; in that case, or with a blank id, no automatic sync
            // runs.
            val user = settings?.jwStudentId ?: return@launch
            if (user.isBlank()) return@launch
            val local = scoreDao.allOnce()
            // With three stored rows at credit 0.0 and the healed flag false, one sync runs; the
            // flag set below stops later launches from repeating it.
            val needSync = local.isEmpty() ||
                (local.all { it.credit == 0.0 } && !settings.scoreCreditHealed)
            if (needSync) {
                // The isNotEmpty check is needed because all() is true on an empty list, and an
                // empty table would otherwise set the healed flag too.
                if (local.isNotEmpty() && local.all { it.credit == 0.0 }) {
                    settingsRepo.setScoreCreditHealed()
                }
                startSync(user, settings.jwPassword)
            }
        }
    }

    /** 依次切换排序：默认 → 升序 → 降序 → 默认。 */
    fun cycleSort() {
        sortOption.value = ScoreSort.entries[(sortOption.value.ordinal + 1) % ScoreSort.entries.size]
    }

    fun refresh() {
        viewModelScope.launch {
            val settings = settingsRepo.preferencesFlow.first() ?: return@launch
            val user = settings.jwStudentId
            if (user.isBlank()) {
                errorMessage.value = "尚未保存教务账号，请先登录"
                return@launch
            }
            // A finished sync leaves DONE, which startSync rejects, so a manual refresh resets that
            // state first.
            if (syncState.value == SyncState.DONE) syncState.value = SyncState.IDLE
            startSync(user, settings.jwPassword)
        }
    }

    fun startSync(username: String, password: String) {
        // The state is set before the coroutine is launched, so a second call made before it runs
        // sees LOGGING and returns.
        if (syncState.value != SyncState.IDLE) return
        syncState.value = SyncState.LOGGING
        errorMessage.value = null
        viewModelScope.launch {
            sync(forceRefresh = true, username = username, password = password)
        }
    }

    private suspend fun sync(forceRefresh: Boolean, username: String, password: String) {
        if (forceRefresh && username.isNotBlank()) {
            settingsRepo.setJwAccount(username, password)
        }
        val loginResult = qzClient.login(username.trim(), password)
        // This return exits sync itself because onFailure is inline, so only a successful result
        // reaches getOrThrow.
        loginResult.onFailure {
            errorMessage.value = it.message ?: "登录失败"
            syncState.value = SyncState.DONE
            return
        }
        val session = loginResult.getOrThrow()
        jwUsername.value = session?.realName.orEmpty()
        syncState.value = SyncState.FETCHING
        qzClient.fetchAllScores()
            .onSuccess { list ->
                scoreDao.replaceAll(list)
                syncState.value = SyncState.DONE
            }
            .onFailure {
                errorMessage.value = "成绩拉取失败：${it.message}"
                syncState.value = SyncState.DONE
            }
    }
}
