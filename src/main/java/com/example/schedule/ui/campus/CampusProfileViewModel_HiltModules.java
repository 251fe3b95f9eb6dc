/*
 * Holds two empty Dagger modules, BindsModule and KeyModule, for CampusProfileViewModel.
 */
package com.example.schedule.ui.campus;

public final class CampusProfileViewModel_HiltModules {

    @dagger.Module
    public static abstract class BindsModule {
    }

    @dagger.Module
    public static final class KeyModule {
    }
}
