/*
 * Dagger Factory of Boolean whose get always returns true; InstanceHolder is an empty nested
 * class.
 */
package com.example.schedule.ui.campus;

import dagger.internal.Factory;

public final class CampusProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    public static final class InstanceHolder {
    }

    @Override
    public final Boolean get() {
        return true;
    }
}
