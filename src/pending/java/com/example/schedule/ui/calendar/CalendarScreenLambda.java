/*
 * Captures every argument of a MonthCalendarCard call, plus the caller's changed flags, so the
 * card can be composed again later from just a Composer. invoke unpacks the fields in constructor
 * order and forwards them, with the Composer supplied at call time, to
 * `CalendarScreenKt.MonthCalendarCard`.
 */
package com.example.schedule.ui.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.SchoolCalendarData;
import com.example.schedule.ui.theme.SkinSpec;

import java.time.LocalDate;
import java.time.YearMonth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CalendarScreenLambda implements Function2 {
    public final YearMonth month;
    public final LocalDate selectedDate;
    public final SchoolCalendarData.Semester semester;
    public final SkinSpec spec;
    public final boolean compact;
    public final Function0 onDateClick;
    public final Function0 onToday;
    public final String title;
    public final boolean showHeader;
    public final boolean showWeekNumbers;
    /**
     * Compose changed-flag bits from the original call; these stored bits, not the Integer passed
     * to invoke, are what get forwarded.
     */
    public final int changedFlags;

    /**
     * The parameter order mirrors MonthCalendarCard's argument list, because invoke forwards the
     * fields by position.
     */
    public CalendarScreenLambda(YearMonth month, LocalDate selectedDate, SchoolCalendarData.Semester semester, SkinSpec spec,
            boolean compact, Function0 onDateClick, Function0 onToday, String title,
            boolean showHeader, boolean showWeekNumbers, int changedFlags) {
        this.month = month;
        this.selectedDate = selectedDate;
        this.semester = semester;
        this.spec = spec;
        this.compact = compact;
        this.onDateClick = onDateClick;
        this.onToday = onToday;
        this.title = title;
        this.showHeader = showHeader;
        this.showWeekNumbers = showWeekNumbers;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        YearMonth month = this.month;
        LocalDate selectedDate = this.selectedDate;
        SchoolCalendarData.Semester semester = this.semester;
        SkinSpec spec = this.spec;
        boolean compact = this.compact;
        Function0 onDateClick = this.onDateClick;
        Function0 onToday = this.onToday;
        String title = this.title;
        boolean showHeader = this.showHeader;
        boolean showWeek = this.showWeekNumbers;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();

        // ORing 1 sets bit 0, which Compose reads as a force flag, so the card recomposes instead
        // of skipping; for example, stored flags 0b0110 become 0b0111 before updateChangedFlags
        // adjusts them.
        CalendarScreenKt.MonthCalendarCard(month, selectedDate, semester, spec, compact, onDateClick, onToday, title, showHeader, showWeek, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));

        return Unit.INSTANCE;
    }
}
