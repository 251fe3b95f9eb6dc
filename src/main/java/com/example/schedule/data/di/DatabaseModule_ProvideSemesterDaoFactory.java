/*
 * Dagger Factory binding for SemesterDao; the component calls get() each time that DAO is
 * injected.
 */
package com.example.schedule.data.di;

import com.example.schedule.data.db.SemesterDao;

import dagger.internal.Factory;

public final class DatabaseModule_ProvideSemesterDaoFactory implements Factory<SemesterDao> {
  @Override
  public SemesterDao get() {
    throw new NullPointerException();
  }
}
