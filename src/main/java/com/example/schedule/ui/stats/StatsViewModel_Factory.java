/*
 * Dagger Factory type for StatsViewModel. It has no fields, only the get method that the interface
 * requires.
 */
package com.example.schedule.ui.stats;

import dagger.internal.Factory;

public final class StatsViewModel_Factory implements Factory<StatsViewModel> {
  @Override
  public final StatsViewModel get() {
    throw null;
  }
}
