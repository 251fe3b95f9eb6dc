/*
 * A function object whose kind chooses the action: kind 0 sets b to true on a NavOptionsBuilder
 * and returns Unit, while any other kind returns a GomoRoom's roomId.
 */
package com.example.schedule.ui.nusv

import androidx.navigation.NavOptionsBuilder
import com.example.schedule.ui.game.GomoRoom

class ClickWrapper2(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (p1 as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        else -> (p1 as GomoRoom).roomId
    }
}
