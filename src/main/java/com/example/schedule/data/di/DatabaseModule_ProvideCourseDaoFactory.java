/*
 * Dagger Factory binding for CourseDao; the component calls get() when injecting that DAO.
 */
package com.example.schedule.data.di;

import com.example.schedule.data.db.CourseDao;

import dagger.internal.Factory;

public final class DatabaseModule_ProvideCourseDaoFactory implements Factory<CourseDao> {
  @Override
  public CourseDao get() {
    throw new NullPointerException();
  }
}
