package com.example.schedule.ui.detail;

import dagger.internal.Factory;

public final class CourseDetailViewModel_Factory implements Factory<CourseDetailViewModel> {

    @Override
    public final CourseDetailViewModel get() { throw null; }
}
