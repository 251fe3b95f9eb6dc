/*
 * Dagger Factory declared to supply DeptNoticeViewModel instances through its get method.
 */
package com.example.schedule.ui.notice;

import dagger.internal.Factory;

public final class DeptNoticeViewModel_Factory implements Factory<DeptNoticeViewModel> {
  @Override
  public final DeptNoticeViewModel get() {
    throw null;
  }
}
