/*
 * Runs one suspend settings write, so invoke must be called from a coroutine.
 */
package com.example.schedule.ui

/** 标记底栏分栏初始化已完成。 */
class MarkNavTabInitializedLambda(
    private val viewModel: MainViewModel
) {
    suspend fun invoke() { viewModel.settingsRepository.setNavTabInitialized() }
}
