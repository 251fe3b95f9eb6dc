/*
 * Calls ScheduleTopStylesKt.CircleButton with a captured size, icon string, click callback and
 * clickable flag whenever invoked with a Composer; the changed argument is ignored.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScheduleTitleComposable implements Function2 {
    public final boolean clickable;
    /**
     * A String despite the name, passed through as is.
     */
    public final String iconRes;
    public final int size;
    public final Function0 onClick;
    public final int defaultValue;
    public final int defaultValue1;

    /**
     * Constructor parameters run size, flags, icon, callback, clickable. CircleButton takes a
     * similar order, with the Composer placed after the two flag values, so arguments are easy to
     * swap when editing either.
     */
    public ScheduleTitleComposable(int size, int defaultValue, int defaultValue1, String iconRes, Function0 onClick, boolean clickable) {
        this.clickable = clickable;
        this.iconRes = iconRes;
        this.size = size;
        this.onClick = onClick;
        this.defaultValue = defaultValue;
        this.defaultValue1 = defaultValue1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ScheduleTopStylesKt.CircleButton(this.size, RecomposeScopeImplKt.updateChangedFlags(this.defaultValue | 1), this.defaultValue1, composer, this.iconRes, this.onClick, this.clickable);
        return Unit.INSTANCE;
    }
}
