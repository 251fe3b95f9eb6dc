/*
 * Acts as one of three UI behaviours picked by kind. The captured first and second values and the
 * invoke argument supply what each needs: a list of taunt buttons, a board tap handler, or a lobby
 * room list. Each branch casts its inputs to the types it needs, so kind must match the values
 * passed in or a ClassCastException follows.
 */
package com.example.schedule.ui.game

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.roundToInt

class GameUiLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?
) : (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> {
            val chatAreaMsgs = first as List<String>
            val onTaunt = second as ((String) -> Unit)
            val scope = p1 as LazyListScope
            scope.items(chatAreaMsgs) { taunt ->
                TextButton(onClick = { onTaunt(taunt) }) { Text(taunt) }
            }
            Unit
        }

        1 -> {
            val c = first as PointerInputScope
            val onMove = second as ((Int, Int) -> Unit)
            val tap = p1 as Offset
            val sz = c.size.width.toFloat()
            val cell = sz / 15f
            // 点击位置换算为最近的交叉点
            val r = ((tap.y - cell / 2f) / cell).roundToInt()
            val cIdx = ((tap.x - cell / 2f) / cell).roundToInt()
            // Only indexes inside the 15 by 15 grid reach onMove; any other tap is dropped
            // silently.
            if (r in 0 until 15 && cIdx in 0 until 15) onMove(
                r,
                cIdx
            )
            Unit
        }

        else -> {
            val lobbyRooms = first as State<List<GomoRoom>>
            val vm = second as GomoViewModel
            val scope = p1 as LazyListScope
            // An empty room list shows one item keyed "empty" in place of room cards.
            if (lobbyRooms.value.isEmpty()) {
                scope.item("empty") { GameLobbyScreenSingletons.lobbyEmptyStateLambda(this) }
            } else {
                // Rooms are keyed by roomId through GameMappingLambda(7), and each card's join
                // action joins that room; the lobby opens the board once the join lands.
                scope.items(
                    items = lobbyRooms.value,
                    key = GameMappingLambda(7),
                    itemContent = { r ->
                        WaitingRoomRow(r, onClick = { vm.joinRoom(r.roomId) })
                    }
                )
            }
            Unit
        }
    }
}
