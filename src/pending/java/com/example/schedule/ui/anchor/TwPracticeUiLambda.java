/*
 * Compose callback shared by several practice sub-screens. kind, fixed at construction, picks
 * which TwPracticeScreenKt composable to rerun with the captured ui state and TwPracticeViewModel.
 * Kinds 0 and 1 both rerun QuizState, 2 reruns PracticeContent, 3 reruns QuizResultState, and any
 * other value reruns DetailResultState. Every branch unboxes and ignores the Integer argument and
 * sets the lowest bit of changed the same way.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TwPracticeUiLambda implements Function2 {
    public final int kind;
    public final TwPracticeUi ui;
    public final TwPracticeViewModel viewModel;
    public final int changed;

    /**
     * Parameter order differs from field order because kind comes last. For example, (ui, vm, 4,
     * 2) builds a PracticeContent callback whose changed is 4.
     */
    public TwPracticeUiLambda(TwPracticeUi ui, TwPracticeViewModel viewModel, int changed, int kind) {
        this.kind = kind;
        this.ui = ui;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        TwPracticeViewModel viewModel = this.viewModel;
        TwPracticeUi ui = this.ui;
        int changed = this.changed;
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    TwPracticeScreenKt.QuizState(ui, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            // Kind 1 makes exactly the same QuizState call as kind 0, so the two values behave
            // identically.
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    TwPracticeScreenKt.QuizState(ui, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    TwPracticeScreenKt.PracticeContent(ui, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    TwPracticeScreenKt.QuizResultState(ui, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            // Any kind above 3, or any negative kind, lands here and reruns DetailResultState
            // instead of failing.
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    TwPracticeScreenKt.DetailResultState(ui, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
        }
    }
}
