/*
 * Declares the Dagger Factory type through which MainViewModel instances are requested.
 */
package com.example.schedule.ui;

import dagger.internal.Factory;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  @Override
  public final MainViewModel get() {
    throw null;
  }
}
