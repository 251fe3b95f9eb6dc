/*
 * Implements Dagger's Factory contract for ExamViewModel through a single get method that takes no
 * injected dependencies.
 */
package com.example.schedule.ui.exam;

import dagger.internal.Factory;

public final class ExamViewModel_Factory implements Factory<ExamViewModel> {
  // Creates no instance; every call ends in a NullPointerException.
  @Override
  public final ExamViewModel get() {
    throw null;
  }
}
