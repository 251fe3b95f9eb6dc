/*
 * Dagger Factory binding for the app's DataStore<Preferences>; the component calls get() whenever
 * that preferences store is injected.
 */
package com.example.schedule.data.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

public final class DataStoreModule_ProvideDataStoreFactory implements Factory<DataStore<Preferences>> {
  @Override
  public DataStore<Preferences> get() {
    throw new NullPointerException();
  }
}
