/*
 * Dagger Factory binding for CourseRepository; get() is called when it is injected.
 */
package com.example.schedule.data.repo;

import dagger.internal.Factory;

public final class CourseRepository_Factory implements Factory<CourseRepository> {
  @Override
  public CourseRepository get() {
    throw new NullPointerException();
  }
}
