/*
 * Groups two empty Dagger module classes, KeyModule and BindsModule, for DeptNoticeViewModel.
 */
package com.example.schedule.ui.notice;

import dagger.Module;

public final class DeptNoticeViewModel_HiltModules {
  @Module
  public static final class KeyModule {
  }

  @Module
  public abstract static class BindsModule {
  }
}
