/*
 * Passes the quote source number to the repository as is, with no range check here.
 */
package com.example.schedule.ui.settings

/** 设置趣味文案来源。 */
internal suspend fun SettingsViewModel.setFunnyQuoteSourceBody(quoteSource: Int) {
    repository.setFunnyQuoteSource(quoteSource)
}
