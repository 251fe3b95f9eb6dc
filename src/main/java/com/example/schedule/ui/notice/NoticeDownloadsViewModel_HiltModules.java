/*
 * Groups two empty Dagger module classes, KeyModule and BindsModule, for NoticeDownloadsViewModel.
 */
package com.example.schedule.ui.notice;

import dagger.Module;

public final class NoticeDownloadsViewModel_HiltModules {
  @Module
  public static final class KeyModule {
  }

  @Module
  public abstract static class BindsModule {
  }
}
