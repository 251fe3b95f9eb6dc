/*
 * Redraws a single today-flow course card. It saves the card's text, time, location, status,
 * colour and click handler so flowCourseCard can be called again with them. Unlike the other
 * blocks here it has no case switch, and invoke always makes the same call.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.home.CourseStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CourseFlowItemLambda implements Function2 {
    public final String value;
    public final String time;
    public final String location;
    public final CourseStatus status;
    /**
     * The colour is held as a raw long and forwarded to flowCourseCard unchanged.
     */
    public final long color;
    public final Function0 onClick;
    public final int changedBits;

    public CourseFlowItemLambda(String value, String time, String location, CourseStatus courseStatus, long color, Function0 onClick, int changedBits) {
        this.value = value;
        this.time = time;
        this.location = location;
        this.status = courseStatus;
        this.color = color;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        String text = this.value;
        String timeText = this.time;
        String locationText = this.location;
        CourseStatus courseStatus = this.status;
        long colorValue = this.color;
        Function0 click = this.onClick;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Flags get bit 1 set and pass through updateChangedFlags. The Integer argument is unboxed
        // only, so a null or non-Integer value would throw before the card is drawn.
        TodayFlowStyleKt.flowCourseCard(text, timeText, locationText, courseStatus, colorValue, click, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
