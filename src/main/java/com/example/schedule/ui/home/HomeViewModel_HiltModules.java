/*
 * Groups two empty Dagger modules for HomeViewModel, KeyModule concrete and BindsModule abstract.
 */
package com.example.schedule.ui.home;

public final class HomeViewModel_HiltModules {
    @dagger.Module
    public static final class KeyModule {}

    @dagger.Module
    public abstract static class BindsModule {}
}
