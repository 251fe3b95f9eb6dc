/*
 * One day of admin statistics: active page views and users, posts, comments, crashes and
 * feedback.
 */
package com.example.schedule.data.campus

data class CampusStatsPoint(
    val date: String,
    val activePv: Int,
    val activeUv: Int,
    val publishedPosts: Int,
    val comments: Int,
    val crashCount: Int,
    val feedbackCount: Int,
)
