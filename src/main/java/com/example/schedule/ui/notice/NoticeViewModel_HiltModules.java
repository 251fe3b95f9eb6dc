/*
 * Holds the empty KeyModule and BindsModule Dagger modules for NoticeViewModel.
 */
package com.example.schedule.ui.notice;

import dagger.Module;

public final class NoticeViewModel_HiltModules {
  @Module
  public static final class KeyModule {
  }

  @Module
  public abstract static class BindsModule {
  }
}
