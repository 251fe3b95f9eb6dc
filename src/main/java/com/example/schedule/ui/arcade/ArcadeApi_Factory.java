/*
 * Dagger factory whose get builds a new ArcadeApi with its no-argument constructor on every call.
 */
package com.example.schedule.ui.arcade;

import dagger.internal.Factory;

public final class ArcadeApi_Factory implements Factory<ArcadeApi> {
  @Override
  public final ArcadeApi get() {
    return new ArcadeApi();
  }

  public static final class InstanceHolder {
  }
}
