/*
 * Supplies one shared Function1 that ignores its argument and always returns null.
 */
package com.example.schedule.ui.lambdas

/** Default function for lazy list items: returns null for every item. */
class NusvLobbyItemsDefault1 : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null

    companion object {
        @JvmField
        val instance = NusvLobbyItemsDefault1()
    }
}
