/*
 * Compose callback that reruns TwPracticeScreenKt.PracticeTitle with the captured ui state. Both
 * switch branches make the same call, so kind never changes the result. Only changed is adjusted,
 * by ORing in 1 before updateChangedFlags, so 2 becomes 3.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TwPracticeTitleLambda implements Function2 {
    public final int kind;
    public final TwPracticeUi ui;
    public final int changed;

    /**
     * kind is the last parameter and accepts any int. Values other than 0 take the default branch,
     * which has the same effect.
     */
    public TwPracticeTitleLambda(TwPracticeUi ui, int changed, int kind) {
        this.kind = kind;
        this.ui = ui;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        TwPracticeUi ui = this.ui;
        int changed = this.changed;
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    TwPracticeScreenKt.PracticeTitle(ui, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    TwPracticeScreenKt.PracticeTitle(ui, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
        }
    }
}
