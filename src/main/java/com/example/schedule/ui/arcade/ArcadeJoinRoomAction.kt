/*
 * Click handler for one room card: it gives light haptic feedback, then asks the view model to
 * join that room by its id.
 */
package com.example.schedule.ui.arcade

import com.example.schedule.util.Haptics

internal class ArcadeJoinRoomAction(
    private val viewModel: ArcadeViewModel,
    private val room: ArcadeRoom,
) : () -> Unit {
    override operator fun invoke() {
        Haptics.tapLight()
        viewModel.joinRoom(room.roomId)
    }
}
