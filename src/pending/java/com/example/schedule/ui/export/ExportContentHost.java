/*
 * One restart lambda class shared by four unrelated composables: the HTML export sheet, a course
 * status indicator, a word list screen and the schedule body. It keeps a number, two flag masks
 * and two untyped arguments, then casts those arguments to whatever the chosen composable needs.
 * The two short constructors fix the variant at 0 or 3. The general constructor takes the variant
 * explicitly, so the caller must pair it with arguments of matching types.
 */
package com.example.schedule.ui.export;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import com.example.schedule.ui.home.CourseStatus;
import com.example.schedule.ui.home.style.DawnGlassSharedKt;
import com.example.schedule.ui.anchor.TwViewModel;
import com.example.schedule.ui.anchor.TwWordListScreenKt;
import com.example.schedule.ui.week.ScheduleTopStylesFlashKt;
import com.example.schedule.ui.week.WeekUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Recomposes one of several composables, chosen by the variant. */
public final class ExportContentHost implements Function2 {

    public final int variant;

    /**
     * Cast according to the variant: Function0 for 0, CourseStatus for 1, NavController for 2, and
     * WeekUiState for anything else.
     */
    public final Object firstArgument;

    public final int number;

    /**
     * Cast in the same variant order: Function1, Modifier, TwViewModel, then Modifier.
     */
    public final Object secondArgument;

    public final int firstFlags;

    public final int secondFlags;

    public ExportContentHost(int number, int firstFlags, int secondFlags, int variant, Object firstArgument, Object secondArgument) {
        this.variant = variant;
        this.firstArgument = firstArgument;
        this.number = number;
        this.secondArgument = secondArgument;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    /**
     * Shortcut for the HTML export sheet that always sets variant 0.
     */
    public ExportContentHost(int number, int firstFlags, int secondFlags, Function0 function0, Function1 function1) {
        this.variant = 0;
        this.number = number;
        this.firstFlags = firstFlags;
        this.firstArgument = function0;
        this.secondArgument = function1;
        this.secondFlags = secondFlags;
    }

    /**
     * Shortcut for the schedule body that always sets variant 3, which reaches the default branch.
     */
    public ExportContentHost(int number, WeekUiState weekUiState, Modifier modifier, int firstFlags, int secondFlags) {
        this.variant = 3;
        this.number = number;
        this.firstArgument = weekUiState;
        this.secondArgument = modifier;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.firstFlags;
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.secondArgument;
        Object obj4 = this.firstArgument;
        // Which mask gets the forced bit depends on the variant. Variant 0 passes firstFlags raw
        // and ORs secondFlags with 1; variants 1 to 3 do the reverse.
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                // The argument order differs from the other branches: the number and raw
                // firstFlags come first, then the adjusted mask, the Composer and the two
                // callbacks.
                HtmlExportSheetKt.HtmlExportSheet(this.number, i, RecomposeScopeImplKt.updateChangedFlags(this.secondFlags | 1), (Composer) obj, (Function0) obj4, (Function1) obj3);
                return unit;
            case 1:
                ((Integer) obj2).intValue();
                // Unlike the other three targets, this call puts the Modifier and Composer before
                // both masks.
                DawnGlassSharedKt.CourseStatusIndicator((CourseStatus) obj4, this.number, (Modifier) obj3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1), this.secondFlags);
                return unit;
            case 2:
                ((Integer) obj2).intValue();
                TwWordListScreenKt.TwWordListScreen(this.number, RecomposeScopeImplKt.updateChangedFlags(i | 1), this.secondFlags, (Composer) obj, (NavController) obj4, (TwViewModel) obj3);
                return unit;
            // Any variant outside 0 to 2 lands here. If the stored arguments are of the wrong
            // types, the casts below throw ClassCastException.
            default:
                ((Integer) obj2).intValue();
                WeekUiState weekUiState = (WeekUiState) obj4;
                Modifier modifier = (Modifier) obj3;
                Composer composer = (Composer) obj;
                // For example, firstFlags 4 goes out as updateChangedFlags(5), and secondFlags is
                // passed on unchanged.
                ScheduleTopStylesFlashKt.scheduleBody(this.number, weekUiState, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), this.secondFlags);
                return unit;
        }
    }
}
