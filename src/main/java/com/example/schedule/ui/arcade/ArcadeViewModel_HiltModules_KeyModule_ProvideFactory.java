/*
 * Dagger factory with no state whose get always returns Boolean.TRUE, so every call yields the
 * same value.
 */
package com.example.schedule.ui.arcade;

import dagger.internal.Factory;

public final class ArcadeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
