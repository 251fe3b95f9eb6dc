/*
 * Launches ensureDefaultAvatar in the view model scope at most once per model, using dirty as the
 * guard.
 */
package com.example.schedule.ui.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ensureDefaultAvatarOnce(model: SettingsViewModel) {
  if (model.dirty) {
    return
  } else {
    // Set before the launch, so a repeat call returns early even while the coroutine is still
    // running.
    model.dirty = true
    model.viewModelScope.launch { model.ensureDefaultAvatar() }
    return
  }
}
