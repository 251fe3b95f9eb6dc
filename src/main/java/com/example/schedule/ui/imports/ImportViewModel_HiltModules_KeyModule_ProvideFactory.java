/*
 * Dagger factory whose get always yields Boolean.TRUE, with an empty nested InstanceHolder class.
 */
package com.example.schedule.ui.imports;

import dagger.internal.Factory;

public final class ImportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
