/*
 * Refreshes the view model's quote and weather repositories only when a setting changes from one
 * emission to the next. The last seen values live in three Ref boxes that the caller passes in, so
 * they persist between emit calls.
 */
package com.example.schedule.ui

import com.example.schedule.data.funny.FunnySource
import com.example.schedule.data.settings.AppSettings
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class MainViewModelSettingsCollector(
    private val lastSourceId: Ref.ObjectRef<Int?>,
    private val lastFunnyEnabled: Ref.ObjectRef<Boolean?>,
    private val viewModel: MainViewModel,
    private val lastWeatherEnabled: Ref.ObjectRef<Boolean?>
) : FlowCollector<AppSettings> {

    /**
     * For example, source 3 on and then source 3 on again refreshes once. Turning quotes off and
     * back on with source 3 refreshes again through the toggle check.
     */
    suspend fun handleSettings(settings: AppSettings) {
        if (settings.hitokotoEnabled) {
            val currentSourceId = settings.funnyQuoteSource
            // Refresh quotes only when the source or the toggle changed since the last emission.
            if (lastSourceId.element == null || lastSourceId.element != currentSourceId || settings.hitokotoEnabled != lastFunnyEnabled.element) {
                val source = FunnySource.fromIndex(currentSourceId)
                viewModel.funnyQuoteRepository.refresh(source, false)
            }
        }
        // These values are recorded even while quotes are off, so a later re-enable is caught by
        // the toggle comparison.
        lastSourceId.element = settings.funnyQuoteSource
        lastFunnyEnabled.element = settings.hitokotoEnabled
        // Refresh weather only when it has just been switched on.
        if (settings.weatherEnabled && lastWeatherEnabled.element != true) {
            viewModel.weatherRepository.refresh(26.9106, 112.6461)
        }
        lastWeatherEnabled.element = settings.weatherEnabled
    }

    override suspend fun emit(value: AppSettings) {
        handleSettings(value)
    }
}
