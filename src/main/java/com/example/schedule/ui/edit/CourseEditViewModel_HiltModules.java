/*
 * Holds two empty nested Dagger module classes tied to CourseEditViewModel.
 */
package com.example.schedule.ui.edit;

import dagger.Module;

public final class CourseEditViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
  }

  @Module
  public static final class KeyModule {
  }
}
