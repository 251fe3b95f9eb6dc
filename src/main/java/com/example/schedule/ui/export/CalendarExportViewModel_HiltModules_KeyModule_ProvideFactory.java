/*
 * Dagger factory for CalendarExportViewModel whose get returns the constant Boolean.TRUE every
 * time; the nested holder class has no members.
 */
package com.example.schedule.ui.export;

import dagger.internal.Factory;

public final class CalendarExportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {}
}
