/*
 * Dagger Factory binding for CountdownDao; the component calls get() each time that DAO is
 * injected.
 */
package com.example.schedule.data.di;

import com.example.schedule.data.db.CountdownDao;

import dagger.internal.Factory;

public final class DatabaseModule_ProvideCountdownDaoFactory implements Factory<CountdownDao> {
  @Override
  public CountdownDao get() {
    throw new NullPointerException();
  }
}
