/*
 * Whatever the kind, the callback selects the LocalDate argument on the view model and then hides
 * the picker. A non-date argument throws ClassCastException before the picker is closed.
 */
package com.example.schedule.ui.home

import androidx.compose.runtime.MutableState

class DatePickerCallback(
    private val viewModel: HomeViewModel,
    private val pickerVisibleState: MutableState<Boolean>,
    private val kind: Int
) : kotlin.Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> { viewModel.selectDate((arg as java.time.LocalDate)); pickerVisibleState.value = false; Unit }
            else -> { viewModel.selectDate((arg as java.time.LocalDate)); pickerVisibleState.value = false; Unit }
        }
    }
}
