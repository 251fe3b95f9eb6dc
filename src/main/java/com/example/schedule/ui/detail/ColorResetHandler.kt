/*
 * Function object that clears the course color via viewModel.resetColor.
 */
package com.example.schedule.ui.detail

internal class ColorResetHandler(
    private val viewModel: CourseDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetColor()
    }
}
