/*
 * One setter class covers several MutableState writes, with kind choosing how the untyped argument
 * is cast before it is stored.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.MutableState

/** Writes the passed value into [state]; kind 1 clears it when the same id is passed again. */
class StateSetterLambda<T>(
    private val kind: Int,
    private val state: MutableState<T>,
) : (Any) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        when (kind) {
            0 -> state.value = value as String as T
            // Toggle: with state "a", passing "a" stores null, while passing "b" stores "b".
            1 -> state.value = if (state.value as String? == value as String) null as T else value as T
            2 -> state.value = value as String as T
            else -> state.value = value as Int as T
        }
    }
}
