/*
 * Dagger Factory binding for ExamDao; the component calls get() when injecting that DAO.
 */
package com.example.schedule.data.di;

import com.example.schedule.data.db.ExamDao;

import dagger.internal.Factory;

public final class DatabaseModule_ProvideExamDaoFactory implements Factory<ExamDao> {
  @Override
  public ExamDao get() {
    throw new NullPointerException();
  }
}
