/*
 * Dagger Factory binding for CampusCircleRepository; its get() is what the component calls when
 * injecting it.
 */
package com.example.schedule.data.campus;

import dagger.internal.Factory;

public final class CampusCircleRepository_Factory implements Factory<CampusCircleRepository> {
  @Override
  public CampusCircleRepository get() {
    throw new NullPointerException();
  }
}
