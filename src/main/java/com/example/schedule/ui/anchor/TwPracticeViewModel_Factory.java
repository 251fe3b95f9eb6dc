/*
 * Dagger Factory type for TwPracticeViewModel. It has no fields or dependencies, only the get
 * method that the interface requires.
 */
package com.example.schedule.ui.anchor;

import dagger.internal.Factory;

public final class TwPracticeViewModel_Factory implements Factory<TwPracticeViewModel> {
  @Override
  public final TwPracticeViewModel get() {
    throw null;
  }
}
