/*
 * Groups two empty Dagger modules, BindsModule and KeyModule, under one outer holder class.
 */
package com.example.schedule.ui.settings;

import dagger.Module;

public final class SettingsViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
  }

  @Module
  public static final class KeyModule {
  }
}
