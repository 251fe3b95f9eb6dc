/*
 * When invoked, plays a light haptic tap and then deletes the given exam through the view model.
 */
package com.example.schedule.ui.exam

import com.example.schedule.data.db.ExamEntity
import com.example.schedule.util.Haptics

internal class ExamDeleteWithHapticLambda(
    private val viewModel: ExamViewModel,
    private val exam: ExamEntity,
) : Function0<Unit> {
    override fun invoke() {
        Haptics.tapLight()
        viewModel.delete(exam)
    }
}
