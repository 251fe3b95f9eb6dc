/*
 * Redraws a dawn-glass course item from a captured course, highlight flag and click handler.
 * caseIndex 0 draws DawnCourseCard, and any other value draws DawnCapsuleCourse. Both calls take
 * identical arguments, so the index alone decides which function runs. The saved flags reach
 * either callee with bit 1 set, through updateChangedFlags.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.home.CourseWithStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition block shared by two composables; caseIndex selects which one is called.
public final class DawnCourseCardRecomposeBlock implements Function2 {
    public final int caseIndex;
    public final CourseWithStatus value;
    public final boolean highlighted;
    public final Function0 onClick;
    public final int changedBits;

    /**
     * Parameters come in a different order from the fields: flags and index first, highlighted
     * last. Callers must follow this order, since two ints sit side by side and a swap would not
     * fail to compile.
     */
    public DawnCourseCardRecomposeBlock(int changedBits, int caseIndex, CourseWithStatus courseWithStatus, Function0 onClick, boolean highlighted) {
        this.caseIndex = caseIndex;
        this.value = courseWithStatus;
        this.highlighted = highlighted;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int index = this.caseIndex;
        Function0 click = this.onClick;
        // The highlight flag is forwarded as given, with no change here.
        boolean z4 = this.highlighted;
        CourseWithStatus courseWithStatus = this.value;
        int bits = this.changedBits;
        switch (index) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DawnGlassStyleKt.DawnCourseCard(courseWithStatus, z4, click, composer, RecomposeScopeImplKt.updateChangedFlags(bits | 1));
                return unit;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DawnGlassVariantsKt.DawnCapsuleCourse(courseWithStatus, z4, click, composer2, RecomposeScopeImplKt.updateChangedFlags(bits | 1));
                return unit;
        }
    }
}
