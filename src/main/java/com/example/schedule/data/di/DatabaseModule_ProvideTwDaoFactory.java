/*
 * Dagger Factory binding for TwDao; the component calls get() when injecting that DAO.
 */
package com.example.schedule.data.di;

import com.example.schedule.data.tw.TwDao;

import dagger.internal.Factory;

public final class DatabaseModule_ProvideTwDaoFactory implements Factory<TwDao> {
  @Override
  public TwDao get() {
    throw new NullPointerException();
  }
}
