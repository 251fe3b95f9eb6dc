/*
 * Dagger Factory whose get always returns Boolean.TRUE. It holds no state, and its nested
 * InstanceHolder class is empty.
 */
package com.example.schedule.ui.stats;

import dagger.internal.Factory;

public final class StatsDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {}
}
