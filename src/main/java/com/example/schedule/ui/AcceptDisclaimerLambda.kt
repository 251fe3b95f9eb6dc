/*
 * Runs one suspend write to the settings repository, so invoke needs a coroutine.
 */
package com.example.schedule.ui

/** 记录用户已接受免责声明。 */
class AcceptDisclaimerLambda(
    private val viewModel: MainViewModel
) {
    suspend fun invoke() { viewModel.settingsRepository.setDisclaimerAccepted() }
}
