/*
 * Resets the stored NavCandy parameters by suspending on a single repository call.
 */
package com.example.schedule.ui.settings

suspend fun SettingsViewModel.resetNavCandyParamsBody() {
    repository.resetNavCandyParams()
}
