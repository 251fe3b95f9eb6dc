/*
 * Dagger factory whose get returns the constant Boolean.TRUE on every call; the nested holder
 * class has no members.
 */
package com.example.schedule.ui.exam;

import dagger.internal.Factory;

public final class ExamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {}
}
