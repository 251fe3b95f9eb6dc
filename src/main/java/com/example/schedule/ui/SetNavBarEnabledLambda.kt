/*
 * The enabled value is fixed at construction, so each instance applies one switch state.
 */
package com.example.schedule.ui

/** 设置底栏整体开关。 */
class SetNavBarEnabledLambda(
    private val viewModel: MainViewModel,
    private val enabled: Boolean
) {
    suspend fun invoke() { viewModel.settingsRepository.setNavBarEnabled(enabled) }
}
