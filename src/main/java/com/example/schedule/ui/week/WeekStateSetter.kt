/*
 * For kinds 0 to 3, stores the argument, a Long or a Boolean, in the shared state. For any other
 * kind, it builds the week title from that state and an int array. The state is typed Any?, so a
 * wrong argument type fails only when it is later cast.
 */
package com.example.schedule.ui.week

import androidx.compose.runtime.MutableState

/** Writes into a week screen [MutableState], or builds the week title; [kind] selects which. */
class WeekStateSetter(
    val kind: Int,
    val state: MutableState<Any?>,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val week = p1 as Long
            state.value = week
            Unit
        }
        1 -> {
            val confirmedWeek = p1 as Long
            state.value = confirmedWeek
            Unit
        }
        2 -> {
            val visible = p1 as Boolean
            state.value = visible
            Unit
        }
        3 -> {
            val open = p1 as Boolean
            state.value = open
            Unit
        }
        else -> {
            val sections = p1 as IntArray
            // The state must already hold a Boolean. When true, the fixed full-schedule title is
            // returned. Otherwise sections[0] is shown one-based, so 0 becomes week 1, and an
            // empty array throws.
            if (state.value as Boolean) {
                "全部课表"
            } else {
                "第 ${sections[0] + 1} 周"
            }
        }
    }
}
