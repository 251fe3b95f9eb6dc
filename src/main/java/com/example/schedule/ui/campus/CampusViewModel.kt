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
import com.example.schedule.data.campus.CampusCrashRow
import com.example.schedule.data.campus.CampusFeedbackRow
import com.example.schedule.data.campus.CampusNotification
import com.example.schedule.data.campus.CampusPost
import com.example.schedule.data.campus.CampusTopic
import com.example.schedule.data.campus.CampusUserRow
import com.example.schedule.data.campus.FeedbackCategory
import com.example.schedule.data.remote.ApiConfig
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.ui.settings.SettingsDispatchLambda
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.net.URLEncoder
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CampusViewModel @Inject constructor(
    internal val repository: CampusCircleRepository,
    internal val settingsRepository: SettingsRepository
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
    private val _identity = MutableStateFlow(CampusIdentity(name = "同学", avatar = "", anonymous = false))
    val identity: StateFlow<CampusIdentity> = _identity.asStateFlow()

    /** The topic the feed shows; null shows every topic. Declared before init, whose collector reads it at once. */
    private val _topic = MutableStateFlow<CampusTopic?>(null)
    val topic: StateFlow<CampusTopic?> = _topic.asStateFlow()

    init {
        // The collector runs for the whole life of the ViewModel, so every settings emission
        // rebuilds the identity and reloads data. It takes the newest settings only: DataStore
        // queues every snapshot for a slow collector, and an old one without the alias would
        // replace the alias just saved.
        viewModelScope.launch {
            settingsRepository.preferencesFlow.conflate().collect { settings ->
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
                        settingsRepository.setCampusAlias(name, avatar)
                    }
                    CampusIdentity(name = name, avatar = avatar, anonymous = true)
                } else {
                    val realName = settings.userNickname.ifBlank { "同学" }
                    var realAvatar = settings.campusAliasAvatar
                    // In real-name mode the avatar is kept only if it starts with "http". For
                    // example, a stored emoji avatar fails this check, so a new alias is generated
                    // (and saved when its avatar is a URL), and only its avatar is shown next to
                    // the real nickname.
                    if (realAvatar.isBlank() || !realAvatar.startsWith("http")) {
                        val fallback = generateAlias()
                        realAvatar = fallback.second
                        if (fallback.second.startsWith("http")) {
                            settingsRepository.setCampusAlias(fallback.first, fallback.second)
                        }
                    }
                    CampusIdentity(name = realName, avatar = realAvatar, anonymous = false)
                }

                // The identity is published and the repository name is set before the reloads, so
                // the repository already holds the new name when they run.
                _identity.value = identity
                repository.userName = identity.name

                // 身份更新后重新拉取数据
                repository.loadFeed(_topic.value)
                repository.loadNotifications()
            }
        }
    }

    /**
     * Builds a random name and avatar pair. With an empty avatar list, the name is "同学" plus 10
     * random digits and the avatar is one of three emoji. Otherwise a random (prefix, file) entry
     * gives the prefix plus 8 digits, and the avatar is the base URL followed by the URL-encoded
     * file name. For example, ("Cat", "a b.png") gives "Cat03815527" and ".../a%20b.png".
     */
    suspend fun generateAlias(): Pair<String, String> {
        val avatars = repository.fetchAvatars()
        return if (avatars.isEmpty()) {
            val pool = listOf("🐱", "🐻", "🐰")
            "同学${(1..10).map { ('0' + Random.nextInt(10)) }.joinToString("")}" to pool.random()
        } else {
            val pick = avatars.random()
            val rand = (1..8).map { ('0' + Random.nextInt(10)) }.joinToString("")
            "${pick.first}$rand" to "$AVATAR_BASE_URL/${URLEncoder.encode(pick.second, "UTF-8").replace("+", "%20")}"
        }
    }

    private val _userFilter = MutableStateFlow<String?>(null)
    val userFilter: StateFlow<String?> = _userFilter.asStateFlow()

    val posts = repository.posts

    // 按用户筛选后的帖子流
    val feed: StateFlow<List<CampusPost>> = combine(posts, _userFilter) { list, user ->
        if (user == null) list else list.filter { it.author == user }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _loadingMore = MutableStateFlow(false)
    val loadingMore: StateFlow<Boolean> = _loadingMore.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()
    /** Status text for the feed and inbox headers, such as the refresh-limit notice; screens clear it once shown. */
    val refreshMessage = MutableStateFlow<String?>(null)
    val refreshMessageFlow: StateFlow<String?> = refreshMessage.asStateFlow()

    private val _isSubmittingComment = MutableStateFlow(false)
    val isSubmittingComment: StateFlow<Boolean> = _isSubmittingComment.asStateFlow()
    private val _commentError = MutableStateFlow<String?>(null)
    val commentError: StateFlow<String?> = _commentError.asStateFlow()

    private val _crashLogs = MutableStateFlow<List<CampusCrashRow>>(emptyList())
    val crashLogs: StateFlow<List<CampusCrashRow>> = _crashLogs.asStateFlow()
    private val _crashLoading = MutableStateFlow(false)
    val crashLoading: StateFlow<Boolean> = _crashLoading.asStateFlow()

    private val _auditReports = MutableStateFlow<List<CampusPost>>(emptyList())
    val auditReports: StateFlow<List<CampusPost>> = _auditReports.asStateFlow()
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

    private val _feedbacks = MutableStateFlow<List<CampusFeedbackRow>>(emptyList())
    val feedbacks: StateFlow<List<CampusFeedbackRow>> = _feedbacks.asStateFlow()
    val notifications: StateFlow<List<CampusNotification>> = repository.notifications
    private val _feedbackLoading = MutableStateFlow(false)
    val feedbackLoading: StateFlow<Boolean> = _feedbackLoading.asStateFlow()
    private val _notificationStats = MutableStateFlow(Triple(0, 0, 0)) // like, dislike, comment
    val notificationStats: StateFlow<Triple<Int, Int, Int>> = _notificationStats.asStateFlow()

    fun auditAction(adminPass: String, action: String?, postId: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result = repository.adminAction(postId, action ?: "", adminPass)
            // A handled report leaves the queue, so the list is fetched again.
            if (result) loadAuditReports(adminPass)
            onResult(result)
        }
    }

    /**
     * The identity is captured before launching, so a settings change during the upload does not
     * change the author. The error flow is only set on failure and is never cleared here.
     */
    fun comment(postId: String, text: String, images: List<String>) {
        val identity = _identity.value
        viewModelScope.launch {
            _isSubmittingComment.value = true
            val result = repository.addComment(postId, identity.name, identity.avatar, text, null, images)
            _isSubmittingComment.value = false
            if (!result) {
                _commentError.value = "评论失败"
            }
        }
    }

    fun deleteCrashLog(adminPass: String, crashId: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result = repository.deleteCrash(adminPass, crashId) == true
            if (result) {
                // 若当前正预览该条则同时收起预览
                if (feedbackPick.value?.first == crashId) feedbackPick.value = null
                loadCrashList(adminPass, "")
            }
            onResult(result)
        }
    }

    fun loadAuditReports(adminPass: String) {
        // Returns early while a load is running, so repeated taps do not start overlapping
        // requests. The loading flag is cleared after either outcome.
        if (_auditLoading.value) return
        viewModelScope.launch {
            _auditLoading.value = true
            val result = runCatching { repository.fetchAdminReports(adminPass) }
            result.onSuccess { _auditReports.value = it }
                .onFailure { _auditError.value = it.message }
            _auditLoading.value = false
        }
    }

    fun loadCrashList(adminPass: String, query: String) {
        viewModelScope.launch {
            _crashLoading.value = true
            val result = runCatching { repository.fetchCrashList(adminPass, query) ?: error("加载失败") }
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
            val result = runCatching { repository.fetchFeedbackList(adminPass, query, category) ?: error("加载失败") }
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
            refreshMessage.value = "刷新太频繁了，请稍后再试（每分钟最多 $maxPerWindow 次）"
            return
        }
        history.add(now)
        
        viewModelScope.launch {
            _isRefreshing.value = true
            // The finally block resets the flag even if repository.refresh throws or the coroutine
            // is cancelled. Without it, the early return above would block every later refresh.
            try {
                repository.refresh()
                // Kept on for a moment after the reload returns, so the hint does not flicker.
                delay(300)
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
    fun replyComment(postId: String, text: String, replyTo: String, images: List<String>) {
        val identity = _identity.value
        viewModelScope.launch {
            _isSubmittingComment.value = true
            val result = repository.addComment(postId, identity.name, identity.avatar, text, replyTo, images)
            _isSubmittingComment.value = false
            if (!result) {
                _commentError.value = "回复失败"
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
                studentId, identity.name, category.name.lowercase(), content, contact, "v8.5.3", androidVer, deviceModel.orEmpty()
            )
            onResult.invoke(result == true)
        }
    }

    fun toggleDislike(postId: String) {
        viewModelScope.launch {
            repository.toggleDislike(postId, repository.userName)
        }
    }

    fun toggleLike(postId: String) {
        viewModelScope.launch {
            repository.toggleLike(postId, repository.userName)
        }
    }

    /**
     * Suspends in the caller's coroutine rather than viewModelScope, and tags the upload with the
     * identity name current at the moment of the call.
     */
    suspend fun uploadCommentImage(file: File): Result<String> = repository.uploadImage(file, _identity.value.name)

    /** Shows one topic (null for all) and loads its first page. */
    fun setTopic(value: CampusTopic?) {
        _topic.value = value
        viewModelScope.launch {
            repository.loadFeed(value)
        }
    }

    /** Loads the page after the last one, while the server says more follow. */
    fun loadMore() {
        if (_loadingMore.value || !repository.hasMore) return
        viewModelScope.launch {
            _loadingMore.value = true
            repository.loadFeed(_topic.value, repository.feedPage + 1)
            _loadingMore.value = false
        }
    }

    /** Reloads the feed and the inbox. */
    fun refreshAll() = refresh()

    /**
     * The loaded post with [postId], or null while it is not loaded; a post missing from the list
     * (opened from the inbox, or dropped by a feed reload) is fetched into it.
     */
    fun postFlow(postId: String): Flow<CampusPost?> = postFlow(posts, postId).onEach { if (it == null) repository.registerView(postId) }

    // ── 发布 ──

    private val _submitting = MutableStateFlow(false)
    val submitting: StateFlow<Boolean> = _submitting.asStateFlow()

    /** The outcome of the last publish, until the screen has shown it. */
    internal val publishResult = MutableStateFlow<CampusPublishUiResult?>(null)

    internal fun consumePublishResult() {
        publishResult.value = null
    }

    /**
     * Publishes from the publish dialog. An anonymous post goes out under a fresh alias when the
     * identity is not anonymous already; the two contact fields are the WeChat and QQ ids, left
     * out when blank; thumbFiles holds each photo's thumbnail at the same index.
     */
    fun publish(content: String, topic: CampusTopic, photoFiles: List<File>, anonymous: Boolean, wechat: String, qq: String, thumbFiles: List<File?>) {
        viewModelScope.launch {
            val identity = if (anonymous && !_identity.value.anonymous) {
                generateAlias().let { CampusIdentity(it.first, it.second, true) }
            } else _identity.value
            publish(photoFiles, identity, content, topic, wechat.ifBlank { null }, qq.ifBlank { null }, thumbFiles)
        }
    }

    /**
     * Publishes a campus post by a text-only path when photoFiles is empty, otherwise by an image
     * upload path, and turns the outcome into a CampusPublishUiResult. submitting stays true across
     * the repository call, and the result reaches publishResult only after submitting is cleared.
     */
    private suspend fun publish(
        photoFiles: List<File>,
        identity: CampusIdentity,
        content: String,
        topic: CampusTopic,
        wechat: String?,
        qq: String?,
        thumbFiles: List<File?>
    ) {
        _submitting.value = true
        // thumbFiles is ignored entirely when there are no photos.
        val result = if (photoFiles.isEmpty()) {
            val post = repository.publish(identity.name, identity.avatar, content, topic, wechat, qq)
            if (post != null) {
                CampusPublishUiResult("发布成功 🎉", true)
            } else {
                CampusPublishUiResult("发布失败，请检查网络后重试", false)
            }
        } else {
            val imgPaths = photoFiles.map { it.absolutePath }
            // A null thumbnail maps to a null path
            val thumbPaths: List<String?> = thumbFiles.map { it?.absolutePath }
            // This yields the post, possibly null, and a failed-image count, so a post with
            // failedCount 2 still succeeds but its message names 2 failures.
            val (post, failedCount) = repository.publishWithImages(
                identity.name, identity.avatar, content, topic, imgPaths, wechat, qq, thumbPaths
            )
            // The partial-failure check must come before the plain success branch, which would
            // otherwise hide the failed uploads.
            if (post != null && failedCount > 0) {
                CampusPublishUiResult("已发布，但 $failedCount 张图片上传失败", true)
            } else if (post != null) {
                CampusPublishUiResult("发布成功 🎉", true)
            } else {
                CampusPublishUiResult("发布失败，请检查网络后重试", false)
            }
        }
        _submitting.value = false
        publishResult.value = result
    }

    // ── 收藏、举报、搜索 ──

    /** True while the favourites load. */
    val favoritesLoading = MutableStateFlow(false)
    val favoritesLoadingFlow: StateFlow<Boolean> = favoritesLoading.asStateFlow()

    /** The user's favourite posts. */
    val favorites = MutableStateFlow<List<CampusPost>>(emptyList())
    val favoritesFlow: StateFlow<List<CampusPost>> = favorites.asStateFlow()
    val favoritesLoaded = MutableStateFlow(false)

    /** Fetches the favourite posts, with favoritesLoading set to true only while the fetch runs. */
    suspend fun loadFavorites() {
        favoritesLoading.value = true
        favorites.value = repository.fetchFavorites()
        favoritesLoaded.value = true
        favoritesLoading.value = false
    }

    /** Toggles the favourite and hands the new state to [onResult]; a failure leaves it unchanged. */
    fun toggleFavorite(post: CampusPost, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            repository.toggleFavorite(post.id)?.let {
                // The favourites list is stale now; the next visit loads it again.
                favoritesLoaded.value = false
                onResult(it)
            }
        }
    }

    /** Reports a post with a reason and passes the outcome to onResult. */
    fun reportPost(postId: String, reason: String, onResult: (Boolean) -> Unit = {}) {
        viewModelScope.launch {
            onResult(repository.reportPost(postId, reason))
        }
    }

    private val _searchResults = MutableStateFlow<List<CampusPost>>(emptyList())
    val searchResults: StateFlow<List<CampusPost>> = _searchResults.asStateFlow()
    val isSearching = MutableStateFlow(false)

    /** Replaces the search results with the repository's and sets isSearching while it runs. */
    fun search(query: String) {
        viewModelScope.launch {
            isSearching.value = true
            _searchResults.value = repository.search(query)
            isSearching.value = false
        }
    }

    /** The hot ranking, hottest first. */
    private val _hotPosts = MutableStateFlow<List<CampusPost>>(emptyList())
    val hotPosts: StateFlow<List<CampusPost>> = _hotPosts.asStateFlow()

    fun loadHot() {
        viewModelScope.launch {
            _hotPosts.value = repository.fetchHot().sortedWith(HotRankComparator())
        }
    }

    // ── 通知 ──

    fun markAllRead() {
        viewModelScope.launch {
            repository.markAllRead()
        }
    }

    fun markRead(postId: String) {
        viewModelScope.launch {
            repository.markRead(postId)
        }
    }

    // ── 我的 ──

    /** Posts, likes received and comments made by the identity shown on the profile. */
    private val triple = MutableStateFlow(Triple(0, 0, 0))
    val tripleFlow: StateFlow<Triple<Int, Int, Int>> = triple.asStateFlow()

    /** Stores the repository's myStats result for targetId in triple, replacing any earlier value. */
    suspend fun loadStats(targetId: String) {
        triple.value = repository.myStats(targetId)
    }

    /** Generates a word and avatar pair and stores both as the campus alias. */
    fun regenerateAlias() {
        viewModelScope.launch {
            val (word, avatar) = generateAlias()
            settingsRepository.setCampusAlias(word, avatar)
        }
    }

    fun setAnonymous(value: Boolean) {
        viewModelScope.launch {
            settingsRepository.setCampusAnonymous(value)
        }
    }

    // ── 管理后台 ──

    /** An error from an admin load, shown once as a toast and then cleared. */
    val errorMessage = MutableStateFlow<String?>(null)

    /** The crash log whose stack is open, with its text. */
    val feedbackPick = MutableStateFlow<Pair<String, String>?>(null)

    private val reportTarget = MutableStateFlow<List<CampusUserRow>?>(null)
    val userList: StateFlow<List<CampusUserRow>?> = reportTarget.asStateFlow()
    private val searchAlias = MutableStateFlow<Pair<Int, Int>?>(null)
    val userCounts: StateFlow<Pair<Int, Int>?> = searchAlias.asStateFlow()

    /** Fetches the user list and replaces any earlier one. */
    fun loadUserList(adminPass: String) {
        viewModelScope.launch {
            reportTarget.value = repository.fetchUserList(adminPass)
        }
    }

    /** Fetches the total and online user counts. */
    fun loadUserStats(adminPass: String) {
        viewModelScope.launch {
            searchAlias.value = repository.fetchUserStats(adminPass)
        }
    }

    fun searchCrashLogs(adminPass: String, query: String) = loadCrashList(adminPass, query)

    /** Toggles a crash log preview. Picking the open log again closes it, and any other log shows a placeholder while its text loads. */
    fun loadCrashDetail(adminPass: String, logId: String) {
        if (feedbackPick.value?.first == logId) {
            feedbackPick.value = null
            return
        }
        feedbackPick.value = logId to "…"
        viewModelScope.launch {
            val text = repository.fetchCrashDetail(logId, adminPass)
            // A null fetch result shows a retry hint instead of the text.
            if (feedbackPick.value?.first == logId) {
                feedbackPick.value = logId to (text ?: "加载失败，请重试")
            }
        }
    }

    /** Clears all crash logs. Any non-null result counts as success and triggers a list reload with an empty filter before onDone runs. */
    fun clearCrashLogs(adminPass: String, onDone: (Boolean) -> Unit) {
        viewModelScope.launch {
            val roster = repository.clearCrashLogs(adminPass)
            if (roster != null) {
                loadCrashList(adminPass, "")
            }
            onDone(roster != null)
        }
    }

    /** Clears all feedback records; on success the list is reloaded with both filters empty. */
    fun clearFeedback(adminPass: String, onDone: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result = repository.clearFeedback(adminPass)
            if (result != null) {
                loadFeedbackList(adminPass, "", "")
            }
            onDone(result != null)
        }
    }

    /** Deletes one feedback record. Only an explicit true result reloads the list, and onDone always receives the outcome. */
    fun deleteFeedback(adminPass: String, recordId: String, onDone: (Boolean) -> Unit) {
        viewModelScope.launch {
            val ok = repository.deleteFeedback(adminPass, recordId) == true
            if (ok) {
                reloadFeedbackList(adminPass)
            }
            onDone(ok)
        }
    }

    /** Loads the feedback list again with the last query and category. */
    fun reloadFeedbackList(adminPass: String) = loadFeedbackList(adminPass)

    companion object {
        // Base URL for server avatars. generateAlias appends the encoded file name to it.
        val AVATAR_BASE_URL: String = ApiConfig.LAZ_PIC_BASE
    }
}
