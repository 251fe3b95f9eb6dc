/*
 * Multiplexes three composables behind one two-argument function. Its three captured values are
 * typed Object and are cast only when invoke runs. caseIndex 0 draws flashTextButton, 1 draws
 * TimeAxisView, and any other value draws ActionRow. Each call passes the Composer from the first
 * argument and the change mask with bit 0 set.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeekMultiContentLambda implements Function2 {
    /**
     * The meaning depends on caseIndex: a String label for 0 and for the default, a WeekUiState
     * for 1. A mismatched type shows up as a ClassCastException inside invoke, not in the
     * constructor.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changedFlags;
    public final int caseIndex;

    public WeekMultiContentLambda(Object first, Object second, Object third, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        switch (caseIndex) {
            case 0:
                String p0 = (java.lang.String) first;
                kotlin.jvm.functions.Function0 p1 = (kotlin.jvm.functions.Function0) third;
                // second is passed before third here, so the call order is label, FlashColors,
                // Function0, even though the locals are read in a different order.
                FlashColors p2 = (FlashColors) second;
                Composer p3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                {
                    int i = changedFlags;
                    ScheduleTopStylesFlashKt.flashTextButton(p0, p2, p1, p3, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                com.example.schedule.ui.week.WeekUiState p4 = (com.example.schedule.ui.week.WeekUiState) first;
                WeekScheduleViewModel p5 = (WeekScheduleViewModel) second;
                androidx.navigation.NavController p6 = (androidx.navigation.NavController) third;
                Composer p7 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                {
                    TimeAxisViewKt.TimeAxisView(p4, p5, p6, p7, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return Unit.INSTANCE;
                }
            // Any caseIndex other than 0 or 1 lands here and expects two Strings and a Function0.
            default:
                String p8 = (java.lang.String) first;
                java.lang.String p9 = (java.lang.String) second;
                kotlin.jvm.functions.Function0 p10 = (kotlin.jvm.functions.Function0) third;
                Composer p11 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                WeekScheduleScreenKt.ActionRow(p8, p9, p10, p11, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }

    }
}
