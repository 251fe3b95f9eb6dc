/*
 * Dagger Factory implementation typed to GomoGameManager and reached through get.
 */
package com.example.schedule.ui.game;

import dagger.internal.Factory;

public final class GomoGameManager_Factory implements Factory<GomoGameManager> {
  @Override
  public GomoGameManager get() {
    throw null;
  }
}
