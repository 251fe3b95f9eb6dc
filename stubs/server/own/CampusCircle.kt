/*
 * Stands in for the app's own server's campus circle (C4): the /api/campus/... set
 * (data/campus/CampusCircleApiImpl.2.kt: feed, hot, posts, upload, like, dislike, favorite,
 * comments, report, search, favorites, notifications, heartbeat, feedback, admin/...) and the older
 * /campus/... set (CampusCircleApiImpl.kt and its split files). Avatars are in Avatars.kt.
 *
 * Filled by the campus part (issue 12): replace the catch-alls with routes that keep posts,
 * comments, likes, favourites, reports, notifications, uploads and feedback.
 */
package stubs.own

import stubs.Part

class CampusCircle : Part(OWN) {
    init {
        any("/api/campus/*", ::unfilled)
        any("/campus/*", ::unfilled)
    }
}
