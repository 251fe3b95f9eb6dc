/*
 * Built by ExpandCourseAction and handed to the anchor's expandFrom. The id is read from the
 * course when invoke runs, not when the callback is constructed.
 */
package com.example.schedule.ui.home.style;

import com.example.schedule.data.db.CourseEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the course's id to the selection callback.
public final class CourseIdCallback implements Function0 {
    public final Function1 onSelect;
    public final CourseEntity course;

    public CourseIdCallback(Function1 onSelect, CourseEntity courseEntity) {
        this.onSelect = onSelect;
        this.course = courseEntity;
    }

    @Override
    public final Object invoke() {
        // getId yields a boxed Long, which is passed to onSelect as it is.
        Long id = this.course.getId();
        this.onSelect.invoke(id);
        return Unit.INSTANCE;
    }
}
