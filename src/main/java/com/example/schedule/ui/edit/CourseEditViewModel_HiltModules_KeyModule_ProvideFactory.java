/*
 * Dagger factory whose get method always returns Boolean.TRUE; its nested InstanceHolder declares
 * no members.
 */
package com.example.schedule.ui.edit;

import dagger.internal.Factory;

public final class CourseEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
