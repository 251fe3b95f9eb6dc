/*
 * Dagger Factory declared to supply NoticeViewModel instances via get.
 */
package com.example.schedule.ui.notice;

import dagger.internal.Factory;

public final class NoticeViewModel_Factory implements Factory<NoticeViewModel> {
  @Override
  public final NoticeViewModel get() {
    throw null;
  }
}
