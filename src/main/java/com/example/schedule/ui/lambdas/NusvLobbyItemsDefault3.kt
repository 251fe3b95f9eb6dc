/*
 * Index-based item function that looks up a room by position and passes it to the shared
 * null-returning function.
 */
package com.example.schedule.ui.lambdas

import com.example.schedule.ui.game.GomoRoom

/** Applies the default null-returning function to the item at an index. */
class NusvLobbyItemsDefault3(val items: List<GomoRoom>) : Function1<Int, Any?> {
    val itemContent: Function1<Any?, Any?> = NusvLobbyItemsDefault1.instance
    override fun invoke(p1: Int): Any? = itemContent.invoke(items[p1])
}
