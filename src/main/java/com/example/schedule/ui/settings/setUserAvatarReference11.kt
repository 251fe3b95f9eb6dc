/*
 * Wraps the model's setUserAvatar as a (String) -> Unit callback that forwards its argument.
 */
package com.example.schedule.ui.settings

private fun setUserAvatarReference11(model: SettingsViewModel): (String) -> Unit = { it: String ->
  model.setUserAvatar(it)
}
