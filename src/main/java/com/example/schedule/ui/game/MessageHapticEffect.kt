/*
 * Plays a medium tap haptic only when a message is present.
 */
package com.example.schedule.ui.game

import com.example.schedule.util.Haptics

private suspend fun messageHapticEffect(msg: GomoMsg?) {
    if (msg != null) Haptics.tapMedium()
}
