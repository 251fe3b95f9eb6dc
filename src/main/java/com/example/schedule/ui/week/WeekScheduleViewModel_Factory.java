/*
 * Declares the Dagger Factory type bound to WeekScheduleViewModel through Dagger's Factory
 * interface.
 */
package com.example.schedule.ui.week;

import dagger.internal.Factory;

public final class WeekScheduleViewModel_Factory implements Factory<WeekScheduleViewModel> {
  @Override
  public WeekScheduleViewModel get() {
    throw null;
  }

}
