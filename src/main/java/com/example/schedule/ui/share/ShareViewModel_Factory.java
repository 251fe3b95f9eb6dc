/*
 * Implements Dagger's Factory interface for ShareViewModel, so a Dagger graph can call get for it.
 */
package com.example.schedule.ui.share;

import dagger.internal.Factory;

public final class ShareViewModel_Factory implements Factory<ShareViewModel> {
  // Always throws; the view model is not built through this factory.
  @Override
  public final ShareViewModel get() {
    throw null;
  }
}
