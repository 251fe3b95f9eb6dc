/*
 * Dagger Factory binding for CountdownRepository; the component calls get() when injecting it.
 */
package com.example.schedule.data.repo;

import dagger.internal.Factory;

public final class CountdownRepository_Factory implements Factory<CountdownRepository> {
  @Override
  public CountdownRepository get() {
    throw new NullPointerException();
  }
}
