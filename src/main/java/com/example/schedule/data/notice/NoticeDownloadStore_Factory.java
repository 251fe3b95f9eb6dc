/*
 * Dagger Factory binding for NoticeDownloadStore; the component calls get() when injecting it.
 */
package com.example.schedule.data.notice;

import dagger.internal.Factory;

public final class NoticeDownloadStore_Factory implements Factory<NoticeDownloadStore> {
  @Override
  public NoticeDownloadStore get() {
    throw new NullPointerException();
  }
}
