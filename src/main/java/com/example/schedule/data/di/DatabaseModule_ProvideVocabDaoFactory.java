/*
 * Dagger Factory binding for VocabDao; the component calls get() when injecting that DAO.
 */
package com.example.schedule.data.di;

import com.example.schedule.data.db.VocabDao;

import dagger.internal.Factory;

public final class DatabaseModule_ProvideVocabDaoFactory implements Factory<VocabDao> {
  @Override
  public VocabDao get() {
    throw new NullPointerException();
  }
}
