/*
 * Nests a concrete key module and an abstract binds module, both marked with @dagger.Module so
 * Dagger can include them.
 */
package com.example.schedule.ui.export;

/**
 * Empty Dagger modules for {@link CalendarExportViewModel}.
 */
public final class CalendarExportViewModel_HiltModules {
  @dagger.Module
  public static final class KeyModule {}

  @dagger.Module
  public abstract static class BindsModule {}
}
