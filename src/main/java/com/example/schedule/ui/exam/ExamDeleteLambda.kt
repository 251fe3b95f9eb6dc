/*
 * When invoked, deletes the exam held by the given list item through the view model.
 */
package com.example.schedule.ui.exam

internal class ExamDeleteLambda(
    private val viewModel: ExamViewModel,
    private val item: ExamWithCountdown,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.delete(item.exam)
    }
}
