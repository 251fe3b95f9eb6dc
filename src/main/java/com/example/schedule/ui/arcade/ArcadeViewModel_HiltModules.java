/*
 * Groups two empty Dagger modules, BindsModule and KeyModule, that declare no bindings themselves.
 */
package com.example.schedule.ui.arcade;

public final class ArcadeViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
  }

  @dagger.Module
  public static final class KeyModule {
  }
}
