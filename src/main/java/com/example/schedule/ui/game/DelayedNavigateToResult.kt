/*
 * Waits 2.5 seconds, then navigates to the room's result route, e.g. gameResult/abc for room id
 * abc.
 */
package com.example.schedule.ui.game

import androidx.navigation.NavController
import kotlinx.coroutines.delay

private suspend fun delayedNavigateToResult(navController: NavController, room: GomoRoom) {
    delay(2500L)
    navController.navigate("gameResult/${room.roomId}") { GameMappingLambda(4)(this) }
}
