/*
 * The campus-circle client as a typed interface: feed, posts, comments, notifications, reports,
 * favourites, feedback, heartbeat and the admin lists. Every call returns a Result, so network and
 * parse errors come back as failures instead of being thrown. CampusCircleApiImpl implements it.
 */
package com.example.schedule.data.campus

import java.io.File

/**
 * 校园圈类型化 API 接口。
 */
interface CampusCircleApi {
    // --- Posts ---
    suspend fun fetchFeed(topic: CampusTopic?, page: Int, size: Int, hexUserId: String): Result<CampusFeedResult>
    suspend fun fetchHot(hexUserId: String): Result<List<CampusPost>>
    suspend fun fetchPost(postId: String, hexUserId: String): Result<CampusPost>
    suspend fun publishWithAvatar(author: String, avatarEmoji: String, content: String, topic: CampusTopic, wechat: String?, qq: String?): Result<CampusPost>
    suspend fun publishWithImages(author: String, avatarEmoji: String, content: String, topic: CampusTopic, images: List<String>, wechat: String?, qq: String?, thumbs: List<String>): Result<CampusPost>

    /** Uploads one image and its optional thumbnail; gives the image URL and the thumbnail URL. */
    suspend fun uploadImage(localFile: File, hexUserId: String, thumbFile: File?): Result<Pair<String, String?>>
    suspend fun toggleLike(postId: String, hexUserId: String): Result<CampusPost>
    suspend fun toggleDislike(postId: String, hexUserId: String): Result<CampusPost>
    /** Adds a comment; [replyTo] names the author replied to, null for a comment on the post. */
    suspend fun comment(postId: String, author: String, content: String, images: List<String>, replyTo: String? = null): Result<CampusPost>

    /** Reports a post; true when this reporter had already reported it. */
    suspend fun reportPost(postId: String, reporter: String?, reason: String?): Result<Boolean>
    suspend fun search(query: String, hexUserId: String): Result<List<CampusPost>>
    suspend fun fetchFavorites(hexUserId: String): Result<List<CampusPost>>
    suspend fun toggleFavorite(postId: String, hexUserId: String): Result<CampusPost>
    suspend fun isFavorited(postId: String, hexUserId: String): Result<Boolean>

    // --- Notifications ---
    suspend fun fetchNotifications(hexUserId: String): Result<CampusNotificationsResult>
    suspend fun markRead(notificationId: String, hexUserId: String): Result<CampusNotificationsResult>
    suspend fun markAllRead(hexUserId: String): Result<CampusNotificationsResult>

    // --- Users and feedback ---
    suspend fun heartbeat(hexUserId: String, nickname: String, appVersion: String): Result<Boolean>
    suspend fun submitFeedback(studentId: String, nickname: String, category: String, content: String, contact: String, appVer: String, androidVer: String, deviceModel: String): Result<Boolean>

    // --- Admin ---
    suspend fun fetchAdminReports(adminToken: String, hexUserId: String): Result<List<CampusPost>>
    suspend fun adminAction(postId: String, action: String, adminToken: String, hexUserId: String): Result<Boolean>
    suspend fun fetchCrashList(adminToken: String, query: String): Result<List<CampusCrashRow>>
    suspend fun fetchCrashDetail(adminToken: String, id: String): Result<CampusCrashDetail>
    suspend fun deleteCrash(adminToken: String, id: String): Result<Unit>
    suspend fun clearCrashLogs(adminToken: String): Result<Int>
    suspend fun fetchFeedbackList(adminToken: String, keyword: String, category: String): Result<List<CampusFeedbackRow>>
    suspend fun deleteFeedback(adminToken: String, feedbackId: String): Result<CampusFeedbackRow>
    suspend fun clearFeedback(adminToken: String): Result<Int>
    suspend fun fetchStats(adminToken: String, dimension: String): Result<List<CampusStatsPoint>>
    suspend fun fetchUserList(adminToken: String): Result<List<CampusUserRow>>
    suspend fun fetchUserStats(userId: String): Result<CampusUserDetailStats>
}
