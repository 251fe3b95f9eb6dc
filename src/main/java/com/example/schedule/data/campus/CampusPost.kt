/*
 * Immutable post snapshot that nests its comments and report items, so changing either means
 * building a new post with copy.
 */
package com.example.schedule.data.campus

/**
 * Nothing here ties reportCount to reports.size or likeCount to likedByMe.
 */
data class CampusPost(
    val id: String,
    val author: String,
    val avatarEmoji: String,
    val topic: CampusTopic,
    val content: String,
    val createdAt: Long,
    val likeCount: Int,
    val likedByMe: Boolean,
    val dislikeCount: Int,
    val dislikedByMe: Boolean,
    val comments: List<CampusComment>,
    val heat: Int,
    val images: List<String>,
    val thumbs: List<String>,
    val contactWechat: String?,
    val contactQq: String?,
    val reports: List<CampusReportItem>,
    val reportCount: Int,
)
