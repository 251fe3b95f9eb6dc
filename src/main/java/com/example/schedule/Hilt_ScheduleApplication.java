/*
 * Base class for ScheduleApplication that owns the application-wide Hilt component. The component
 * manager is given a supplier that builds the singleton component around this application, and
 * onCreate injects the application before the rest of startup runs.
 */
package com.example.schedule;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ScheduleApplication extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Passing this application into ApplicationContextModule lets the component supply it as the
      // application context.
      return new DaggerScheduleApplication_HiltComponents_SingletonC.SingletonCImpl(new ApplicationContextModule(Hilt_ScheduleApplication.this));
    }
  });

  private boolean injected = false;

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((ScheduleApplication_GeneratedInjector) generatedComponent()).injectApplication(UnsafeCasts.<ScheduleApplication>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection is done before super.onCreate, and the injected flag keeps it to a single pass
    // even if onCreate is called again.
    hiltInternalInject();
    super.onCreate();
  }
}
