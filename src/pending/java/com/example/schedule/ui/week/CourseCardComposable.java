/*
 * Holds every argument of WeekScheduleScreenKt.courseCard so that Compose can call it again when
 * the card must be redrawn. The constructor captures the course, skin, flags, callbacks, material
 * and two int values. invoke receives a Composer and an Integer, then forwards all captured values
 * unchanged, adding only the adjusted change mask. Every selector value leads to the same call, so
 * the switch never changes what happens.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.db.CourseEntity;
import com.example.schedule.ui.theme.ScheduleSkin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-invokes the course card composable; every selector does the same. */
public final class CourseCardComposable implements Function2 {
    public final int selector;
    public final CapsuleCardMaterial cardMaterial;
    public final CourseCardSkin cardSkin;
    public final CourseEntity course;
    public final boolean enabled;
    public final boolean highlighted;
    public final int index;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Double progressFraction;
    /**
     * Change mask given to the first call; it is reused on each re-invocation after its low bit is
     * set.
     */
    public final int changed;
    public final ScheduleSkin skin;

    /**
     * The parameter order differs from courseCard's: the three trailing ints are the change mask,
     * the value stored as index, and the selector. Swapping them silently changes what courseCard
     * receives.
     */
    public CourseCardComposable(CourseEntity courseEntity, ScheduleSkin scheduleSkin, boolean z, CourseCardSkin courseCardSkin, Double d, Function0 function0, Function0 function02, boolean z2, CapsuleCardMaterial capsuleCardMaterial, int i, int i2, int i3) {
        this.course = courseEntity;
        this.skin = scheduleSkin;
        this.highlighted = z;
        this.cardSkin = courseCardSkin;
        this.progressFraction = d;
        this.onClick = function0;
        this.onLongClick = function02;
        this.enabled = z2;
        this.cardMaterial = capsuleCardMaterial;
        this.changed = i;
        this.index = i2;
        this.selector = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.selector;
        int i2 = this.changed;
        switch (i) {
            case 0:
                ((Integer) obj2).intValue();
                // ORing with 1 sets bit 0, which Compose uses to force the call, so a mask of 6
                // becomes 7 before updateChangedFlags adjusts it. The Integer argument is only
                // cast, so a non-Integer value throws ClassCastException.
                WeekScheduleScreenKt.courseCard(this.course, this.skin, this.highlighted, this.cardSkin, this.progressFraction, this.onClick, this.onLongClick, this.enabled, this.cardMaterial, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.index);
                return unit;
            case 1:
                ((Integer) obj2).intValue();
                WeekScheduleScreenKt.courseCard(this.course, this.skin, this.highlighted, this.cardSkin, this.progressFraction, this.onClick, this.onLongClick, this.enabled, this.cardMaterial, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.index);
                return unit;
            case 2:
                ((Integer) obj2).intValue();
                WeekScheduleScreenKt.courseCard(this.course, this.skin, this.highlighted, this.cardSkin, this.progressFraction, this.onClick, this.onLongClick, this.enabled, this.cardMaterial, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.index);
                return unit;
            default:
                ((Integer) obj2).intValue();
                WeekScheduleScreenKt.courseCard(this.course, this.skin, this.highlighted, this.cardSkin, this.progressFraction, this.onClick, this.onLongClick, this.enabled, this.cardMaterial, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.index);
                return unit;
        }
    }
}
