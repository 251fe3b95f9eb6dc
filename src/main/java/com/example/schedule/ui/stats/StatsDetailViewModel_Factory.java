/*
 * Dagger Factory type for StatsDetailViewModel. It has no fields or injected dependencies, only
 * the get method that the interface requires.
 */
package com.example.schedule.ui.stats;

import dagger.internal.Factory;

public final class StatsDetailViewModel_Factory implements Factory<StatsDetailViewModel> {
  @Override
  public final StatsDetailViewModel get() {
    throw null;
  }
}
