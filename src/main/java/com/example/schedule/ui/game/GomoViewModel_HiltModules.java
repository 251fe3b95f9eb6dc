/*
 * Groups two empty Dagger modules, BindsModule and KeyModule, for GomoViewModel under Hilt.
 */
package com.example.schedule.ui.game;

public final class GomoViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
  }

  @dagger.Module
  public static final class KeyModule {
  }
}
