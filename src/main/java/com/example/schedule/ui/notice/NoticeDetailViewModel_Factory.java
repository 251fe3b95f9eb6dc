/*
 * Dagger Factory declared to supply NoticeDetailViewModel instances through its get method.
 */
package com.example.schedule.ui.notice;

import dagger.internal.Factory;

public final class NoticeDetailViewModel_Factory implements Factory<NoticeDetailViewModel> {
  @Override
  public final NoticeDetailViewModel get() {
    throw null;
  }
}
