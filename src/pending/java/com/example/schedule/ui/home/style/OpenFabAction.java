/*
 * Re-runs either a today-flow ongoing-course card or the settings slider, sharing one set of
 * fields between them. The two constructors differ in parameter order and in what they put into
 * value and callback. Case 0 stores a CourseWithStatus and a Function0 click; case 1 stores a
 * String and a Function1 change handler. invoke casts those two fields back by caseIndex and
 * passes the saved flags, with bit 1 set, through updateChangedFlags.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.home.CourseWithStatus;
import com.example.schedule.ui.settings.SettingsScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition block shared by two composables; caseIndex selects which one is called.
public final class OpenFabAction implements Function2 {
    /**
     * Always 0 or 1, set by the constructor used. Any value other than 0 takes the slider branch.
     */
    public final int caseIndex;
    public final String label;
    public final String hint;
    public final int min;
    public final int max;
    public final int stepPercent;
    /**
     * value and callback are typed loosely so both cases fit in one class. The constructor chosen
     * fixes their runtime types, and the casts in invoke depend on that pairing.
     */
    public final Object value;
    public final Function callback;
    public final int changedBits;

    /**
     * String constructor. It sets caseIndex 1, so invoke takes the default branch to
     * NavLiquidParamSlider with onChange as the Function1.
     */
    public OpenFabAction(String label, String hint, int min, int max, int stepPercent, String value, Function1 onChange, int changedBits) {
        this.caseIndex = 1;
        this.label = label;
        this.hint = hint;
        this.min = min;
        this.max = max;
        this.stepPercent = stepPercent;
        this.value = value;
        this.callback = onChange;
        this.changedBits = changedBits;
    }

    /**
     * Course constructor. It sets caseIndex 0. stepPercent comes after the course here but before
     * the value in the other constructor, so argument order must be watched at call sites.
     */
    public OpenFabAction(String label, String hint, int min, int max, CourseWithStatus courseWithStatus, int stepPercent, Function0 onClick, int changedBits) {
        this.caseIndex = 0;
        this.label = label;
        this.hint = hint;
        this.min = min;
        this.max = max;
        this.value = courseWithStatus;
        this.stepPercent = stepPercent;
        this.callback = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int index = this.caseIndex;
        int bits = this.changedBits;
        Function function = this.callback;
        Object data = this.value;
        switch (index) {
            case 0:
                CourseWithStatus courseWithStatus = (CourseWithStatus) data;
                Function0 onClick = (Function0) function;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // label, hint, min and max pass through unchanged. The card receives stepPercent
                // after the course.
                TodayFlowStyleKt.flowOngoingCard(this.label, this.hint, this.min, this.max, courseWithStatus, this.stepPercent, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(bits | 1));
                return unit;
            default:
                String text = (String) data;
                Function1 onChange = (Function1) function;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The slider receives stepPercent before the text, the reverse of the card's
                // order. Flags are handled the same way as in case 0.
                SettingsScreenKt.NavLiquidParamSlider(this.label, this.hint, this.min, this.max, this.stepPercent, text, onChange, composer2, RecomposeScopeImplKt.updateChangedFlags(bits | 1));
                return unit;
        }
    }
}
