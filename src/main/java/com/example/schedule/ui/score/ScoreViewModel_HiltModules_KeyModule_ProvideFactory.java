/*
 * Dagger factory that supplies a Boolean, always Boolean.TRUE, on every get call; the nested
 * holder class is empty.
 */
package com.example.schedule.ui.score;

import dagger.internal.Factory;

public final class ScoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
