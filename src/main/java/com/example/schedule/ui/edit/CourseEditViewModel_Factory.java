/*
 * Dagger factory type for CourseEditViewModel through the Factory interface.
 */
package com.example.schedule.ui.edit;

import dagger.internal.Factory;

public final class CourseEditViewModel_Factory implements Factory<CourseEditViewModel> {
  @Override
  public CourseEditViewModel get() {
    throw null;
  }
}
