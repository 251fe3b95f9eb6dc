/*
 * Keeps only the posts whose topic equals the given one. A null topic returns the list unfiltered.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusPost
import com.example.schedule.data.campus.CampusTopic

internal fun filterFeed(
    posts: List<CampusPost>,
    topic: CampusTopic?,
): List<CampusPost> =
    if (topic == null) posts else posts.filter { it.topic == topic }
