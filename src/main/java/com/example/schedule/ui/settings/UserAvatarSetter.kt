/*
 * Wraps SettingsViewModel.setUserAvatar as a (String) -> Unit so it can be handed over as a
 * callback.
 */
package com.example.schedule.ui.settings

/** 选中头像后交给 [SettingsViewModel.setUserAvatar]。 */
internal class UserAvatarSetter(private val viewModel: SettingsViewModel) : (String) -> Unit {
    override fun invoke(avatar: String) {
        viewModel.setUserAvatar(avatar)
    }
}
