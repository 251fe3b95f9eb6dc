/*
 * Holds one course card's arguments and, when invoked with a Composer and an Integer, hands them
 * unchanged to one of three style-specific course card composables. classId chooses the style: 0
 * for HealthRing, 1 for MidnightLock, and every other value for TodayMag. All three calls take
 * their arguments in the same order: course, selected, show, click, composer, flags.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.home.CourseWithStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DismissHandler implements Function2 {
    public final int classId;
    public final int changed;
    public final CourseWithStatus status;
    public final Function0 onClick;
    public final boolean showStatus;
    public final boolean isSelected;

    /**
     * Parameter order differs from field order: isSelected comes before showStatus here. The card
     * calls take selected before show, so swapping the two booleans at a call site would still
     * compile.
     */
    public DismissHandler(int changed, int classId, CourseWithStatus status, Function0 onClick, boolean isSelected, boolean showStatus) {
        this.classId = classId;
        this.status = status;
        this.isSelected = isSelected;
        this.showStatus = showStatus;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Function0 click = this.onClick;
        boolean show = this.showStatus;
        boolean selected = this.isSelected;
        CourseWithStatus course = this.status;
        int flags = this.changed;
        switch (this.classId) {
            // Each branch first casts changedArg to Integer, which throws on null or a
            // non-Integer; its value is otherwise ignored.
            case 0:
                Composer healthComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                HealthRingStyleKt.HealthRingCourseCard(course, selected, show, click, healthComposer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 1:
                Composer midnightComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                MidnightLockStyleKt.MidnightLockCourseCard(course, selected, show, click, midnightComposer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            default:
                Composer todayComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                TodayMagStyleKt.TodayMagCourseCard(course, selected, show, click, todayComposer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}
