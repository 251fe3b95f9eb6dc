/*
 * Holds two empty Dagger modules, KeyModule and BindsModule, grouped under ImportViewModel.
 */
package com.example.schedule.ui.imports;

public final class ImportViewModel_HiltModules {
  @dagger.Module
  public static final class KeyModule {
  }

  @dagger.Module
  public abstract static class BindsModule {
  }
}
