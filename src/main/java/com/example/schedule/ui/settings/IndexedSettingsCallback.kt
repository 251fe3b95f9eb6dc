/*
 * Converts an IntArray selection event into the delegate's argument: case 0 passes the cities
 * entry at element 0, case 1 the index plus one, and other cases the raw index; it always returns
 * Unit.
 */
package com.example.schedule.ui.settings

class IndexedSettingsCallback(
    val caseIndex: Int,
    val delegate: Function1<Any?, Unit>,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val t = p1 as IntArray
                delegate(cities[t[0]])
            }
            1 -> {
                val t = p1 as IntArray
                delegate(t[0] + 1)
            }
            else -> {
                val t = p1 as IntArray
                delegate(t[0])
            }
        }
        return Unit
    }
}
