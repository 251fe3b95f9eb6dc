/*
 * Stores the eight arguments of a WeekIndicatorRow call (five ints, a label and two colours) and
 * replays that call from invoke. invoke copies each field to a local and takes the Composer from
 * its first argument. It ignores the Integer value of its second argument and passes the stored
 * changed mask with its lowest bit set.
 */
package com.example.schedule.ui.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** 重组时以捕获的参数重新调用 WeekIndicatorRow */
public final class CourseDetailIntLambda implements Function2 {
    public final int first;
    public final int second;
    public final int third;
    public final String label;
    public final int fourth;
    public final int fifth;
    public final long firstColor;
    public final long secondColor;
    public final int changed;

    /**
     * Arguments are kept in the exact order WeekIndicatorRow takes them, so swapping two int
     * parameters here would silently change the row.
     */
    public CourseDetailIntLambda(int first, int second, int third, String label, int fourth, int fifth, long firstColor, long secondColor, int changed) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.label = label;
        this.fourth = fourth;
        this.fifth = fifth;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int first = this.first;
        int second = this.second;
        int third = this.third;
        String label = this.label;
        int fourth = this.fourth;
        int fifth = this.fifth;
        long firstColor = this.firstColor;
        long secondColor = this.secondColor;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        CourseDetailScreenKt.WeekIndicatorRow(first, second, third, label, fourth, fifth, firstColor, secondColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
