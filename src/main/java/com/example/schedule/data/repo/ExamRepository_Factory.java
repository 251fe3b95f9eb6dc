/*
 * Dagger Factory binding for ExamRepository; get() is called when it is injected.
 */
package com.example.schedule.data.repo;

import dagger.internal.Factory;

public final class ExamRepository_Factory implements Factory<ExamRepository> {
  @Override
  public ExamRepository get() {
    throw new NullPointerException();
  }
}
