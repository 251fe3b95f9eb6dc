/*
 * Casts its target according to kind each time it is invoked, so one adapter class can serve
 * either a string state or an int callback.
 */
package com.example.schedule.ui.ink

import androidx.compose.runtime.MutableState

/** Kind 0 stores the string value into a state; any other kind passes the float value on as an int. */
class CallbackAdapter(@JvmField val kind: Int, @JvmField val target: Any) : Function1<Any?, Unit> {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> (target as MutableState<String>).value = value as String
      else -> (target as Function1<Int, Unit>).invoke((value as Float).toInt())
    }
  }
}
