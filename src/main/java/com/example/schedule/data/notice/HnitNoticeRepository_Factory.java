/*
 * Dagger Factory that builds a new HnitNoticeRepository, which needs no dependencies, on every
 * get() call.
 */
package com.example.schedule.data.notice;

import dagger.internal.Factory;

public final class HnitNoticeRepository_Factory implements Factory<HnitNoticeRepository> {
  @Override
  public HnitNoticeRepository get() {
    return new HnitNoticeRepository();
  }

  public static final class InstanceHolder {
  }
}
