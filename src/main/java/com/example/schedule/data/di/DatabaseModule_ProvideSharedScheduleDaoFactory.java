/*
 * Dagger Factory binding for SharedScheduleDao; the component calls get() whenever that DAO is
 * needed for injection.
 */
package com.example.schedule.data.di;

import com.example.schedule.data.db.SharedScheduleDao;

import dagger.internal.Factory;

public final class DatabaseModule_ProvideSharedScheduleDaoFactory implements Factory<SharedScheduleDao> {
  @Override
  public SharedScheduleDao get() {
    throw new NullPointerException();
  }
}
