/*
 * Click action for a waiting room: it calls Haptics.tapLight() first and then viewModel.joinRoom
 * with the id of the room it was built for.
 */
package com.example.schedule.ui.nusv

import com.example.schedule.ui.game.GomoRoom
import com.example.schedule.ui.game.GomoViewModel
import com.example.schedule.util.Haptics

internal class NusvRoomJoinAction(val viewModel: GomoViewModel, val room: GomoRoom) : Function0<Unit> {
    override fun invoke() {
        Haptics.tapLight()
        viewModel.joinRoom(room.roomId)
    }
}
