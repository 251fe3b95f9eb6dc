/*
 * Exposes the campus feed, the user's identity, comment, feedback and admin screens as StateFlows,
 * and passes each user action to CampusCircleRepository inside viewModelScope. A long-running
 * collector on the settings flow builds the current identity, writes its name into the repository
 * and reloads the feed and unread count. The posting calls read that identity when they are
 * called. Each remote call follows the same pattern: set a loading flag, await a Result, then
 * store either the data or the error message in its own flow. The refresh rate limit keeps its
 * timestamps in the repository's refreshHistory.
 */
package com.example.schedule.ui.campus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.campus.CampusCircleRepository
import com.example.schedule.data.campus.FeedbackCategory
import com.example.schedule.data.remote.ApiConfig
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.ui.settings.SettingsDispatchLambda
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.net.URLEncoder
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CampusViewModel @Inject constructor(
    private val repository: CampusCircleRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Falls back to "同学" when the nickname is blank, and starts from that value before settings
     * emit. WhileSubscribed(5000) keeps the upstream alive for 5 seconds after the last collector
     * leaves, so a quick screen rotation does not restart it.
     */
    val nickname: StateFlow<String> = settingsRepository.preferencesFlow
        .map { it.userNickname.ifBlank { "同学" } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "同学")

    /**
     * Holds the placeholder identity until the first settings emission replaces it. The comment,
     * reply, feedback and upload calls all read this value.
     */
    private val _identity = MutableStateFlow(CampusIdentity(name = "同学", avatar = "", isAnonymous = false))
    val identity: StateFlow<CampusIdentity> = _identity.asStateFlow()

    init {
        // The collector runs for the whole life of the ViewModel, so every settings emission
        // rebuilds the identity and reloads data.
        viewModelScope.launch {
            settingsRepository.preferencesFlow.collect { settings ->
                val identity = if (settings.campusAnonymous) {
                    var name = settings.campusAliasName
                    var avatar = settings.campusAliasAvatar
                    // In anonymous mode the stored alias is used only when both name and avatar
                    // are set. Otherwise a fresh pair is generated and saved in place of the old
                    // one.
                    if (name.isBlank() || avatar.isBlank()) {
                        val alias = generateAlias()
                        name = alias.first
                        avatar = alias.second
                        settingsRepository.saveAlias(name, avatar)
                    }
                    CampusIdentity(name = name, avatar = avatar, isAnonymous = true)
                } else {
                    val realName = settings.userNickname.ifBlank { "同学" }
                    var realAvatar = settings.campusAliasAvatar
                    // In real-name mode the avatar is kept only if it starts with "http". For
                    // example, a stored emoji avatar fails this check, so a new alias is generated
                    // and saved, and only its avatar is shown next to the real nickname.
                    if (realAvatar.isBlank() || !realAvatar.startsWith("http")) {
                        val fallback = generateAlias()
                        realAvatar = fallback.second
                        settingsRepository.saveAlias(fallback.first, fallback.second)
                    }
                    CampusIdentity(name = realName, avatar = realAvatar, isAnonymous = false)
                }

                // The identity is published and the repository name is set before the reloads, so
                // the repository already holds the new name when they run.
                _identity.value = identity
                repository.currentUserName = identity.name

                // 身份更新后重新拉取数据
                repository.loadInitial()
                repository.loadUnreadCount()
            }
        }
    }

    /**
     * Builds a random name and avatar pair. With an empty avatar list, the name is "同学" plus 10
     * random digits and the avatar is one of three emoji. Otherwise a random (prefix, file) entry
     * gives the prefix plus 8 digits, and the avatar is the base URL followed by the URL-encoded
     * file name. For example, ("Cat", "a b.png") gives "Cat03815527" and ".../a+b.png".
     */
    suspend fun generateAlias(): Pair<String, String> {
        val avatars = repository.fetchAvatarList()
        return if (avatars.isEmpty()) {
            val pool = listOf("🐱", "🐻", "🐰")
            "同学${(1..10).map { ('0' + Random.nextInt(10)) }.joinToString("")}" to pool.random()
        } else {
            val pick = avatars.random()
            val rand = (1..8).map { ('0' + Random.nextInt(10)) }.joinToString("")
            "${pick.first}$rand" to "$AVATAR_BASE_URL/${URLEncoder.encode(pick.second, "UTF-8")}"
        }
    }

    private val _userFilter = MutableStateFlow<String?>(null)
    val userFilter: StateFlow<String?> = _userFilter.asStateFlow()

    val posts = repository.feed

    // 按用户筛选后的帖子流
    val feed: StateFlow<List<CampusPost>> = combine(posts, _userFilter) { list, user ->
        if (user == null) list else list.filter { it.authorName == user }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Built from the unfiltered posts, so pinned posts stay visible while a user filter is active.
     */
    val pinnedPosts: StateFlow<List<CampusPost>> = posts
        .map { list -> list.filter { it.isPinned } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()
    private val _refreshError = MutableStateFlow<String?>(null)
    val refreshError: StateFlow<String?> = _refreshError.asStateFlow()

    private val _isSubmittingComment = MutableStateFlow(false)
    val isSubmittingComment: StateFlow<Boolean> = _isSubmittingComment.asStateFlow()
    private val _commentError = MutableStateFlow<String?>(null)
    val commentError: StateFlow<String?> = _commentError.asStateFlow()

    private val _crashLogs = MutableStateFlow<List<CampusCrashItem>>(emptyList())
    val crashLogs: StateFlow<List<CampusCrashItem>> = _crashLogs.asStateFlow()
    private val _crashLoading = MutableStateFlow(false)
    val crashLoading: StateFlow<Boolean> = _crashLoading.asStateFlow()

    private val _auditReports = MutableStateFlow<List<CampusReportItem>>(emptyList())
    val auditReports: StateFlow<List<CampusReportItem>> = _auditReports.asStateFlow()
    private val _auditLoading = MutableStateFlow(false)
    val auditLoading: StateFlow<Boolean> = _auditLoading.asStateFlow()
    private val _auditError = MutableStateFlow<String?>(null)
    val auditError: StateFlow<String?> = _auditError.asStateFlow()
    private val _crashError = MutableStateFlow<String?>(null)
    val crashError: StateFlow<String?> = _crashError.asStateFlow()
    private val _feedbackError = MutableStateFlow<String?>(null)
    val feedbackError: StateFlow<String?> = _feedbackError.asStateFlow()
    private val _flagTarget = MutableStateFlow<Pair<String, String>?>(null)
    val flagTarget: StateFlow<Pair<String, String>?> = _flagTarget.asStateFlow()
    private val _feedbackTarget = MutableStateFlow<Pair<String, String>?>(null)
    val feedbackTarget: StateFlow<Pair<String, String>?> = _feedbackTarget.asStateFlow()
    private val _commentTarget = MutableStateFlow<Pair<String, String>?>(null)
    val commentTarget: StateFlow<Pair<String, String>?> = _commentTarget.asStateFlow()

    private val _feedbackQuery = MutableStateFlow("")
    val feedbackQuery: StateFlow<String> = _feedbackQuery.asStateFlow()
    private val _feedbackCategory = MutableStateFlow("")
    val feedbackCategory: StateFlow<String> = _feedbackCategory.asStateFlow()

    val unreadNotifications = repository.unreadNotifications

    /**
     * The badge count is the size of the unread list and starts at 0.
     */
    val unreadCount: StateFlow<Int> = unreadNotifications
        .map { it.size }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    private val _feedbacks = MutableStateFlow<List<CampusFeedbackItem>>(emptyList())
    val feedbacks: StateFlow<List<CampusFeedbackItem>> = _feedbacks.asStateFlow()
    private val _notifications = MutableStateFlow<List<CampusNotification>>(emptyList())
    val notifications: StateFlow<List<CampusNotification>> = _notifications.asStateFlow()
    private val _feedbackLoading = MutableStateFlow(false)
    val feedbackLoading: StateFlow<Boolean> = _feedbackLoading.asStateFlow()
    private val _notificationStats = MutableStateFlow(Triple(0, 0, 0)) // like, dislike, comment
    val notificationStats: StateFlow<Triple<Int, Int, Int>> = _notificationStats.asStateFlow()

    fun auditAction(adminPass: String, action: String?, postId: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result = repository.auditAction(adminPass, action, postId)
            onResult(result.isSuccess)
        }
    }

    /**
     * The identity is captured before launching, so a settings change during the upload does not
     * change the author. The error flow is only set on failure and is never cleared here.
     */
    fun comment(postId: String, text: String, images: List<File>) {
        val identity = _identity.value
        viewModelScope.launch {
            _isSubmittingComment.value = true
            val result = repository.comment(postId, identity.name, identity.avatar, text, images)
            _isSubmittingComment.value = false
            if (result.isFailure) {
                _commentError.value = result.exceptionOrNull()?.message ?: "评论失败"
            }
        }
    }

    fun deleteCrashLog(adminPass: String, crashId: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result = repository.deleteCrashLog(adminPass, crashId)
            onResult(result.isSuccess)
        }
    }

    fun loadAuditReports(adminPass: String) {
        // Returns early while a load is running, so repeated taps do not start overlapping
        // requests. The loading flag is cleared after either outcome.
        if (_auditLoading.value) return
        viewModelScope.launch {
            _auditLoading.value = true
            val result = repository.fetchAuditReports(adminPass)
            result.onSuccess { _auditReports.value = it }
                .onFailure { _auditError.value = it.message }
            _auditLoading.value = false
        }
    }

    fun loadCrashList(adminPass: String, query: String) {
        viewModelScope.launch {
            _crashLoading.value = true
            val result = repository.fetchCrashList(adminPass, query)
            result.onSuccess { _crashLogs.value = it }
                .onFailure { _crashError.value = it.message }
            _crashLoading.value = false
        }
    }

    /**
     * Query and category default to the last values used, and they are stored before the request.
     * For example, after loadFeedbackList(pass, "crash", "bug"), a later loadFeedbackList(pass)
     * repeats that same search.
     */
    fun loadFeedbackList(
        adminPass: String,
        query: String = _feedbackQuery.value,
        category: String = _feedbackCategory.value
    ) {
        _feedbackQuery.value = query
        _feedbackCategory.value = category
        viewModelScope.launch {
            _feedbackLoading.value = true
            val result = repository.fetchFeedbackList(adminPass, query, category)
            result.onSuccess { _feedbacks.value = it }
                .onFailure { _feedbackError.value = it.message }
            _feedbackLoading.value = false
        }
    }

    fun refresh() {
        if (_isRefreshing.value) return
        // Sliding-window limit: timestamps older than REFRESH_WINDOW_MS are dropped, and the
        // refresh is rejected when the count left is at the maximum. For example, with a maximum
        // of 3 and three recent timestamps, the call only sets refreshError. The new timestamp is
        // recorded before the launch, so the attempt counts even if it fails.
        val now = System.currentTimeMillis()
        val history = repository.refreshHistory
        history.removeAll { now - it > CampusCircleRepository.REFRESH_WINDOW_MS }
        val maxPerWindow = repository.maxRefreshPerWindow
        if (history.size >= maxPerWindow) {
            _refreshError.value = "刷新太频繁了，请稍后再试（每分钟最多 $maxPerWindow 次）"
            return
        }
        history.add(now)
        
        viewModelScope.launch {
            _isRefreshing.value = true
            // The finally block resets the flag even if repository.refresh throws or the coroutine
            // is cancelled. Without it, the early return above would block every later refresh.
            try {
                repository.refresh()
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    fun registerView(postId: String) {
        viewModelScope.launch {
            repository.registerView(postId)
        }
    }

    /**
     * Shares isSubmittingComment and commentError with comment(), so both actions drive the same
     * spinner and error display.
     */
    fun replyComment(postId: String, text: String, replyTo: String, images: List<File>) {
        val identity = _identity.value
        viewModelScope.launch {
            _isSubmittingComment.value = true
            val result = repository.reply(postId, identity.name, identity.avatar, text, replyTo, images)
            _isSubmittingComment.value = false
            if (result.isFailure) {
                _commentError.value = result.exceptionOrNull()?.message ?: "回复失败"
            }
        }
    }

    fun submitFeedback(
        category: FeedbackCategory,
        content: String,
        contact: String,
        studentId: String,
        androidVer: String,
        deviceModel: String?,
        onResult: SettingsDispatchLambda
    ) {
        // The identity is read when the call is made and sent with the feedback. The callback
        // receives only success or failure.
        val identity = _identity.value
        viewModelScope.launch {
            val result = repository.submitFeedback(
                category, content, contact, studentId, identity, "v8.5.3", androidVer, deviceModel
            )
            onResult.invoke(result.isSuccess)
        }
    }

    fun toggleDislike(postId: String) {
        viewModelScope.launch {
            repository.toggleDislike(postId)
        }
    }

    fun toggleLike(postId: String) {
        viewModelScope.launch {
            repository.toggleLike(postId)
        }
    }

    /**
     * Suspends in the caller's coroutine rather than viewModelScope, and tags the upload with the
     * identity name current at the moment of the call.
     */
    suspend fun uploadCommentImage(file: File): Result<String> = repository.uploadImage(file, _identity.value.name)

    companion object {
        // Base URL for server avatars. generateAlias appends the encoded file name to it.
        val AVATAR_BASE_URL: String = ApiConfig.LAZ_PIC_BASE
    }
}
