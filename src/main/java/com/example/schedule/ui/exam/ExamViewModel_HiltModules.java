/*
 * Nests a concrete key module and an abstract binds module, each annotated with @dagger.Module so
 * Dagger can include them.
 */
package com.example.schedule.ui.exam;

/**
 * Empty Dagger modules for {@link ExamViewModel}.
 */
public final class ExamViewModel_HiltModules {
  @dagger.Module
  public static final class KeyModule {}

  @dagger.Module
  public abstract static class BindsModule {}
}
