/*
 * Nests two empty Dagger modules, a final KeyModule and an abstract BindsModule, that declare no
 * bindings.
 */
package com.example.schedule.ui.stats;

public final class StatsDetailViewModel_HiltModules {
  @dagger.Module
  public static final class KeyModule {}

  @dagger.Module
  public abstract static class BindsModule {}
}
