/*
 * Declares the Dagger Factory type through which ArcadeGameManager instances are requested.
 */
package com.example.schedule.ui.arcade;

import dagger.internal.Factory;

public final class ArcadeGameManager_Factory implements Factory<ArcadeGameManager> {
  @Override
  public final ArcadeGameManager get() {
    throw null;
  }
}
