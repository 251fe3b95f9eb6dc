/*
 * Dagger Factory type for TwViewModel. It has no fields, only the get method that the interface
 * requires.
 */
package com.example.schedule.ui.anchor;

import dagger.internal.Factory;

public final class TwViewModel_Factory implements Factory<TwViewModel> {
  @Override
  public final TwViewModel get() {
    throw null;
  }
}
