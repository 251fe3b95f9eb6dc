/*
 * Suspending wrapper that passes the room id to the view model's attachRoom.
 */
package com.example.schedule.ui.game

private suspend fun attachRoomEffect(viewModel: GomoViewModel, roomId: String) {
    viewModel.attachRoom(roomId)
}
