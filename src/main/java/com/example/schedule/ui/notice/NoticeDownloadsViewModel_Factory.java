/*
 * Dagger Factory declared to supply NoticeDownloadsViewModel instances through its get method.
 */
package com.example.schedule.ui.notice;

import dagger.internal.Factory;

public final class NoticeDownloadsViewModel_Factory implements Factory<NoticeDownloadsViewModel> {
  @Override
  public final NoticeDownloadsViewModel get() {
    throw null;
  }
}
