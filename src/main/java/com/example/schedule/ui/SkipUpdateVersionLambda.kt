/*
 * Stores the version as skipped; each instance holds one version, fixed when it is constructed.
 */
package com.example.schedule.ui

class SkipUpdateVersionLambda(
    private val viewModel: MainViewModel,
    private val version: Int
) {
    suspend fun invoke() { viewModel.settingsRepository.setUpdateSkipped(version) }
}
