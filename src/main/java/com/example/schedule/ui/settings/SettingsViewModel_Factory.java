/*
 * Implements Dagger's Factory interface for SettingsViewModel, the type the graph calls get() on.
 */
package com.example.schedule.ui.settings;

import dagger.internal.Factory;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  @Override
  public final SettingsViewModel get() {
    throw null;
  }
}
