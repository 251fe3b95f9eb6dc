/*
 * Dagger Factory binding for NoticeIndexStore; get() is called when it is injected.
 */
package com.example.schedule.data.notice;

import dagger.internal.Factory;

public final class NoticeIndexStore_Factory implements Factory<NoticeIndexStore> {
  @Override
  public NoticeIndexStore get() {
    throw new NullPointerException();
  }
}
