/*
 * Dagger Factory binding for ScoreDao; the component calls get() when injecting that DAO.
 */
package com.example.schedule.data.di;

import com.example.schedule.data.db.ScoreDao;

import dagger.internal.Factory;

public final class DatabaseModule_ProvideScoreDaoFactory implements Factory<ScoreDao> {
  @Override
  public ScoreDao get() {
    throw new NullPointerException();
  }
}
