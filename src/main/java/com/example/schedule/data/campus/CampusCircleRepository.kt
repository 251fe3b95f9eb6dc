/*
 * Keeps the campus feed and the notification list as observable state for screens, and forwards
 * each user action to the injected API client, which returns Kotlin Result values. Feed loads and
 * notification loads replace the state wholesale, while like, dislike, view, publish and comment
 * results patch single posts in place. The current userName goes with most calls, so it must be
 * set before loading if the server is to see a real user. Admin and stats calls mostly log a
 * failure and return null, false, an empty list or zeros rather than throwing.
 */
package com.example.schedule.data.campus

import android.util.Log
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

/**
 * 校园帖子存储。
 */
@Singleton
class CampusCircleRepository @Inject constructor(
    private val api: CampusCircleApiImpl
) {

    @Volatile var userName: String = "同学"
    /**
     * Holds the local post list that UI collectors observe; every update assigns a new list, so
     * StateFlow emits on each change.
     */
    private val _posts = MutableStateFlow<List<CampusPost>>(emptyList())
    val posts: StateFlow<List<CampusPost>> = _posts.asStateFlow()

    /**
     * Stays at its last good value when a fetch or mark-read call fails, because it is only
     * assigned on success.
     */
    private val _notifications = MutableStateFlow<List<CampusNotification>>(emptyList())
    val notifications: StateFlow<List<CampusNotification>> = _notifications.asStateFlow()

    /** The notifications not yet read; the inbox badge counts them. */
    val unreadNotifications: Flow<List<CampusNotification>> = notifications.map { list -> list.filter { !it.read } }

    /** Times of recent refreshes; the view model limits refreshes to [maxRefreshPerWindow] per window. */
    val refreshHistory = ArrayList<Long>()
    val maxRefreshPerWindow = 3

    /** The page last loaded and whether the server has more after it. */
    var feedPage = 0
        private set
    var hasMore = false
        private set

    /** 加载帖子列表（topic 可选；page 为 0 时替换，否则与已有列表合并） */
    suspend fun loadFeed(topic: CampusTopic? = null, page: Int = 0, pageSize: Int = 20) {
        // Failure leaves the current posts untouched and is only logged below.
        val result = api.fetchFeed(topic, page, pageSize, userName)
        if (result.isSuccess) {
            val newPosts = result.getOrThrow().items
            // Page 0 replaces everything; any later page adds the fetched (older) posts after
            // those already held, e.g. 20 held plus 5 fetched gives 25 with the new 5 last.
            _posts.value = if (page == 0) newPosts
            else _posts.value + newPosts
            feedPage = page
            hasMore = result.getOrThrow().hasMore
        }
        result.exceptionOrNull()?.let {
            Log.e("CampusRepo", "loadFeed failed: topic=$topic page=$page", it)
        }
    }

    /** 加载通知 */
    suspend fun loadNotifications() {
        // Failure here is silent: nothing is logged and the old list remains.
        val result = api.fetchNotifications(userName)
        if (result.isSuccess) {
            _notifications.value = result.getOrThrow().items
        }
    }

    /** 刷新所有数据 */
    suspend fun refresh() {
        // Runs in sequence, so notifications load only after the feed call returns, whether it
        // succeeded or not.
        loadFeed()
        loadNotifications()
    }

    /** 发布帖子，返回服务器确认的帖子 */
    suspend fun publish(author: String, avatarEmoji: String, content: String, topic: CampusTopic, wechat: String?, qq: String?): CampusPost? {
        // Shares the post-publish handling with publishWithImages, so both insert the post locally
        // and then reload the feed.
        val result = api.publishWithAvatar(author, avatarEmoji, content, topic, wechat, qq)
        return handlePublishResult(result, author)
    }

    /** 切换点赞 */
    suspend fun toggleLike(postId: String, userId: String): Boolean? {
        // 帖子不存在直接返回
        val current = _posts.value
        // Returns null before any network call when the post is not in the local list, so likes
        // work only on loaded posts.
        current.find { it.id == postId } ?: return null
        val result = api.toggleLike(postId, userId)
        var liked = false
        if (result.isSuccess) {
            // The server supplies the new like count and state; the dislike side is then adjusted
            // locally.
            val newLikeCount = result.getOrThrow().likeCount
            val isLiked = result.getOrThrow().likedByMe
            liked = isLiked
            // 点赞时撤销自己的踩（互斥），取消点赞不影响踩的状态
            _posts.value = _posts.value.map {
                if (it.id == postId) {
                    // When liking, one dislike is removed only if it was this user's, clamped at
                    // 0: dislikeCount 5 with dislikedByMe true becomes 4 and dislikedByMe false,
                    // and heat rises by 2; unliking changes neither dislikes nor heat.
                    val myDislike = if (it.dislikedByMe) 1 else 0
                    it.copy(
                        likeCount = newLikeCount,
                        likedByMe = isLiked,
                        dislikeCount = if (isLiked) maxOf(it.dislikeCount - myDislike, 0) else it.dislikeCount,
                        dislikedByMe = if (isLiked) false else it.dislikedByMe,
                        heat = if (isLiked) it.heat + 2 else it.heat
                    )
                } else it
            }
        }
        // true or false reports the new like state; null means the post was missing or the request
        // failed.
        return if (result.isSuccess) liked else null
    }

    /** 切换点踩 */
    suspend fun toggleDislike(postId: String, userId: String): Boolean? {
        // 帖子不存在直接返回
        val current = _posts.value
        // As with likes, a post absent from the local list yields null without calling the server.
        current.find { it.id == postId } ?: return null
        val result = api.toggleDislike(postId, userId)
        var disliked = false
        if (result.isSuccess) {
            val newDislikeCount = result.getOrThrow().dislikeCount
            val isDisliked = result.getOrThrow().dislikedByMe
            disliked = isDisliked
            // 点踩时撤销自己的赞（互斥），取消点踩不影响赞的状态
            _posts.value = _posts.value.map {
                if (it.id == postId) {
                    // Disliking drops this user's like from likeCount (never below 0) and clears
                    // likedByMe; unlike liking, heat is not changed.
                    val myLike = if (it.likedByMe) 1 else 0
                    it.copy(
                        dislikeCount = newDislikeCount,
                        dislikedByMe = isDisliked,
                        likeCount = if (isDisliked) maxOf(it.likeCount - myLike, 0) else it.likeCount,
                        likedByMe = if (isDisliked) false else it.likedByMe
                    )
                } else it
            }
        }
        return if (result.isSuccess) disliked else null
    }

    /** 切换收藏 */
    suspend fun toggleFavorite(postId: String): Boolean? {
        val result = api.toggleFavorite(postId, userName)
        // The reply is the post, which does not carry the favourite state, so it is read back.
        return result.fold(
            onSuccess = { isFavorited(postId) },
            onFailure = { Log.e("CampusRepo", "toggleFavorite failed", it); null }
        )
    }

    /** 加载收藏列表 */
    suspend fun fetchFavorites(): List<CampusPost> {
        val result = api.fetchFavorites(userName)
        // On failure the error is logged and an empty list returned, so callers cannot tell
        // failure from having no favorites.
        return result.exceptionOrNull()?.let {
            Log.e("CampusRepo", "fetchFavorites failed", it)
            emptyList()
        } ?: result.getOrThrow()
    }

    /** 检查是否已收藏 */
    suspend fun isFavorited(postId: String): Boolean {
        val result = api.isFavorited(postId, userName)
        // A failed check reads as not favorited.
        return if (result.isSuccess) result.getOrThrow() else false
    }

    /** 增加浏览量 */
    suspend fun registerView(postId: String) {
        val result = api.fetchPost(postId, userName)
        if (result.isSuccess) {
            val updated = result.getOrThrow()
            // Replaces the local copy with the server's fresh post, which carries the updated view
            // count. A post that is not loaded (opened from the inbox, search, hot list or
            // favourites) is added after the others, so its page and its actions find it.
            val current = _posts.value
            _posts.value = if (current.any { it.id == postId }) current.map { if (it.id == postId) updated else it } else current + updated
        }
    }

    /** 举报帖子 */
    suspend fun reportPost(postId: String, reason: String): Boolean {
        val result = api.reportPost(postId, userName, reason)
        return result.fold(
            onSuccess = { true },
            onFailure = { Log.e("CampusRepo", "report failed", it); false }
        )
    }

    /** 发布带图片的帖子 */
    suspend fun publishWithImages(
        author: String, avatarEmoji: String, content: String, topic: CampusTopic,
        imagePaths: List<String>,
        wechat: String?, qq: String?,
        thumbnailPaths: List<String?>
    ): Pair<CampusPost?, Int> {  // 返回 (帖子, 失败图片数)
        // Images upload one by one; a failed upload is counted and skipped, and the post is still
        // published with whatever succeeded, even none.
        val uploadedFileIDs = mutableListOf<String>()
        val uploadedThumbs = mutableListOf<String>()
        var failCount = 0

        for ((idx, path) in imagePaths.withIndex()) {
            val file = File(path)
            // A thumbnail list shorter than the image list gives null here, so that image uploads
            // without a thumbnail.
            val thumbFile = thumbnailPaths.getOrNull(idx)?.let { File(it) }
            val uploadResult = api.uploadImage(file, author, thumbFile)
            if (uploadResult.isSuccess) {
                val (fileID, tFileID) = uploadResult.getOrThrow()
                uploadedFileIDs.add(fileID)
                // An empty string fills the slot when no thumbnail ID comes back, keeping
                // uploadedThumbs index-aligned with uploadedFileIDs.
                uploadedThumbs.add(tFileID ?: "")
            } else {
                // Example: 3 images where the second fails leaves 2 IDs in each list and returns
                // failCount 1 alongside the post.
                failCount++
                Log.e("CampusRepo", "upload failed: $path", uploadResult.exceptionOrNull())
            }
        }

        val result = api.publishWithImages(
            author, avatarEmoji, content, topic, uploadedFileIDs,
            wechat, qq, uploadedThumbs
        )
        val post = handlePublishResult(result, author)
        return Pair(post, failCount)
    }

    /** 处理发布结果 */
    private suspend fun handlePublishResult(result: Result<CampusPost>, author: String): CampusPost? {
        if (result.isFailure) {
            Log.e("CampusRepo", "publish failed", result.exceptionOrNull())
            return null
        }
        val raw = result.getOrThrow()
        // The author name passed in overrides whatever the server returned for the author.
        val post = raw.copy(author = author)
        // Appends the post at the end for immediate display; the loadFeed call below then replaces
        // the whole list with page 0 from the server.
        _posts.value = _posts.value + post
        // The returned post is the local copy, not one taken from the reloaded feed.
        loadFeed()
        return post
    }

    /** 获取头像 */
    suspend fun fetchAvatars() = api.fetchAvatars()

    /** 添加评论，返回 true 表示成功 */
    suspend fun addComment(postId: String, author: String, avatarEmoji: String, content: String, replyTo: String?, imageFileIDs: List<String>): Boolean {
        // Rejects a comment with neither text nor images before any request is sent.
        if (content.isBlank() && imageFileIDs.isEmpty()) return false
        // 调用服务端 comment
        val result = api.comment(postId, author, content, imageFileIDs, replyTo)
        // Returns false from addComment itself on failure, so no local state changes. The reply is
        // the post; its newest comment by this author is the one just sent.
        val rawComment = result.getOrElse { return false }.comments
            .filter { it.author == author }.maxByOrNull { it.createdAt } ?: return false

        // 用服务端返回的 id/author/content/createdAt，本地补充 avatarEmoji、replyTo
        val comment = CampusComment(
            id = rawComment.id,
            author = rawComment.author,
            content = rawComment.content,
            createdAt = rawComment.createdAt,
            avatarEmoji = avatarEmoji,
            replyTo = replyTo,
            images = if (rawComment.images.isNotEmpty()) rawComment.images else imageFileIDs
        )

        // The new comment goes first in the post's list and heat rises by 3; a post not held
        // locally is unaffected, yet true is still returned.
        _posts.value = _posts.value.map { p ->
            if (p.id == postId) p.copy(
                comments = listOf(comment) + p.comments,
                heat = p.heat + 3
            ) else p
        }
        // Reloaded because a comment or reply may change what the server lists as notifications.
        loadNotifications()
        return true
    }

    // ── 用户系统 ──

    /** 心跳 */
    suspend fun heartbeat(openId: String, nickName: String, version: String): Boolean {
        // Logged at warning level, unlike the other failures here, and reported as false.
        return api.heartbeat(openId, nickName, version).fold(
            onSuccess = { true },
            onFailure = { Log.w("CampusRepo", "heartbeat failed", it); false }
        )
    }

    /** 提交反馈，失败时返回 null */
    suspend fun submitFeedback(
        studentId: String, nickname: String, category: String, content: String,
        contact: String, appVer: String, androidVer: String,
        deviceModel: String
    ): Boolean? {
        val result = api.submitFeedback(studentId, nickname, category, content, contact, appVer, androidVer, deviceModel)
        // A success passes the server's Boolean through, while a failure is logged and mapped to
        // null, giving three outcomes.
        return result.onFailure { Log.e("CampusRepo", "submitFeedback failed", it) }
            .getOrElse { null }
    }

    /** 管理员操作 */
    suspend fun adminAction(postId: String, action: String, adminToken: String): Boolean {
        val result = api.adminAction(postId, action, adminToken, userName)
        return result.fold(
            onSuccess = { true },
            onFailure = { Log.e("CampusRepo", "adminAction failed", it); false }
        )
    }

    /** 清空反馈列表 */
    suspend fun clearFeedback(adminOpenId: String): Int? {
        val result = api.clearFeedback(adminOpenId)
        return result.fold(
            onSuccess = { it },
            onFailure = { Log.e("CampusRepo", "clearFeedback failed", it); null }
        )
    }

    /** 下载崩溃日志（管理后台） */
    suspend fun fetchCrashDetail(logId: String, adminOpenId: String): String? {
        val result = api.fetchCrashDetail(adminOpenId, logId)
        return result.fold(onSuccess = { it.trace }, onFailure = { Log.e("CampusRepo", "fetchCrashDetail failed", it); null })
    }

    /** 全部标记已读 */
    suspend fun markAllRead() {
        val result = api.markAllRead(userName)
        if (result.isSuccess) {
            // Flags are flipped locally only after the server accepts, so no separate reload is
            // needed.
            _notifications.value = _notifications.value.map { it.copy(read = true) }
        }
    }

    /** 标记已读 */
    suspend fun markRead(notificationId: String) {
        val result = api.markRead(notificationId, userName)
        if (result.isSuccess) {
            _notifications.value = _notifications.value.map {
                if (it.id == notificationId) it.copy(read = true) else it
            }
        }
    }

    /** 热门帖子，失败时返回空列表 */
    suspend fun fetchHot(): List<CampusPost> = api.fetchHot(userName).getOrElse { emptyList() }

    /** 搜索帖子 */
    suspend fun search(keyword: String): List<CampusPost> {
        val result = api.search(keyword, userName)
        return result.getOrElse { emptyList() }
    }

    // ── 管理后台 ──

    /** 获取管理后台用户列表 */
    suspend fun fetchUserList(adminOpenId: String): List<CampusUserRow>? {
        val result = api.fetchUserList(adminOpenId)
        return result.fold(onSuccess = { it }, onFailure = { Log.e("CampusRepo", "fetchUserList failed", it); null })
    }

    /** 获取帖子举报列表 */
    suspend fun fetchAdminReports(adminOpenId: String): List<CampusPost> {
        val result = api.fetchAdminReports(adminOpenId, userName)
        result.exceptionOrNull()?.let {
            Log.e("CampusRepo", "fetchAdminReports failed", it)
            // Unlike the other admin calls, this one rethrows after logging, so callers must catch
            // the error.
            throw it
        }
        return result.getOrThrow()
    }

    /**
     * Returns null when the call fails; otherwise the server's pair of counts is passed through.
     */
    suspend fun fetchUserStats(adminOpenId: String): Pair<Int, Int>? {
        val result = api.fetchUserCounts(adminOpenId)
        return result.fold(onSuccess = { it }, onFailure = { Log.e("CampusRepo", "fetchUserStats failed", it); null })
    }

    /**
     * Uploads without a thumbnail and keeps only the first element of the pair, the file ID,
     * leaving failures in the Result.
     */
    suspend fun uploadImage(file: File, postId: String): Result<String> = api.uploadImage(file, postId, null).map { it.first }

    /** 获取反馈列表（管理后台） */
    suspend fun fetchFeedbackList(adminOpenId: String, keyword: String, category: String): List<CampusFeedbackRow>? {
        val result = api.fetchFeedbackList(adminOpenId, keyword, category)
        return result.fold(onSuccess = { it }, onFailure = { Log.e("CampusRepo", "fetchFeedbackList failed", it); null })
    }

    suspend fun deleteFeedback(adminOpenId: String, feedbackId: String): Boolean? {
        val result = api.deleteFeedback(adminOpenId, feedbackId)
        return result.fold(onSuccess = { true }, onFailure = { Log.e("CampusRepo", "deleteFeedback failed", it); null })
    }

    /** 获取崩溃日志列表 */
    suspend fun fetchCrashList(adminOpenId: String, query: String): List<CampusCrashRow>? {
        val result = api.fetchCrashList(adminOpenId, query)
        return result.fold(onSuccess = { it }, onFailure = { Log.e("CampusRepo", "fetchCrashList failed", it); null })
    }

    suspend fun clearCrashLogs(adminOpenId: String): Int? {
        val result = api.clearCrashLogs(adminOpenId)
        return result.fold(onSuccess = { it }, onFailure = { Log.e("CampusRepo", "clearCrashLogs failed", it); null })
    }

    suspend fun deleteCrash(adminOpenId: String, crashId: String): Boolean? {
        val result = api.deleteCrash(adminOpenId, crashId)
        return result.fold(onSuccess = { true }, onFailure = { Log.e("CampusRepo", "deleteCrash failed", it); null })
    }

    companion object {
        /** The window of the refresh limit. */
        const val REFRESH_WINDOW_MS = 60_000L
    }

    /** 我的统计数据，失败时返回全 0 */
    suspend fun myStats(authorId: String): Triple<Int, Int, Int> {
        val result = api.fetchMyStats(authorId, userName)
        // Failure yields Triple(0, 0, 0), which looks the same as a user with no activity.
        return if (result.isFailure) Triple(0, 0, 0) else result.getOrThrow()
    }
}
