/*
 * Dagger Factory of Boolean whose get always returns Boolean.TRUE; the nested InstanceHolder class
 * is empty.
 */
package com.example.schedule.ui.home;

import dagger.internal.Factory;

public final class HomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public final Boolean get() {
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {}
}
