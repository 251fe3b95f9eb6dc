/*
 * Dagger factory that builds a fresh GomoApi on every get call, with no dependencies.
 */
package com.example.schedule.ui.game;

import dagger.internal.Factory;

public final class GomoApi_Factory implements Factory<GomoApi> {
  @Override
  public GomoApi get() {
    return new GomoApi();
  }

  public static final class InstanceHolder {
  }
}
