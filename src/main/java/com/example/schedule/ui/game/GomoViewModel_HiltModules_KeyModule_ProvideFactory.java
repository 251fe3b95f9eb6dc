/*
 * Dagger factory whose get always returns Boolean.TRUE, a constant that needs no dependencies or
 * state.
 */
package com.example.schedule.ui.game;

import dagger.internal.Factory;

public final class GomoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
