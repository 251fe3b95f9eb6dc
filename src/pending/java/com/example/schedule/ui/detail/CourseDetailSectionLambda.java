/*
 * Replays an ActionCircleButton call with the captured colour, enabled flag, click callback,
 * content lambda and masks. There is no variant, so invoke always makes this one call. It takes
 * the Composer from its first argument and ignores the value of the Integer second argument.
 */
package com.example.schedule.ui.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** 重组时以捕获的参数重新调用 ActionCircleButton */
public final class CourseDetailSectionLambda implements Function2 {
    public final long color;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function2 content;
    public final int changed;
    public final int defaults;

    public CourseDetailSectionLambda(long color, boolean enabled, Function0 onClick, Function2 content, int changed, int defaults) {
        this.color = color;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changed | 1 turns on the lowest mask bit before updateChangedFlags. For example, 4
        // becomes 5.
        CourseDetailScreenKt.ActionCircleButton(this.color, this.enabled, this.onClick, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
