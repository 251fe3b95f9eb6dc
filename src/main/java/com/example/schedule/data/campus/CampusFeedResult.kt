/*
 * One page of the feed as the server returns it: the posts, the page number and whether more
 * pages follow.
 */
package com.example.schedule.data.campus

data class CampusFeedResult(
    val items: List<CampusPost>,
    val page: Int,
    val hasMore: Boolean,
)
