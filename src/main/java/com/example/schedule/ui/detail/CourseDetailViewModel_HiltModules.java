package com.example.schedule.ui.detail;

import dagger.Module;

public final class CourseDetailViewModel_HiltModules {

    @Module
    public abstract static class BindsModule {

    }

    @Module
    public static final class KeyModule {

    }
}
