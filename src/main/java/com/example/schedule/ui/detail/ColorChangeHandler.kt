/*
 * Function object that forwards a chosen color straight to viewModel.setColor.
 */
package com.example.schedule.ui.detail

internal class ColorChangeHandler(
    private val viewModel: CourseDetailViewModel,
) : (Long) -> Unit {
    override fun invoke(color: Long) {
        viewModel.setColor(color)
    }
}
