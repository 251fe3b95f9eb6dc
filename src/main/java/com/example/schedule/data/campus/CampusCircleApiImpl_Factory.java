/*
 * Dagger Factory binding for CampusCircleApiImpl; the component calls get() whenever that type is
 * injected.
 */
package com.example.schedule.data.campus;

import dagger.internal.Factory;

public final class CampusCircleApiImpl_Factory implements Factory<CampusCircleApiImpl> {
  @Override
  public CampusCircleApiImpl get() {
    throw new NullPointerException();
  }
}
