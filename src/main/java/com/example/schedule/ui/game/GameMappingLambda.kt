/*
 * Maps a value by kind: a chat message to a key string, navigation options to single-top or
 * pop-to-home, a pair to its second element, an offset to its negated half, or a room to its id.
 */
package com.example.schedule.ui.game

import androidx.navigation.NavOptionsBuilder

class GameMappingLambda(val kind: Int) : (Any) -> Any {
    override fun invoke(it: Any): Any = when (kind) {
        0, 1 -> {
            val chatMsg = it as GomoMsg
            "${chatMsg.timestamp}-${chatMsg.player}-${chatMsg.text}"
        }

        2, 3 -> {
            val navigate = it as NavOptionsBuilder
            navigate.launchSingleTop = true
            Unit
        }

        4 -> {
            val launchSingleTop = it as NavOptionsBuilder
            launchSingleTop.popUpTo("home") { saveState = true }
            Unit
        }

        5 -> {
            val (_, player) = it as Pair<Int, Int>
            player
        }

        6 -> {
            val yOffset = it as Int
            -yOffset / 2
        }

        else -> {
            val room = it as GomoRoom
            room.roomId
        }
    }
}
