/*
 * Declares the Dagger Factory type through which ArcadeViewModel instances are requested.
 */
package com.example.schedule.ui.arcade;

import dagger.internal.Factory;

public final class ArcadeViewModel_Factory implements Factory<ArcadeViewModel> {
  @Override
  public final ArcadeViewModel get() {
    throw null;
  }
}
