/*
 * A Dagger Factory of Boolean whose get always yields Boolean.TRUE; its nested InstanceHolder
 * declares no members.
 */
package com.example.schedule.ui.week;

import dagger.internal.Factory;

public final class WeekScheduleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
