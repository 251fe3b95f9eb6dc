/*
 * Wraps the model's logoutJw as a no-argument callback that runs when invoked.
 */
package com.example.schedule.ui.settings

private fun logoutJwReference21(model: SettingsViewModel): () -> Unit = {
  model.logoutJw()
}
