/*
 * Implements Dagger's Factory interface for FriendDetailViewModel, so a Dagger graph can call get
 * to request that type.
 */
package com.example.schedule.ui.share;

import dagger.internal.Factory;

public final class FriendDetailViewModel_Factory implements Factory<FriendDetailViewModel> {
  // Always throws; the view model is not built through this factory.
  @Override
  public final FriendDetailViewModel get() {
    throw null;
  }
}
