/*
 * Mode 0 forwards a touch Offset, with the callback and flag, to handleHueRingTouch. Any other
 * mode treats the argument as a URL string, clears the flag and then passes the URL to the
 * callback.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class CardRestarter(
    private val mode: Int,
    private val callback: (Any?) -> Any?,
    private val state: MutableState<Boolean>,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> handleHueRingTouch(
                callback,
                state,
                p1 as Offset,
            )
            else -> {
                val url = p1 as String
                state.value = false
                callback(url)
            }
        }
    }
}
