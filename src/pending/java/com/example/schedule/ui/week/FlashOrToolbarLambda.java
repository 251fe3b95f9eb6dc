/*
 * Multiplexes two composables behind one two-argument function whose state and function fields are
 * typed Object and cast in invoke. caseIndex 0 treats them as FlashColors and a Function0 for
 * todayButton. Any other value treats them as a WeekUiState and a Modifier for WeekToolbar. Both
 * calls take alpha, the Composer from the first argument, the mask with bit 0 set, and index last.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlashOrToolbarLambda implements Function2 {
    public final Object state;
    public final float alpha;
    /**
     * In the default branch this holds a Modifier, not a function. A wrong type fails with a
     * ClassCastException when invoke runs.
     */
    public final Object function;
    public final int changedFlags;
    public final int index;
    public final int caseIndex;

    public FlashOrToolbarLambda(Object state, float alpha, Object function, int changedFlags, int index, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.alpha = alpha;
        this.function = function;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        switch (caseIndex) {
            case 0:
                FlashColors p0 = (FlashColors) state;
                float p1 = alpha;
                kotlin.jvm.functions.Function0 p2 = (kotlin.jvm.functions.Function0) function;
                androidx.compose.runtime.Composer p3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                {
                    int i = changedFlags;
                    // The mask is ORed with 1 before updateChangedFlags, and index follows it as
                    // the final argument.
                    ScheduleTopStylesFlashKt.todayButton(p0, p1, p2, p3, RecomposeScopeImplKt.updateChangedFlags(i | 1), index);
                    return Unit.INSTANCE;
                }
            default:
                WeekUiState p4 = (WeekUiState) state;
                float p5 = alpha;
                androidx.compose.ui.Modifier p6 = (androidx.compose.ui.Modifier) function;
                Composer p7 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                WeekToolbarMinimalKt.WeekToolbar(p4, p5, p6, p7, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), index);
                return Unit.INSTANCE;
        }

    }
}
