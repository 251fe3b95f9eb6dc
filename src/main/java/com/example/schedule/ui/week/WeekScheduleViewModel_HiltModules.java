/*
 * Holds two empty Dagger modules as nested classes: an abstract BindsModule and a final KeyModule.
 */
package com.example.schedule.ui.week;

import dagger.Module;

public final class WeekScheduleViewModel_HiltModules {
  @Module
  public static abstract class BindsModule {
  }

  @Module
  public static final class KeyModule {
  }
}
