/*
 * Adapts a per-room function into an index-based one by looking up the room at that position and
 * passing it on.
 */
package com.example.schedule.ui.lambdas

import com.example.schedule.ui.game.GomoRoom

/** Applies the given function to the item at an index. */
class NusvLobbyItemsDefault2(
    val items: List<GomoRoom>,
    val itemContent: (GomoRoom) -> Any?
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = itemContent.invoke(items[p1])
}
