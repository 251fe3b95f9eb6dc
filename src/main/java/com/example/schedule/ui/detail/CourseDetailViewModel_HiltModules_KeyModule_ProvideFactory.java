package com.example.schedule.ui.detail;

import dagger.internal.Factory;

public final class CourseDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    @Override
    public final Boolean get() { return Boolean.TRUE; }

    public static final class InstanceHolder {
    }
}
