/*
 * Dagger Factory binding for ScheduleLinkManager; the component calls get() when injecting it.
 */
package com.example.schedule.data.schedlink;

import dagger.internal.Factory;

public final class ScheduleLinkManager_Factory implements Factory<ScheduleLinkManager> {
  @Override
  public ScheduleLinkManager get() {
    throw new NullPointerException();
  }
}
