/*
 * Holds two empty Dagger modules for ScoreViewModel, KeyModule and BindsModule, nested under one
 * outer class.
 */
package com.example.schedule.ui.score;

import dagger.Module;

public final class ScoreViewModel_HiltModules {
  @Module
  public static final class KeyModule {
  }

  @Module
  public abstract static class BindsModule {
  }
}
