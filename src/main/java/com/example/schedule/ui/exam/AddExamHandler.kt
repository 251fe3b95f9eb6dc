/*
 * Acts as the five-argument callback for the add form and hands the fields to ExamViewModel.add.
 * The dialog is hidden without waiting for the launched insert to finish.
 */
package com.example.schedule.ui.exam

import androidx.compose.runtime.MutableState

/** 提交新考试并关闭弹窗 */
class AddExamHandler(
    private val viewModel: ExamViewModel,
    private val visibleState: MutableState<Boolean>
) : (String, Long, String, String, String) -> Unit {
    override fun invoke(
        name: String,
        examDate: Long,
        location: String,
        seat: String,
        remark: String
    ) {
        viewModel.add(name, examDate, location, seat, remark)
        visibleState.value = false
    }
}
