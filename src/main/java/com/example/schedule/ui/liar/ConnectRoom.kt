/*
 * Binds the game manager to a room, then starts its polling and ping loops.
 */
package com.example.schedule.ui.liar


internal fun connectRoom(viewModel: LiarViewModel, roomId: String) {
    val manager = viewModel.gameManager

    // 如果已经在该房间，跳过重复绑定
    if (manager.currentRoomId == roomId && manager.pollingJob?.isActive == true) return

    manager.currentRoomId = roomId
    manager.ensureIdentity()

    // Attach is launched and not awaited, so polling begins before it finishes.
    manager.attach(roomId)

    manager.startPolling(roomId)

    manager.startPingLoop()
}
