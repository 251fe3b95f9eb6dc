/*
 * Provides one callable that plays one of three roles, picked by kind. Kinds 0 and 1 take a
 * GraphicsLayerScope and apply the state's numeric value as an equal X and Y scale. Any other kind
 * stores whether the given FocusState is focused into the state, which must then be a
 * MutableState<Boolean>. Passing an argument or state that does not match the kind fails its cast.
 */
package com.example.schedule.ui.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.GraphicsLayerScope

class EditScreenLambda(
    private val state: State<*>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // Scales the layer uniformly by the animated value.
                val scope = arg as GraphicsLayerScope
                // Going through Number accepts any numeric state value, such as a Float or an Int.
                scope.scaleX = (state.value as Number).toFloat()
                scope.scaleY = (state.value as Number).toFloat()
            }
            // Kind 1 does the same as kind 0.
            1 -> {
                val scope = arg as GraphicsLayerScope
                scope.scaleX = (state.value as Number).toFloat()
                scope.scaleY = (state.value as Number).toFloat()
            }
            else -> {
                // Tracks whether the field currently has focus.
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<Boolean>).value = (arg as FocusState).isFocused
            }
        }
    }
}
