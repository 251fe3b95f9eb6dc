/*
 * Replays either CourseInfoRow or TermSelector with captured arguments; which constructor built
 * the instance fixes the choice. The generic primary, secondary and tertiary fields carry
 * different types per variant, and invoke casts them back. Variant 0 holds a MiniGlyph and two
 * Strings, and variant 1 holds a WeekUiState, a WeekScheduleViewModel and a Modifier. Colour,
 * label and both masks are shared by the two paths.
 */
package com.example.schedule.ui.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.ui.week.MiniGlyph;
import com.example.schedule.ui.week.ScheduleTopStylesKt;
import com.example.schedule.ui.week.WeekScheduleViewModel;
import com.example.schedule.ui.week.WeekUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** 重组时重新调用 CourseInfoRow（变体 0）或 TermSelector（变体 1） */
public final class TopBarLambda implements Function2 {
    public final int variant;
    /**
     * Holds a MiniGlyph in variant 0 and a WeekUiState in variant 1.
     */
    public final Object primary;
    public final long color;
    public final String label;
    /**
     * Holds a String in variant 0 and a WeekScheduleViewModel in variant 1.
     */
    public final Object secondary;
    /**
     * Holds a String in variant 0 and a Modifier in variant 1.
     */
    public final Object tertiary;
    public final int changed;
    public final int defaults;

    /**
     * Always sets variant 0. label and the two texts become the three String arguments of
     * CourseInfoRow, in that order.
     */
    public TopBarLambda(MiniGlyph miniGlyph, long color, String label, String secondText, String thirdText, int changed, int defaults) {
        this.variant = 0;
        this.primary = miniGlyph;
        this.color = color;
        this.label = label;
        this.secondary = secondText;
        this.tertiary = thirdText;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        int changedFlags = this.changed;
        Object tertiary = this.tertiary;
        Object secondary = this.secondary;
        Object primary = this.primary;
        // Only 0 and 1 are ever stored, so default covers exactly the instances built by the
        // TermSelector constructor.
        switch (variant) {
            case 0:
                long rowColor = this.color;
                String rowLabel = this.label;
                int rowDefaults = this.defaults;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CourseDetailScreenKt.CourseInfoRow((MiniGlyph) primary, rowColor, rowLabel, (String) secondary, (String) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), rowDefaults);
                return unit;
            default:
                WeekUiState weekUiState = (WeekUiState) primary;
                WeekScheduleViewModel weekScheduleViewModel = (WeekScheduleViewModel) secondary;
                long selectorColor = this.color;
                String selectorLabel = this.label;
                Modifier modifier = (Modifier) tertiary;
                int selectorDefaults = this.defaults;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The argument order differs from the field order: the colour and label sit
                // between the view model and the modifier.
                ScheduleTopStylesKt.TermSelector(weekUiState, weekScheduleViewModel, selectorColor, selectorLabel, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), selectorDefaults);
                return unit;
        }
    }

    /**
     * Always sets variant 1, storing the Modifier in tertiary, where the default branch reads it.
     */
    public TopBarLambda(WeekUiState weekUiState, WeekScheduleViewModel weekScheduleViewModel, long color, String label, Modifier modifier, int changed, int defaults) {
        this.variant = 1;
        this.primary = weekUiState;
        this.secondary = weekScheduleViewModel;
        this.color = color;
        this.label = label;
        this.tertiary = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }
}
