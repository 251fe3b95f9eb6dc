/*
 * Handles a tap on a course. It gives light haptic feedback first, then asks the anchor to expand
 * from the stored origin. The anchor is handed a CourseIdCallback, so reading the course id and
 * calling onSelect happen only when the anchor invokes that callback.
 */
package com.example.schedule.ui.home.style;

import com.example.schedule.data.db.CourseEntity;
import com.example.schedule.ui.components.ExpandAnchor;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ExpandCourseAction implements Function0 {
    public final ExpandAnchor anchor;
    public final long origin;
    public final Function1 onSelect;
    public final CourseEntity course;

    public ExpandCourseAction(ExpandAnchor expandAnchor, long origin, Function1 onSelect, CourseEntity courseEntity) {
        this.anchor = expandAnchor;
        this.origin = origin;
        this.onSelect = onSelect;
        this.course = courseEntity;
    }

    @Override
    public final Object invoke() {
        Haptics.tapLight();
        // A new callback is built on every tap. It captures the same onSelect and course, so each
        // expansion reports the id the course holds at that moment.
        this.anchor.expandFrom(this.origin, new CourseIdCallback(this.onSelect, this.course));
        return Unit.INSTANCE;
    }
}
