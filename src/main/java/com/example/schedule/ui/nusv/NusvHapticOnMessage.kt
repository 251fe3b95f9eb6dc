/*
 * Gives a haptic buzz only when a message is present. A null msg does nothing.
 */
package com.example.schedule.ui.nusv

import com.example.schedule.ui.game.GomoMsg
import com.example.schedule.util.Haptics

/** Fire the "incoming message" buzz when there is a message. */
private class NusvHapticOnMessage(
    private val msg: GomoMsg?,
) {
    suspend fun run() {
        if (msg != null) Haptics.incoming()
    }
}
