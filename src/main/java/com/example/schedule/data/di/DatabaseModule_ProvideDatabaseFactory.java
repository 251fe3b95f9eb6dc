/*
 * Dagger Factory binding for AppDatabase; the component calls get() when the database is injected.
 */
package com.example.schedule.data.di;

import com.example.schedule.data.db.AppDatabase;

import dagger.internal.Factory;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  @Override
  public AppDatabase get() {
    throw new NullPointerException();
  }
}
