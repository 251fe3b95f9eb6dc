/*
 * Holds two empty Dagger modules, BindsModule and KeyModule, nested in one holder class.
 */
package com.example.schedule.ui.share;

public final class FriendDetailViewModel_HiltModules {

  @dagger.Module
  public abstract static class BindsModule {
  }

  @dagger.Module
  public static final class KeyModule {
  }
}
