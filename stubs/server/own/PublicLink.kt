/*
 * Stands in for the app's own server's public timetable link (C4): /sched/publish and
 * /sched/revoke (data/schedlink/ScheduleLinkManager.kt), and the published page itself.
 *
 * Filled by the study-buddy part (issue 9): replace the unfilled routes with handlers that keep the
 * published timetables and serve them.
 */
package stubs.own

import stubs.Part

class PublicLink : Part(OWN) {
    init {
        post("/sched/publish", ::unfilled)
        post("/sched/revoke", ::unfilled)
        get("/sched/*", ::unfilled)
    }
}
