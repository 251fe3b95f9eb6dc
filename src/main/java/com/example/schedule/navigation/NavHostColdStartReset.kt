/*
 * Waits 800 ms, then clears the shared NavColdStart cold-start flag.
 */
package com.example.schedule.navigation

import kotlinx.coroutines.delay

internal class NavHostColdStartReset {
    suspend operator fun invoke() {
        delay(800L)
        NavColdStart.coldStartState.value = false
    }
}
