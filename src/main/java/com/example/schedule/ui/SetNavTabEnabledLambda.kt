/*
 * The tab id and state are captured at construction, and invoke forwards both unchanged to the
 * settings repository.
 */
package com.example.schedule.ui

/** 开关某个分栏。 */
class SetNavTabEnabledLambda(
    private val viewModel: MainViewModel,
    private val tabId: String,
    private val enabled: Boolean
) {
    suspend fun invoke() { viewModel.settingsRepository.setNavTabEnabled(tabId, enabled) }
}
