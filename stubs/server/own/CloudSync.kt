/*
 * Stands in for the app's own server's cloud sync (C4): /sync/register and
 * /sync/schedule-share/get|save (data/sync/CloudSyncManager.kt), which the study buddy uses to
 * share timetables.
 *
 * Filled by the study-buddy part (issue 9): replace the unfilled routes with handlers that keep
 * users and shared timetables.
 */
package stubs.own

import stubs.Part

class CloudSync : Part(OWN) {
    init {
        post("/sync/register", ::unfilled)
        get("/sync/schedule-share/get", ::unfilled)
        post("/sync/schedule-share/save", ::unfilled)
    }
}
