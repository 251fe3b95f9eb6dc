/*
 * Dagger Factory that builds a new FunnyQuoteRepository, which needs no dependencies, on every
 * get() call.
 */
package com.example.schedule.data.funny;

import dagger.internal.Factory;

public final class FunnyQuoteRepository_Factory implements Factory<FunnyQuoteRepository> {
  @Override
  public FunnyQuoteRepository get() {
    return new FunnyQuoteRepository();
  }

  public static final class InstanceHolder {
  }
}
