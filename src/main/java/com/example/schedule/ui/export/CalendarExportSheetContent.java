/*
 * Holds every argument of one CalendarExportSheet call so Compose can run that call again on
 * recomposition. invoke takes the Composer as its first argument and an Integer it does not use as
 * its second. It then forwards the captured calendar, the range bounds, the three option flags,
 * their three callbacks, and the dismiss and action handlers, in constructor order.
 */
package com.example.schedule.ui.export;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.util.ics.IcsCalendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Recomposes the calendar export sheet with the captured arguments. */
public final class CalendarExportSheetContent implements Function2 {

    public final IcsCalendar.Calendar calendar;

    /**
     * Forwarded unchanged as the second argument of CalendarExportSheet.
     */
    public final int rangeStart;

    public final int rangeEnd;

    public final boolean firstOption;

    public final boolean secondOption;

    public final boolean thirdOption;

    public final Function1 onFirstOptionChange;

    public final Function1 onSecondOptionChange;

    public final Function1 onThirdOptionChange;

    public final Function0 onDismiss;

    public final Function1 onAction;

    public final int changed;

    /**
     * Second mask from the first call, passed last to CalendarExportSheet after
     * updateChangedFlags. Unlike changed, it gets no extra bit.
     */
    public final int defaults;

    /**
     * Each field is final, so a restart replays the values from the original call, not fresh ones.
     */
    public CalendarExportSheetContent(IcsCalendar.Calendar calendar, int rangeStart, int rangeEnd, boolean firstOption, boolean secondOption, boolean thirdOption, Function1 onFirstOptionChange, Function1 onSecondOptionChange, Function1 onThirdOptionChange, Function0 onDismiss, Function1 onAction, int changed, int defaults) {
        this.calendar = calendar;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.onFirstOptionChange = onFirstOptionChange;
        this.onSecondOptionChange = onSecondOptionChange;
        this.onThirdOptionChange = onThirdOptionChange;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer fails this cast with ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed is OR-ed with 1, and defaults goes through updateChangedFlags as it is. For
        // example, changed 4 is sent as updateChangedFlags(5), while defaults 2 is sent as
        // updateChangedFlags(2).
        CalendarExportSheetKt.CalendarExportSheet(this.calendar, this.rangeStart, this.rangeEnd, this.firstOption, this.secondOption, this.thirdOption, this.onFirstOptionChange, this.onSecondOptionChange, this.onThirdOptionChange, this.onDismiss, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaults));
        return Unit.INSTANCE;
    }
}
