/*
 * Suspend wrapper that marks sync onboarding as done in the settings repository.
 */
package com.example.schedule.ui

class MarkSyncOnboardingDoneLambda(
    private val viewModel: MainViewModel
) {
    suspend fun invoke() { viewModel.settingsRepository.setSyncOnboardingDone() }
}
