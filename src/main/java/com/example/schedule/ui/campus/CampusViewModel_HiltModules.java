/*
 * Holds two empty Dagger modules, BindsModule and KeyModule, for CampusViewModel.
 */
package com.example.schedule.ui.campus;

public final class CampusViewModel_HiltModules {

    @dagger.Module
    public static abstract class BindsModule {
    }

    @dagger.Module
    public static final class KeyModule {
    }
}
