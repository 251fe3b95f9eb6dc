/*
 * Wraps CourseBlock as a two-argument function that draws one course with three color values and
 * two integers, taking the Composer from its first argument.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.db.CourseEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CourseBlockLambda implements Function2 {
    public final CourseEntity course;
    public final int index;
    /**
     * Colors are held as raw long values and passed on without conversion.
     */
    public final long color1;
    public final long color2;
    public final long color3;
    public final int changedFlags;
    public final int index1;

    public CourseBlockLambda(CourseEntity course, int index, long color1, long color2, long color3, int changedFlags, int index1) {
        this.course = course;
        this.index = index;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.changedFlags = changedFlags;
        this.index1 = index1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        CourseEntity p0 = course;
        int p1 = index;
        long p2 = color1;
        long p3 = color2;
        long p4 = color3;
        androidx.compose.runtime.Composer p5 = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // index goes second, right after the course, while index1 goes last, after the mask with
        // bit 0 set.
        WeekScheduleScreenKt.CourseBlock(p0, p1, p2, p3, p4, p5, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), index1);
        return Unit.INSTANCE;

    }
}
