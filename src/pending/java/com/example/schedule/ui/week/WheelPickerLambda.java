/*
 * Wraps WeekPickerDialog as a two-argument function that passes on two integers, a date, an
 * enabled flag and three callbacks, plus the Composer from its first argument.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.RecomposeScopeImplKt;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WheelPickerLambda implements Function2 {
    public final int first;
    public final int second;
    public final LocalDate date;
    public final boolean enabled;
    /**
     * The three callbacks are only passed on. invoke calls none of them, so when they run is
     * decided inside WeekPickerDialog.
     */
    public final Function0 onConfirm;
    public final Function1 onChange;
    public final Function0 onCancel;
    public final int changedFlags;
    public final int index;

    public WheelPickerLambda(int first, int second, LocalDate date, boolean enabled, Function0 onConfirm, Function1 onChange, Function0 onCancel,
            int changedFlags, int index) {
        this.first = first;
        this.second = second;
        this.date = date;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.onChange = onChange;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        int p0 = first;
        int p1 = second;
        LocalDate p2 = date;
        boolean p3 = enabled;
        kotlin.jvm.functions.Function0 p4 = onConfirm;
        kotlin.jvm.functions.Function1 p5 = onChange;
        kotlin.jvm.functions.Function0 p6 = onCancel;
        androidx.compose.runtime.Composer p7 = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Argument order matters: onConfirm, onChange and onCancel follow the enabled flag in that
        // order. index comes last, after the mask with bit 0 set; for example, a mask of 2 becomes
        // 3.
        WeekWheelPickerKt.WeekPickerDialog(p0, p1, p2, p3, p4, p5, p6, p7, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), index);
        return Unit.INSTANCE;

    }
}
