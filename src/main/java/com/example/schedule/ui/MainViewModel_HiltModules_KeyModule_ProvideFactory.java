/*
 * Dagger factory whose get always returns Boolean.TRUE for the KeyModule binding.
 */
package com.example.schedule.ui;

import dagger.internal.Factory;

public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
