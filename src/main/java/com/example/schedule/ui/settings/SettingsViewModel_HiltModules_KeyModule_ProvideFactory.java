/*
 * Provides a Dagger Factory whose get() always yields Boolean.TRUE; the nested InstanceHolder
 * class declares no members.
 */
package com.example.schedule.ui.settings;

import dagger.internal.Factory;

public final class SettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
