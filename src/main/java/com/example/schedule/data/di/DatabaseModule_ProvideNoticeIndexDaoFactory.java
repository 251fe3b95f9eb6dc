/*
 * Dagger Factory binding for NoticeIndexDao; the component calls get() each time that DAO is
 * injected.
 */
package com.example.schedule.data.di;

import com.example.schedule.data.db.NoticeIndexDao;

import dagger.internal.Factory;

public final class DatabaseModule_ProvideNoticeIndexDaoFactory implements Factory<NoticeIndexDao> {
  @Override
  public NoticeIndexDao get() {
    throw new NullPointerException();
  }
}
