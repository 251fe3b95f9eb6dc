/*
 * Writes an incoming value into a shared MutableState, choosing by kind between length-limited
 * string writes and a Boolean write.
 */
package com.example.schedule.ui.arcade

import androidx.compose.runtime.MutableState

class ArcadeStateSetter(
  val kind: Int,
  val state: MutableState<Any>,
) : Function1<Any?, Unit> {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        // Text inputs accept at most 12 characters
        val query = value as String
        if (query.length <= 12) state.value = query
      }
      1 -> {
        val inputText = value as String
        // A string longer than 12 characters is dropped rather than cut, so the state keeps its
        // old value.
        if (inputText.length <= 12) state.value = inputText
      }
      else -> state.value = value as Boolean
    }
  }
}
