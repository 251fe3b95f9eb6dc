/*
 * Dagger Factory whose get always returns Boolean.TRUE. It keeps no state, and its InstanceHolder
 * class is empty.
 */
package com.example.schedule.ui.anchor;

import dagger.internal.Factory;

public final class TwViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {}
}
