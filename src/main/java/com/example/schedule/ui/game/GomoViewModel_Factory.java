/*
 * Dagger Factory implementation typed to GomoViewModel and reached through get.
 */
package com.example.schedule.ui.game;

import dagger.internal.Factory;

public final class GomoViewModel_Factory implements Factory<GomoViewModel> {
  @Override
  public GomoViewModel get() {
    throw null;
  }
}
