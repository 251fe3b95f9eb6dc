/*
 * Stands in for the app's own server's avatar pictures (C4): /campus/avatars (the list of
 * {name} that ui/game/GomoApi.kt reads) and /campus/avatars/{name} (ApiConfig.LAZ_PIC_BASE).
 *
 * Filled by the campus part (issue 12), or the games part (issue 14) if it comes first: replace
 * the unfilled routes with handlers serving the pictures this part holds.
 */
package stubs.own

import stubs.Part

class Avatars : Part(OWN) {
    init {
        get("/campus/avatars", ::unfilled)
        get("/campus/avatars/{name}", ::unfilled)
    }
}
