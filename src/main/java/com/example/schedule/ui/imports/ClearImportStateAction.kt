/*
 * Resets the view model's import state to Idle each time it is invoked.
 */
package com.example.schedule.ui.imports

/**
 * 用于清除导入结果状态的重置动作
 */
internal class ClearImportStateAction(
    private val viewModel: ImportViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.mutableImportState.value = ImportUiState.Idle
    }
}
