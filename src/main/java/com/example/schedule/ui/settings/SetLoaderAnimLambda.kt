/*
 * Holds a loader animation value and passes it to repository.setLoaderAnim when invoked.
 */
package com.example.schedule.ui.settings

class SetLoaderAnimLambda(
    private val viewModel: SettingsViewModel,
    private val loaderAnim: Int
) {
    suspend operator fun invoke() {
        viewModel.repository.setLoaderAnim(loaderAnim)
    }
}
