/*
 * Replays SelectionCheckmark with a captured checked flag and colour. invoke ignores the Integer
 * it receives and forwards the stored changed mask with its lowest bit set. There is no defaults
 * mask.
 */
package com.example.schedule.ui.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** 重组时以捕获的参数重新调用 SelectionCheckmark */
public final class CourseDetailFlagLambda implements Function2 {
    public final boolean checked;
    public final long color;
    public final int changed;

    /**
     * The parameter order is reversed from the field order: changed, colour, then checked.
     */
    public CourseDetailFlagLambda(int changed, long color, boolean checked) {
        this.checked = checked;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        CourseDetailScreenKt.SelectionCheckmark(this.checked, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
