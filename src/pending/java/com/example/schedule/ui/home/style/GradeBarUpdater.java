/*
 * Re-runs a labelled fraction composable or a grade-distribution bar from one saved float and one
 * data object. Cases 0 to 3 expect a String: case 0 calls the today-flow progress label, and cases
 * 1, 2 and 3 all call the week screen's FractionLabel. Any other index expects a Map for
 * GradeDistributionBar. Every branch passes the saved flags, with bit 1 set, through
 * updateChangedFlags.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.score.ScoreScreenKt;
import com.example.schedule.ui.week.WeekScheduleScreenKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition block shared by several composables; caseIndex selects which one is called.
public final class GradeBarUpdater implements Function2 {
    public final int caseIndex;
    public final float fraction;
    public final Object value;
    public final int changedBits;

    /**
     * The two-argument form always yields caseIndex 0, the today-flow label, with text as the
     * String value.
     */
    public GradeBarUpdater(float fraction, String text, int changedBits) {
        this.caseIndex = 0;
        this.fraction = fraction;
        this.value = text;
        this.changedBits = changedBits;
    }

    /**
     * General form. value must be a String for caseIndex 1 to 3 and a Map for any other index
     * other than 0, or the cast in invoke throws ClassCastException.
     */
    public GradeBarUpdater(Object value, float fraction, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = value;
        this.fraction = fraction;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int index = this.caseIndex;
        float f4 = this.fraction;
        int bits = this.changedBits;
        Object data = this.value;
        switch (index) {
            case 0: {
                String text = (String) data;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The label functions take the float and flags before the composer and text.
                // GradeDistributionBar instead takes the map first and the flags last.
                TodayFlowStyleKt.flowProgressLabel(f4, RecomposeScopeImplKt.updateChangedFlags(bits | 1), composer, text);
                return unit;
            }
            // Cases 1, 2 and 3 make the identical call. They differ only in the index the caller
            // chose.
            case 1: {
                String text = (String) data;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                WeekScheduleScreenKt.FractionLabel(f4, RecomposeScopeImplKt.updateChangedFlags(bits | 1), composer2, text);
                return unit;
            }
            case 2: {
                String text = (String) data;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                WeekScheduleScreenKt.FractionLabel(f4, RecomposeScopeImplKt.updateChangedFlags(bits | 1), composer3, text);
                return unit;
            }
            case 3: {
                String text = (String) data;
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                WeekScheduleScreenKt.FractionLabel(f4, RecomposeScopeImplKt.updateChangedFlags(bits | 1), composer4, text);
                return unit;
            }
            // Reached for any index above 3 or below 0. The map and fraction are forwarded
            // unchanged.
            default: {
                Map map = (Map) data;
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ScoreScreenKt.GradeDistributionBar(map, f4, composer5, RecomposeScopeImplKt.updateChangedFlags(bits | 1));
                return unit;
            }
        }
    }
}
