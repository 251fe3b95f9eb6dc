/*
 * Builds handlers that show or hide something by writing a boolean into one shared MutableState.
 * Cases 0 and 2 give a light haptic tap and write true. Case 1 and every other value write false
 * with no tap, so haptic feedback comes only with showing.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlashToggleAction implements Function0 {
    public final MutableState visibleState;
    /**
     * The values 0 and 2 show and 1 hides; anything else, for example 3 or -1, falls to the hiding
     * default.
     */
    public final int caseIndex;

    public FlashToggleAction(int caseIndex, MutableState visibleState) {
        this.caseIndex = caseIndex;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {

        java.lang.Object obj;
        switch (caseIndex) {
            case 0:
                {
                obj = Unit.INSTANCE;
                androidx.compose.foundation.shape.RoundedCornerShape roundedCornerShape_0 = WeekToolbarSimpleKt.pillShape;
                Haptics.tapLight();
                visibleState.setValue(true);
                return obj;
                }
            case 1:
                obj = Unit.INSTANCE;
                androidx.compose.foundation.shape.RoundedCornerShape roundedCornerShape_1 = WeekToolbarSimpleKt.pillShape;
                // Hiding skips Haptics.tapLight, unlike the showing branches.
                visibleState.setValue(false);
                return obj;
            case 2:
                {
                obj = Unit.INSTANCE;
                androidx.compose.foundation.shape.RoundedCornerShape roundedCornerShape_2 = WeekToolbarSimpleKt.pillShape;
                Haptics.tapLight();
                visibleState.setValue(true);
                return obj;
                }
            default:
                obj = Unit.INSTANCE;
                androidx.compose.foundation.shape.RoundedCornerShape roundedCornerShape_3 = WeekToolbarSimpleKt.pillShape;
                visibleState.setValue(false);
                return obj;
        }

    }
}
