/*
 * Dagger Factory binding for MemoDao; the component calls get() when injecting that DAO.
 */
package com.example.schedule.data.di;

import com.example.schedule.data.db.MemoDao;

import dagger.internal.Factory;

public final class DatabaseModule_ProvideMemoDaoFactory implements Factory<MemoDao> {
  @Override
  public MemoDao get() {
    throw new NullPointerException();
  }
}
