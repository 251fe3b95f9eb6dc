/*
 * Implements Dagger's Factory contract for CalendarExportViewModel through one get method that
 * takes no injected dependencies.
 */
package com.example.schedule.ui.export;

import dagger.internal.Factory;

public final class CalendarExportViewModel_Factory implements Factory<CalendarExportViewModel> {
  // Creates no instance; every call ends in a NullPointerException.
  @Override
  public final CalendarExportViewModel get() {
    throw null;
  }
}
