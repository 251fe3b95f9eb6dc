/*
 * Dagger factory whose get always returns Boolean.TRUE; the nested InstanceHolder class declares
 * no members.
 */
package com.example.schedule.ui.notice;

import dagger.internal.Factory;

public final class NoticeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
