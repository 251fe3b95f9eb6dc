/*
 * Dagger factory for a Boolean whose get always returns Boolean.TRUE; the nested InstanceHolder
 * class has no members.
 */
package com.example.schedule.ui.share;

import dagger.internal.Factory;

public final class FriendDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
