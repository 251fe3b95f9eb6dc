/*
 * Compose callback that reruns TwPracticeScreenKt.QuizActions with the captured ui state, a
 * string, the TwPracticeViewModel and two no-argument callbacks. The two switch branches are
 * identical, so kind never changes which composable runs or what it receives. onFirst and onSecond
 * are passed on in that order and are never called here.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TwPracticeActionsLambda implements Function2 {
    public final int kind;
    public final TwPracticeUi ui;
    public final String text;
    public final TwPracticeViewModel viewModel;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final int changed;

    /**
     * kind is the final parameter, right after changed. Swapping those two ints compiles, but the
     * flags would be stored as kind and the kind as flags.
     */
    public TwPracticeActionsLambda(TwPracticeUi ui, String text, TwPracticeViewModel viewModel, Function0 onFirst, Function0 onSecond, int changed,
            int kind) {
        this.kind = kind;
        this.ui = ui;
        this.text = text;
        this.viewModel = viewModel;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        int changed = this.changed;
        switch (kind) {
            case 0:
                {
                    TwPracticeUi ui = this.ui;
                    String text = this.text;
                    TwPracticeViewModel viewModel = this.viewModel;
                    Function0 onFirst = this.onFirst;
                    Function0 onSecond = this.onSecond;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // The fields are read inside the branch. Then changed gets 1 ORed in, so 0
                    // becomes 1, before updateChangedFlags runs.
                    TwPracticeScreenKt.QuizActions(ui, text, viewModel, onFirst, onSecond, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            default:
                {
                    TwPracticeUi ui = this.ui;
                    String text = this.text;
                    TwPracticeViewModel viewModel = this.viewModel;
                    Function0 onFirst = this.onFirst;
                    Function0 onSecond = this.onSecond;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    TwPracticeScreenKt.QuizActions(ui, text, viewModel, onFirst, onSecond, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
        }
    }
}
