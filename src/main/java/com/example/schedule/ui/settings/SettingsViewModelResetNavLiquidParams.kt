/*
 * Resets the stored NavLiquid parameters by suspending on a single repository call.
 */
package com.example.schedule.ui.settings

suspend fun SettingsViewModel.resetNavLiquidParamsBody() {
    repository.resetNavLiquidParams()
}
